package com.obsavo.wallpaper_support.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * An empty view as tall as the navigation bar (0 where the system names no such height), so the
 * content above it ends above the bar.
 */
class FakeBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val navigationBarHeight: Int by lazy {
        // Looked up by name among the framework's dimensions; an id of 0 means the system has no
        // such dimension.
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height ignores heightMeasureSpec, so the view asks for the bar's height whatever its
        // parent offers.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), navigationBarHeight)
    }
}
