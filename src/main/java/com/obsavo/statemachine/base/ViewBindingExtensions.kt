/*
 * Helpers for view bindings. Activities and fragments get cached delegate properties, view groups
 * inflate at once into themselves, and dialogs get a lazy binding.
 */
package com.obsavo.statemachine.base

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.obsavo.android.requireLayoutInflater
import kotlin.properties.ReadOnlyProperty

/**
 * The receiver only selects this overload; the delegate takes the activity from thisRef at read
 * time.
 */
fun <T : ViewBinding> Activity.viewBinding(builder: (LayoutInflater) -> T): ReadOnlyProperty<AppCompatActivity, T> =
    ActivityViewBindingProperty(builder)

fun <T : ViewBinding> Fragment.viewBinding(builder: (LayoutInflater) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingProperty(builder)

/**
 * The builder receives true as the third argument, matching the attachToParent flag of the
 * generated inflate(inflater, parent, attachToParent).
 */
fun <T : ViewBinding> ViewGroup.viewBinding(builder: (LayoutInflater, ViewGroup, Boolean) -> T): T {
    return builder(this.context.requireLayoutInflater(), this, true)
}

/**
 * This matches the two-argument inflate that generated bindings expose for layouts whose root must
 * attach to a parent.
 */
fun <T : ViewBinding> ViewGroup.viewBinding(builder: (LayoutInflater, ViewGroup) -> T): T {
    return builder(this.context.requireLayoutInflater(), this)
}

/**
 * The binding is built on first access and kept for as long as the Lazy lives, with no lifecycle
 * clearing.
 */
fun <T : ViewBinding> Dialog.viewBinding(builder: (LayoutInflater) -> T): Lazy<T> =
    lazy { builder(layoutInflater) }
