/*
 * Runs the action only for values the predicate accepts; otherwise adds an else branch.
 */
package com.obsavo.viewmodel

class Conditional<T>(val predicate: (T) -> Boolean, val action: (T) -> Unit) : (T) -> Unit {

    override fun invoke(value: T) {
        if (predicate(value)) action(value)
    }

    /**
     * The predicate is evaluated once for each call.
     */
    inline infix fun otherwise(noinline otherwise: (T) -> Unit): (T) -> Unit =
            { if (predicate(it)) action(it) else otherwise(it) }
}
