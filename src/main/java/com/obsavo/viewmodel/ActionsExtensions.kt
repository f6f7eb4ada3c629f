/*
 * Combinators that turn a one-argument callback into a new callback: chaining a second one,
 * guarding it with a predicate, skipping nulls, or converting the input first.
 */
package com.obsavo.viewmodel

import com.obsavo.statemachine.base.isFalse
import com.obsavo.statemachine.base.isTrue

/**
 * The receiver runs first, then next, both with the same value.
 */
inline fun <T> ((T) -> Unit).and(noinline next: (T) -> Unit): (T) -> Unit =
        { this@and(it); next(it) }

@JvmName("whenever")
inline infix fun <T> ((T) -> Unit).whenever(noinline predicate: (T) -> Boolean) =
        Conditional(predicate, this)

@JvmName("whenTrue")
inline fun ((Boolean) -> Unit).whenTrue() =
        whenever(isTrue())

@JvmName("whenFalse")
inline fun ((Boolean) -> Unit).whenFalse() =
        whenever(isFalse())

/**
 * The result accepts nullable values, and a null never reaches the receiver.
 */
@JvmName("ifNotNull")
inline fun <T: Any> ((T) -> Unit).ifNotNull() =
        { it: T? -> if (it != null) this@ifNotNull(it) }

/**
 * The extractor runs before the receiver, so the result takes F values.
 */
@JvmName("map")
inline fun <F, T> ((T) -> Unit).map(noinline extractor: (F) -> T) =
        { it: F -> this@map(extractor(it)) }
