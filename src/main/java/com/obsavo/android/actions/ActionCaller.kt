package com.obsavo.android.actions

import android.app.Activity
import android.content.Intent

/**
 * Something started for a result under a request code, such as a permission request or a share.
 */
interface ActionCaller<R> {
    /**
     * Gives the result at once when there is nothing to wait for; otherwise null, and the result
     * comes back through the activity under requestCode.
     */
    fun call(activity: Activity, requestCode: Int): R?

    fun result(resultCode: Int, data: Intent?): R
}
