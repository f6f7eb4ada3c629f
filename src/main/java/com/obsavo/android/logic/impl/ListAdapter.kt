package com.obsavo.android.logic.impl

import com.obsavo.operators.actions.ParametrizedAction

/**
 * A list that tells its listener when it is filled anew.
 */
class ListAdapter<T> : ParametrizedAction<List<T>> {

    private var items: List<T> = emptyList()
    private var onChanged: () -> Unit = {}

    val size: Int
        get() = items.size

    fun fillValue(value: List<T>) {
        // A copy, so later changes to the caller's list don't reach size or getItem.
        items = value.toList()
        onChanged()
    }

    override fun execute(param: List<T>) = fillValue(param)

    /**
     * Throws for an index outside the list.
     */
    fun getItem(position: Int): T = items[position]

    fun setOnChangedListener(listener: () -> Unit) {
        // Replaces any earlier listener; only one is kept.
        onChanged = listener
    }
}
