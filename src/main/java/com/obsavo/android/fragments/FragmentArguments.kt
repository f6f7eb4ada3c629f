/*
 * Each delegate is built by argument from a type-specific Bundle put, while reads share one
 * untyped get and a cast to T; nonNull wraps any of them to turn a missing value into an
 * exception.
 */
package com.obsavo.android.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Argument delegates keep their value in the fragment's arguments under the property's name, so it
 * survives re-creation. They must be set before the fragment is added.
 */
private fun Fragment.argumentsOrNew(): Bundle = arguments ?: Bundle().also { arguments = it }

/**
 * Reading with no arguments Bundle or an absent key yields null; writing creates the Bundle on
 * first use.
 */
private fun <T> argument(put: Bundle.(String, T?) -> Unit): ReadWriteProperty<Fragment, T?> =
        object : ReadWriteProperty<Fragment, T?> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.arguments?.get(property.name) as T?

            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
                // Setting null stores a null under the key rather than removing it, so later reads
                // return null.
                thisRef.argumentsOrNew().put(property.name, value)
            }
        }

/**
 * The cast to Serializable? accepts any T at compile time; a non-null value that is not
 * Serializable throws ClassCastException when set.
 */
fun <T> serializableArg(): ReadWriteProperty<Fragment, T?> = argument { key, value -> putSerializable(key, value as Serializable?) }

fun <T : Parcelable> parcelableArg(): ReadWriteProperty<Fragment, T?> = argument { key, value -> putParcelable(key, value) }

fun stringArg(): ReadWriteProperty<Fragment, String?> = argument { key, value -> putString(key, value) }

/**
 * Reading before a value was set throws.
 */
fun <R, T : Any> nonNull(delegate: ReadWriteProperty<R, T?>): ReadWriteProperty<R, T> = object : ReadWriteProperty<R, T> {
    // A stored null and an unset key both throw here, since the wrapped delegate returns null for
    // either.
    override fun getValue(thisRef: R, property: KProperty<*>): T =
            delegate.getValue(thisRef, property) ?: throw IllegalStateException("${property.name} was not set")

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) = delegate.setValue(thisRef, property, value)
}
