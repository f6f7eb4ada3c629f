/*
 * Opens the string as a URI through a view intent, letting the system choose the app; with no
 * handler, startActivity throws.
 */
package com.obsavo.android.logic.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.obsavo.operators.actions.ParametrizedAction

class OpenUrlAction(private val activity: Activity) : ParametrizedAction<String> {
    override fun execute(param: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(param)))
    }
}
