package com.obsavo.wallpaper_support.actions

/**
 * How a share ended: the chooser came back (apps don't say whether they shared), or it could not
 * start.
 */
enum class ShareStates {
    /**
     * Finished does not mean anything was shared.
     */
    Finished, Error
}
