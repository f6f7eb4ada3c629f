package com.obsavo.operators.actions

import com.obsavo.operators.modernEventBus.EventPropagator

/**
 * Runs the receiver first and next second, both with the same value.
 */
infix fun <T> ParametrizedAction<in T>.and(next: ParametrizedAction<in T>): ParametrizedAction<T> =
        ParametrizedAction { this.execute(it); next.execute(it) }

/**
 * Binds a fixed value, so the action can be used where no parameter is given (a click, say).
 */
fun <T> ParametrizedAction<in T>.withStatic(value: T): Action = Action { execute(value) }

/**
 * Converts each value with extractor before the receiver gets it.
 */
fun <F, T> ParametrizedAction<in T>.map(extractor: (F) -> T): ParametrizedAction<F> =
        ParametrizedAction { execute(extractor(it)) }

/**
 * A plain function that passes each value to the action.
 */
fun <T> ParametrizedAction<in T>.asObserver(): (T) -> Unit = { execute(it) }

/**
 * Each value this action gets is propagated through the receiver.
 */
fun <T> EventPropagator<in T>.asAction(): ParametrizedAction<T> = ParametrizedAction { propagate(it) }

/**
 * Values failing the predicate are skipped; otherwise gives them an action of their own.
 */
fun <T> ParametrizedAction<in T>.onlyIf(predicate: (T) -> Boolean): OnlyIfAction<T> = OnlyIfAction(predicate, this)

class OnlyIfAction<T>(private val predicate: (T) -> Boolean, private val action: ParametrizedAction<in T>) : ParametrizedAction<T> {

    override fun execute(param: T) {
        // A value that fails the predicate is dropped.
        if (predicate(param)) action.execute(param)
    }

    // The predicate is checked once per value and picks which of the two actions runs.
    infix fun otherwise(other: ParametrizedAction<in T>): ParametrizedAction<T> =
            ParametrizedAction { if (predicate(it)) action.execute(it) else other.execute(it) }
}

object Actions {
    /**
     * The parameter is read from provider each time the action runs, not when it is built.
     */
    @JvmStatic
    fun <T> withDynamicParam(action: ParametrizedAction<in T>, provider: () -> T): Action =
            Action { action.execute(provider()) }
}
