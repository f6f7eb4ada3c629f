package com.ixvovan.core.communication.wallpapers

import com.ixvovan.core.models.Wallpaper
import java.util.concurrent.ConcurrentHashMap

/**
 * The wallpaper lists of the last config, by type ("new", "top", "like", "download").
 */
object WallpaperHolder {
    private val wallpapers = ConcurrentHashMap<String, List<Wallpaper>>()

    /**
     * Replaces the list of that type; a null list removes it.
     */
    fun addWallpapers(type: String, list: List<Wallpaper>?) {
        // Stores a copy, so later changes to the caller's list do not show. A ConcurrentHashMap
        // takes no null values, hence the remove.
        if (list == null) wallpapers.remove(type) else wallpapers[type] = list.toList()
    }

    /**
     * Null for a type never set or removed.
     */
    fun getWallpapersFor(type: String): List<Wallpaper>? = wallpapers[type]
}
