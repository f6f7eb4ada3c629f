package com.ixvovan.appcore.preview

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.fenneza.hdwallpapersbycategory.R
import com.ixvovan.test.click
import com.ixvovan.test.currentPage
import com.ixvovan.test.idleUntil
import com.ixvovan.test.launchApp
import com.ixvovan.test.WallpaperManagerShadow
import android.app.WallpaperManager
import com.obsavo.wallpaper_support.helpers.getRealDeviceSizeInPixels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WallpaperOptionsTest {

    @Test
    fun downloadSavesScansAndShowsTheMessage() {
        val main = launchApp()
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        currentPage(main).click(R.id.btn_download)
        idleUntil { main.findViewById<View>(R.id.was_download_3).visibility == View.VISIBLE }
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WallEpic/wallpaper_4.jpg")
        assertTrue(file.length() > 0)
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.absolutePath))
        assertEquals(main.getString(R.string.after_download_snackbar_message), main.findViewById<TextView>(R.id.was_set_2).text)
        main.findViewById<View>(R.id.was_download_3).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun setCutsTheFileToTheScreenAndShowsTheMessage() {
        val main = launchApp()
        currentPage(main).click(R.id.btn_set_main_screen)
        idleUntil { main.findViewById<View>(R.id.was_set_1).visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.toast_after_set), main.findViewById<TextView>(R.id.was_set_2).text)
        val set = WallpaperManagerShadow.wallpapers.getValue(WallpaperManager.FLAG_SYSTEM)
        val screen = getRealDeviceSizeInPixels(main)
        assertEquals(screen.x to screen.y, set.width to set.height)
    }
}
