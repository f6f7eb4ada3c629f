package com.obsavo.wallpaper_support.helpers

import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.view.Display

/**
 * The default display's whole size in pixels, system bars included.
 */
fun getRealDeviceSizeInPixels(context: Context): Point {
    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    // A new Point on every call, so a caller may change it without affecting others.
    val size = Point()
    // getRealSize is deprecated but still includes the system bars, which getSize leaves out.
    @Suppress("DEPRECATION")
    displayManager.getDisplay(Display.DEFAULT_DISPLAY).getRealSize(size)
    return size
}

/** The JVM name differs from the function's, whose signature the getter's would take. */
val Context.realDeviceSizeInPixels: Point
    @JvmName("realDeviceSizeInPixels")
    get() = getRealDeviceSizeInPixels(this)
