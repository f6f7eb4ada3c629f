/*
 * Writes each message to the debug log under the given tag.
 */
package com.obsavo.android.dialogs

import android.util.Log

class WPLogger(private val tag: String) {
    fun log(message: String) {
        Log.d(tag, message)
    }
}
