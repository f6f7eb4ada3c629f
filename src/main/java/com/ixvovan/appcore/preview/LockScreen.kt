package com.ixvovan.appcore.preview

import android.os.Build

/**
 * A lock screen wallpaper of its own can be set from Android 7.0 on.
 */
fun isLockButtonEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
