package com.obsavo.operators.modernEventBus

/**
 * Hands each propagated value to the registered observers whose predicate accepts it, in
 * registration order. A null value reaches no one.
 */
class SimpleEventBus<T> : EventPropagator<T> {

    private val observers = mutableListOf<Pair<(T) -> Boolean, (T) -> Unit>>()

    /**
     * An observer added this way gets every non-null value.
     */
    fun register(observer: (T) -> Unit) = register({ true }, observer)

    fun register(predicate: (T) -> Boolean, observer: (T) -> Unit) {
        observers.add(predicate to observer)
    }

    override fun propagate(event: T?) {
        // A null event stops here, so observers never see null.
        val value = event ?: return
        // A copy, so an observer that registers another one doesn't disturb this pass.
        observers.toList().forEach { (predicate, observer) -> if (predicate(value)) observer(value) }
    }
}
