package com.obsavo.wallpaper_support.actions

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Intent
import com.obsavo.android.modern.logic.ActivityResultManager
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.files.GenericFileProvider
import java.io.File

/**
 * Hands the file to the system's set-wallpaper screen (or any app taking an image) under a request
 * code of its own. onSuccess runs when that screen answers RESULT_OK, onFailure on any other answer
 * and at once when there is no file or nothing to open it.
 */
class SetWallpaperAction(
        private val activity: Activity,
        private val activityResultManager: ActivityResultManager,
        private val onSuccess: Action,
        private val onFailure: Action
) : ParametrizedAction<File?> {

    /**
     * Every instance gets the same code, and register keeps only the latest handler for it.
     */
    private val requestCode = activityResultManager.namedProvider.getNextActionCode(SetWallpaperAction::class)

    init {
        activityResultManager.register(requestCode) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK) onSuccess.execute() else onFailure.execute()
        }
    }

    override fun execute(param: File?) {
        val uri = param?.let { GenericFileProvider.getUriForFile(activity, it) }
        if (uri == null) {
            onFailure.execute()
            return
        }
        val intent = try {
            // Falls back to ACTION_ATTACH_DATA when the crop intent can't be built.
            WallpaperManager.getInstance(activity).getCropAndSetWallpaperIntent(uri)
        } catch (e: Exception) {
            Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(uri, "image/*").putExtra("mimeType", "image/*")
        }
        // Lets the receiving app read the URI without a storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activityResultManager.startForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            // No app takes the intent, so no result will come back. It fails at once.
            onFailure.execute()
        }
    }
}
