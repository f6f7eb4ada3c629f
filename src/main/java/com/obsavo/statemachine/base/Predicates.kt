/*
 * Factories that return one-argument predicate lambdas, plus orIfNull, which lets a non-null
 * predicate accept nullable input.
 */
package com.obsavo.statemachine.base

import java.math.BigDecimal

fun <T> isNotNull(): (T?) -> Boolean = { it != null }

fun <T> isNull(): (T?) -> Boolean = { it == null }

fun isTrue(): (Boolean) -> Boolean = { it }

fun isFalse(): (Boolean) -> Boolean = { !it }

/**
 * The ordering checks go through compareTo, so scale is ignored: 1.0 and 1.00 compare equal.
 */
fun isGreaterThan(value: BigDecimal): (BigDecimal) -> Boolean = { it > value }

fun isLessThan(value: BigDecimal): (BigDecimal) -> Boolean = { it < value }

fun isEqualOrLessThan(value: BigDecimal): (BigDecimal) -> Boolean = { it <= value }

/**
 * This uses equals, which for BigDecimal also compares scale.
 */
fun <T> isEqual(value: T): (T) -> Boolean = { it == value }

fun isGreaterOrEqual(value: BigDecimal): (BigDecimal) -> Boolean = { it >= value }

/**
 * A null input yields value. For example, isGreaterThan(BigDecimal.ONE).orIfNull(false) gives
 * false for null and true for 2.
 */
fun <T> ((T) -> Boolean).orIfNull(value: Boolean): (T?) -> Boolean = {
    it?.let(this) ?: value
}
