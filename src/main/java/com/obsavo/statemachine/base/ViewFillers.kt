package com.obsavo.statemachine.base

import android.view.View
import android.widget.CompoundButton

/**
 * Each read builds a new filler object.
 */
val <V : View> enableFiller: ViewFiller<V, Boolean>
    get() = object : ViewFiller<V, Boolean> {
        override fun perform(value: Boolean, view: V) {
            view.isEnabled = value
        }
    }

val <V : View> visibilityFiller: ViewFiller<V, Boolean>
    get() = object : ViewFiller<V, Boolean> {
        override fun perform(value: Boolean, view: V) {
            // Hidden views use GONE, so they also give up their layout space.
            if (value) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

val <V : CompoundButton> checkFiller: ViewFiller<V, Boolean>
    get() = object : ViewFiller<V, Boolean> {
        override fun perform(value: Boolean, view: V) {
            view.isChecked = value
        }
    }
