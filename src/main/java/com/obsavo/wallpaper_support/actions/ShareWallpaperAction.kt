/*
 * call returns a state at once on failure, or null once the chooser has started, in which case the
 * state arrives later through result under the same request code.
 */
package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import com.obsavo.android.actions.ActionCaller
import com.obsavo.wallpaper_support.files.GenericFileProvider
import java.io.File

/**
 * Opens the share chooser for the image with text beside it. A missing or unshareable file is an
 * Error at once.
 */
class ShareWallpaperAction(private val file: File?, private val text: String) : ActionCaller<ShareStates> {

    override fun call(activity: Activity, requestCode: Int): ShareStates? {
        val uri = file?.let { GenericFileProvider.getUriForFile(activity, it) } ?: return ShareStates.Error
        val send = Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The clip data carries the URI so the read grant flag applies to it as the intent passes
        // through the chooser.
        send.clipData = ClipData.newRawUri(null, uri)
        return try {
            activity.startActivityForResult(Intent.createChooser(send, null), requestCode)
            null
        } catch (e: ActivityNotFoundException) {
            ShareStates.Error
        }
    }

    /**
     * Every result code maps to Finished.
     */
    override fun result(resultCode: Int, data: Intent?): ShareStates = ShareStates.Finished
}
