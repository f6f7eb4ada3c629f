package com.ixvovan.appcore.preview

import com.ixvovan.core.models.Wallpaper
import com.obsavo.operators.modernEventBus.SimpleEventBus
import com.obsavo.wallpaper_support.actions.ActionValues

/**
 * A screen that carries the current wallpaper's changes and the options chosen for it.
 */
interface WallpaperObserver {
    /**
     * Two buses: one for the wallpaper shown, one for the chosen option.
     */
    fun getWallpaperChangeObserver(): SimpleEventBus<Wallpaper>

    fun getWallpaperOptionObserver(): SimpleEventBus<ActionValues>
}
