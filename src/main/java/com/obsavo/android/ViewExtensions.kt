package com.obsavo.android

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * Undoes hide by making the view VISIBLE again.
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Hidden views are GONE, so they give up their layout space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun Context.requireLayoutInflater(): LayoutInflater = LayoutInflater.from(this)
