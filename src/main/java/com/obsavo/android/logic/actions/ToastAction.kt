package com.obsavo.android.logic.actions

import android.content.Context
import android.widget.Toast
import com.obsavo.android.fragments.SafeLifecycleBus
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction

/**
 * The toast goes through the bus, so none shows for a screen that is no longer started.
 */
class ToastAction(private val context: Context, private val bus: SafeLifecycleBus) : ParametrizedAction<ToastAction.ToastParam> {

    /**
     * Limits durations to the platform's two toast lengths.
     */
    enum class ToastDuration(val length: Int) { SHORT(Toast.LENGTH_SHORT), LONG(Toast.LENGTH_LONG) }

    class ToastParam(val text: String, val duration: ToastDuration)

    override fun execute(param: ToastParam) {
        /**
         * The lifecycle is checked when execute runs. A dropped toast is never shown later.
         */
        bus.post(Action { Toast.makeText(context, param.text, param.duration.length).show() })
    }
}
