/*
 * Combinators that build a new ViewFiller from existing ones: skip null values, run two fillers in
 * turn, or convert the input before filling.
 */
package com.obsavo.statemachine.base

import android.view.View

fun <T, V : View> ViewFiller<V, T>.ifNotNull(): ViewFiller<V, T?> = object : ViewFiller<V, T?> {
    override fun perform(value: T?, view: V) {
        value?.let { this@ifNotNull.perform(it, view) }
    }
}

/**
 * This filler runs first, then nextAction, with the same value and view.
 */
infix fun <T, V : View> ViewFiller<V, T>.and(nextAction: ViewFiller<V, T>): ViewFiller<V, T> = object : ViewFiller<V, T> {
    override fun perform(value: T, view: V) {
        this@and.perform(value, view)
        nextAction.perform(value, view)
    }
}

/**
 * Example: visibilityFiller map { s: String -> s.isNotEmpty() } hides the view for an empty
 * string.
 */
infix fun <FROM, TO, V : View> ViewFiller<V, TO>.map(extractor: ((FROM) -> TO)): ViewFiller<V, FROM> = object : ViewFiller<V, FROM> {
    override fun perform(value: FROM, view: V) {
        this@map.perform(extractor(value), view)
    }
}
