package com.fenneza.hdwallpapersbycategory

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/**
 * Shakes the view once the animation it listens to has ended.
 */
class ShakeAnimation(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Swings between -15 and 15 degrees over 400 ms and ends back at 0, so the view is left
        // upright.
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -15f, 15f, -10f, 10f, 0f).setDuration(400).start()
    }
}
