package com.obsavo.wallpaper_support.actions

import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File
import java.io.Serializable

/**
 * One request for a wallpaper option as it passes through the ad and action steps.
 */
data class ActionValues(
        val wallpaperId: Int,
        val option: WallpaperOption,
        val file: File?,
        val adState: AdAvailableOption
) : Serializable
