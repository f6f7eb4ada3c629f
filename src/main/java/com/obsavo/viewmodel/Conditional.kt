package com.obsavo.viewmodel

class Conditional<T>(val predicate: (T) -> Boolean, val action: (T) -> Unit) : (T) -> Unit {

    override fun invoke(p1: T) {
        if (predicate(p1)) action(p1)
    }

    /**
     * Gives a new function that runs exactly one of action or otherwise for each value.
     */
    inline infix fun otherwise(noinline otherwise: (T) -> Unit): (T) -> Unit =
            { if (predicate(it)) action(it) else otherwise(it) }
}
