package com.obsavo.wallpaper_support.helpers

/**
 * When a full-screen ad may show around an option: before it, after it, both or never.
 */
enum class AdAvailableOption {
    /**
     * Reordering changes each constant's ordinal; renaming changes its name().
     */
    BEFORE, AFTER, BOTH, OFF
}
