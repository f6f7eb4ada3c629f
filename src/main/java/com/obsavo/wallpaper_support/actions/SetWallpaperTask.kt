package com.obsavo.wallpaper_support.actions

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import kotlin.math.max

/**
 * Sets a cut of a file as the wallpaper (or the lock screen for SET_ON_LOCKSCREEN) off the main
 * thread; the file is decoded no larger than needed for size. The completion block runs on the main
 * thread afterwards, also when setting failed.
 */
class SetWallpaperTask(
        private val size: Point,
        private val wallpaperManager: WallpaperManager,
        private val completion: () -> Unit
) {

    fun execute(cut: CutWallpaperAction) {
        // Decoding and setting the wallpaper are slow, so they run on their own thread.
        Thread {
            try {
                setWallpaper(cut)
            } catch (e: Exception) {
                Log.e(TAG, "Setting ${cut.file} failed", e)
            } catch (e: OutOfMemoryError) {
                // OutOfMemoryError is not an Exception. Without this catch, a large image would
                // skip completion.
                Log.e(TAG, "Setting ${cut.file} failed", e)
            }
            // Posted whatever happened, so the caller always hears back on the main thread.
            Handler(Looper.getMainLooper()).post(completion)
        }.start()
    }

    private fun setWallpaper(cut: CutWallpaperAction) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Reads only the image size and allocates no pixels.
        BitmapFactory.decodeFile(cut.file.path, bounds)
        var sample = 1
        // Doubles the sample while the result still covers size. 4000x3000 for 1080x1000 gives 2
        // (2000x1500), because 4 would give only 1000 wide. max(..., 1) keeps the loop finite for
        // a zero size.
        while (bounds.outWidth / (sample * 2) >= max(size.x, 1) && bounds.outHeight / (sample * 2) >= max(size.y, 1)) sample *= 2
        val source = BitmapFactory.decodeFile(cut.file.path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: throw IllegalArgumentException("${cut.file} is not an image")
        val bitmap = cut.cut(source)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Targeting the lock screen needs N or later. Older systems always set the home
            // wallpaper.
            val flag = if (cut.option == WallpaperOption.SET_ON_LOCKSCREEN) WallpaperManager.FLAG_LOCK else WallpaperManager.FLAG_SYSTEM
            wallpaperManager.setBitmap(bitmap, null, true, flag)
        } else {
            wallpaperManager.setBitmap(bitmap)
        }
        bitmap.recycle()
    }

    private companion object {
        const val TAG = "SetWallpaperTask"
    }
}
