package com.ixvovan.test

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Rect
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric 4.18.1's own WallpaperManager shadow needs an API 36 class and fails on SDK 35; this
 * one keeps the wallpapers set, by flag.
 */
@Implements(WallpaperManager::class)
class WallpaperManagerShadow {

    @Implementation
    protected fun setBitmap(bitmap: Bitmap, hint: Rect?, allowBackup: Boolean, which: Int): Int {
        // A later set with the same flag replaces the bitmap. The map is static and is never
        // cleared here, so it keeps entries across tests in one process.
        wallpapers[which] = bitmap
        // Any nonzero value, as 0 would mean failure.
        return 1
    }

    companion object {
        val wallpapers = mutableMapOf<Int, Bitmap>()
    }
}
