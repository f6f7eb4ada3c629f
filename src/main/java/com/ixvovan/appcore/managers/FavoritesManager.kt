/*
 * Singleton that keeps an in-memory list of Favorites rows loaded through ActiveAndroid. It
 * reloads the list after every add or remove, so isFavorite and getFavourites read the list rather
 * than querying the database. Each change also reports the wallpaper id and its new state through
 * RateManager.
 */
package com.ixvovan.appcore.managers

import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.ixvovan.core.managers.RateManager
import com.ixvovan.core.models.Favorites
import com.ixvovan.core.models.Wallpaper

object FavoritesManager   {

    private var favorites : List<Favorites>? = null

    /**
     * Runs on first access to the object, so existing rows are loaded before any method reads the
     * list.
     */
    init {
        reloadElements()
    }

    private fun reloadElements() {
        favorites = Select().from(Favorites::class.java).execute()
    }

    fun addToFavorites(wallpaper: Wallpaper): Boolean {

        // No check for an existing row is made; the wallpaper's fields are copied into a new row,
        // and the call always returns true.
        Favorites().apply {
            mId = wallpaper.id
            mUp = wallpaper.mUp
            mDown = wallpaper.mDown
            mX = wallpaper.mX
            mY = wallpaper.mY
            mPos = wallpaper.mPos
        }.save()

        reloadElements()
        sendStatistics(wallpaper.id, true)

        return true
    }

    fun removeFromFavorites(wallpaperId: Int): Boolean {
        // Negative ids return false before any delete or statistics call.
        if (wallpaperId < 0)
            return false

        // Deletes every row whose mId matches, so duplicate rows for one wallpaper all go.
        Delete().from(Favorites::class.java).where("mId = ?", wallpaperId).execute<Any>()
        reloadElements()
        sendStatistics(wallpaperId, false)
        return true
    }

    private fun sendStatistics(wallpaperId: Int, isFavourite: Boolean) {
        RateManager().favorite(wallpaperId, isFavourite)
    }

    fun isFavorite(wallpaperId: Int): Boolean {
        // A null list gives false.
        return favorites?.firstOrNull { it.mId == wallpaperId } != null
    }

    fun getFavourites(): List<Wallpaper> {
        // orEmpty turns a null list into an empty result.
        return favorites?.map { it.toWallpaper() }.orEmpty()
    }
}
