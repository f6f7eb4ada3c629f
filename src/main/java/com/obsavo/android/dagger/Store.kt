/*
 * Wraps the private "store" preferences file for ints: an unset key reads as 0, and putInt saves
 * asynchronously through apply.
 */
package com.obsavo.android.dagger

import android.content.Context

/**
 * Values kept in the application's shared preferences.
 */
class Store(context: Context) {
    private val preferences = context.getSharedPreferences("store", Context.MODE_PRIVATE)

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
