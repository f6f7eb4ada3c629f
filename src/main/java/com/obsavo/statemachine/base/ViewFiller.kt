package com.obsavo.statemachine.base

import android.view.View

/**
 * Puts a value into a view.
 */
interface ViewFiller<in V : View, T> {
    /**
     * Called with each value and the view it goes into.
     */
    fun perform(value: T, view: V)
}
