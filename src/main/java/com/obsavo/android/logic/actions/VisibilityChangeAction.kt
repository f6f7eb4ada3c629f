/*
 * Calls show on the view for true and hide for false, fetching the view from the provider on each
 * call.
 */
package com.obsavo.android.logic.actions

import android.view.View
import com.obsavo.android.hide
import com.obsavo.android.show
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.fillers.ViewProvider

class VisibilityChangeAction<V : View>(private val provider: ViewProvider<V>) : ParametrizedAction<Boolean> {
    override fun execute(param: Boolean) {
        if (param) provider.view.show() else provider.view.hide()
    }
}
