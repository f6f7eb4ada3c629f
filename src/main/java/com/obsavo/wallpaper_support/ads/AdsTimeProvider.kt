package com.obsavo.wallpaper_support.ads

import android.os.SystemClock

/**
 * Lets an ad show when at least the break has passed since the last time it did; the first time,
 * always.
 */
class AdsTimeProvider {

    private var breakSeconds = DEFAULT_BREAK_SECONDS
    private var lastShownAt: Long? = null

    fun shouldBeShown(): Boolean {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // setting the clock can't shorten the break.
        val now = SystemClock.elapsedRealtime()
        val last = lastShownAt
        if (last != null && now - last < breakSeconds * 1000L) return false
        // Only a show restarts the break; a refused call leaves it running.
        lastShownAt = now
        return true
    }

    fun changeDefaultBreak(seconds: Int) {
        // A negative break counts as 0, so every call shows.
        breakSeconds = seconds.coerceAtLeast(0)
    }

    private companion object {
        const val DEFAULT_BREAK_SECONDS = 60
    }
}
