package com.ixvovan.appcore.exit_views

import androidx.fragment.app.FragmentActivity

/**
 * An exit screen shown over the given activity.
 */
abstract class ShowExitBase(protected val activity: FragmentActivity)
