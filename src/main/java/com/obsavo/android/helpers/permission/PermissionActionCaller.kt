package com.obsavo.android.helpers.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obsavo.android.actions.ActionCaller

/**
 * Asks for the permission; the result is true when it is granted. One already granted answers at
 * once, without asking.
 */
class PermissionActionCaller(private val permission: String) : ActionCaller<Boolean> {

    /**
     * Null means the answer comes later, through the permission result under requestCode.
     */
    override fun call(activity: Activity, requestCode: Int): Boolean? {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        return null
    }

    /**
     * RESULT_OK is what the activity passes when every requested permission was granted.
     */
    override fun result(resultCode: Int, data: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
