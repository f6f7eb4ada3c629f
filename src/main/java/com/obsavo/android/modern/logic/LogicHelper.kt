package com.obsavo.android.modern.logic

import android.app.Activity

/**
 * What a logic activity's actions need to run for results. Callers are started through the same
 * manager that plain intents are.
 */
class LogicHelper(activity: Activity) {
    val namedProvider = NamedProvider()
    val activityResultManager = ActivityResultManager(activity, namedProvider)
    /**
     * The same object as activityResultManager, under a second name.
     */
    val actionProvider: ActivityResultManager
        get() = activityResultManager
}
