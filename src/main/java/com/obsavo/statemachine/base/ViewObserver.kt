package com.obsavo.statemachine.base

import android.view.View
import androidx.lifecycle.Observer

/**
 * Fills the view with every value observed.
 */
class ViewObserver<V : View, T>(private val view: V, private val filler: ViewFiller<V, T>) : Observer<T> {
    /**
     * The same view gets every value, in the order observed.
     */
    override fun onChanged(value: T) {
        filler.perform(value, view)
    }
}
