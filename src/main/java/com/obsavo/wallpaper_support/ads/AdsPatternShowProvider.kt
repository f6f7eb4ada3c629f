package com.obsavo.wallpaper_support.ads

/**
 * Lets ads show by a pattern such as [1, 0], walked in a circle: 1 shows, anything else skips. No
 * pattern (or an empty one) always shows.
 */
class AdsPatternShowProvider {

    /**
     * Kept below pattern.size by the step after each read and reset to 0 on a new pattern.
     */
    private var pattern: List<Int> = emptyList()
    private var index = 0

    fun shouldBeShown(): Boolean {
        if (pattern.isEmpty()) return true
        val show = pattern[index % pattern.size] == 1
        // Wraps to 0 after the last element: with [1, 0] calls give true, false, true, false.
        index = (index + 1) % pattern.size
        return show
    }

    /**
     * A new pattern starts at its first element.
     */
    fun changePattern(pattern: List<Int>?) {
        this.pattern = pattern.orEmpty()
        index = 0
    }

    /**
     * Starts the same pattern again from its first element.
     */
    fun resetIndex() {
        index = 0
    }
}
