package com.obsavo.android.actions

import com.obsavo.android.modern.logic.ActivityResultManager
import com.obsavo.operators.actions.ParametrizedAction

/**
 * Each execution creates a caller for the value and starts it under requestCode; its result goes
 * to the onResult callback.
 */
class ActionCallerCreatorImpl<P, R>(
        private val provider: ActivityResultManager,
        private val creator: (P) -> ActionCaller<R>,
        private val requestCode: Int
) : ParametrizedAction<P> {

    private var caller: ActionCaller<R>? = null
    /**
     * Results are ignored until onResult sets a callback.
     */
    private var callback: (R) -> Unit = {}

    /**
     * Registered once per requestCode. A result that comes before any execute is dropped, as
     * caller is still null.
     */
    init {
        provider.register(requestCode) { resultCode, data ->
            caller?.let { callback(it.result(resultCode, data)) }
        }
    }

    fun onResult(callback: (R) -> Unit): ActionCallerCreatorImpl<P, R> = apply { this.callback = callback }

    override fun execute(param: P) {
        val newCaller = creator(param)
        // Kept so a later result is read by the caller that started it. A newer execute replaces
        // it.
        caller = newCaller
        // An immediate result goes straight to callback. Null means wait for the registered
        // handler.
        provider.call(newCaller, requestCode)?.let(callback)
    }
}
