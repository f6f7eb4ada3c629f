package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.MediaStore
import android.util.Log
import com.obsavo.operators.actions.ParametrizedAction

/**
 * Opens the device's gallery on its images; the parameter is not used.
 */
class OpenGalleryActivity(private val activity: Activity) : ParametrizedAction<Any?> {

    override fun execute(param: Any?) {
        // setDataAndType sets both at once, since setting the type alone would clear the data.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("OpenGalleryActivity", "No gallery app", e)
        }
    }
}
