package com.obsavo.android.modern.logic

import android.app.Activity
import android.content.Intent
import com.obsavo.android.actions.ActionCaller

/**
 * Starts intents and callers for results and hands each result to the handler registered under
 * its request code.
 */
class ActivityResultManager(private val activity: Activity, val namedProvider: NamedProvider) {

    /**
     * One handler per request code.
     */
    private val handlers = mutableMapOf<Int, (Int, Intent?) -> Unit>()

    /**
     * A later handler under the same code replaces the earlier one.
     */
    fun register(requestCode: Int, handler: (resultCode: Int, data: Intent?) -> Unit) {
        handlers[requestCode] = handler
    }

    fun startForResult(intent: Intent, requestCode: Int) {
        // The result comes back through the activity's onActivityResult, which passes it to
        // deliver.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * A non-null return is the final result. Null means it arrives later through deliver.
     */
    fun <R> call(caller: ActionCaller<R>, requestCode: Int): R? = caller.call(activity, requestCode)

    /**
     * Returns false when nothing was registered under the code.
     */
    fun deliver(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val handler = handlers[requestCode] ?: return false
        handler(resultCode, data)
        return true
    }
}
