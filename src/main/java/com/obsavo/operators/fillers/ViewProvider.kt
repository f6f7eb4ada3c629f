package com.obsavo.operators.fillers

import android.view.View

/**
 * Gives a view when asked, so it can be named before the view exists.
 */
interface ViewProvider<out V : View> {
    /**
     * Read when needed, so an implementation can look the view up anew each time.
     */
    val view: V
}
