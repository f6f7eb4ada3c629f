/*
 * Applies a wallpaper file through a cut step: with an activity present, it shows the progress
 * view and starts a SetWallpaperTask sized to the device's real pixel size, fed by a
 * CutWallpaperAction over the file. The task's callback then hides the progress view and fires the
 * toast action.
 */
package com.ixvovan.appcore.preview.actions

import android.app.Activity
import android.app.WallpaperManager
import android.view.View
import com.obsavo.android.hide
import com.obsavo.android.show
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.actions.CutWallpaperAction
import com.obsavo.wallpaper_support.actions.SetWallpaperTask
import com.obsavo.wallpaper_support.helpers.realDeviceSizeInPixels

class CutAsViewAction(
        val activity: Activity?,
        private val progress: View?,
        private val toastAction: Action
) : ParametrizedAction<ActionValues> {

    override fun execute(param: ActionValues) {
        // A request without a file does nothing, not even showing progress.
        if (param.file == null) {
            return
        }
        activity?.let {
            progress?.show()
            val wallpaperManager = WallpaperManager.getInstance(it)
            val size = it.realDeviceSizeInPixels
            val task = SetWallpaperTask(size, wallpaperManager) {
                // Any exception from hiding the view or running the toast is swallowed here.
                try {
                    progress?.hide()
                    toastAction.execute()
                } catch (e: Exception) {
                }
            }
            task.execute(CutWallpaperAction(param.file!!, 0, size, param.option, true))
        }
    }
}
