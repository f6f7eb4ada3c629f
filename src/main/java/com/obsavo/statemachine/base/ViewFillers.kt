/*
 * Basic fillers that write a Boolean to one view property. Each getter returns a new object on
 * every read.
 */
package com.obsavo.statemachine.base

import android.view.View
import android.widget.CompoundButton

val enableFiller: ViewFiller<View, Boolean>
    get() = object : ViewFiller<View, Boolean> {
        override fun perform(value: Boolean, view: View) {
            view.isEnabled = value
        }
    }

val visibilityFiller: ViewFiller<View, Boolean>
    get() = object : ViewFiller<View, Boolean> {
        override fun perform(value: Boolean, view: View) {
            // False maps to GONE, not INVISIBLE, so the hidden view also gives up its layout
            // space.
            if (value) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

val checkFiller: ViewFiller<CompoundButton, Boolean>
    get() = object : ViewFiller<CompoundButton, Boolean> {
        override fun perform(value: Boolean, view: CompoundButton) {
            // Changing the checked state notifies the button's OnCheckedChangeListener.
            view.isChecked = value
        }
    }
