package com.obsavo.operators.values

import com.obsavo.operators.actions.ParametrizedAction

/**
 * A mutable slot; reading a holder of a non-null type before anything was stored gives null.
 */
class ValueHolder<T>(initial: T? = null) {
    /**
     * Stored as Any? so a holder of a non-null type can still start empty.
     */
    private var stored: Any? = initial

    @Suppress("UNCHECKED_CAST")
    var value: T
        get() = stored as T
        set(value) {
            stored = value
        }
}

/**
 * An action that stores its parameter in the holder.
 */
fun <T> ValueHolder<T>.set(): ParametrizedAction<T> = ParametrizedAction { value = it }
