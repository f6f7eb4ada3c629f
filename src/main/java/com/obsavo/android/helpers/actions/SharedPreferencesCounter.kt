package com.obsavo.android.helpers.actions

import com.obsavo.android.dagger.Store

/**
 * A count kept in the store under key, so it outlives this object and the process.
 */
class SharedPreferencesCounter(private val key: String, private val store: Store) {

    fun raiseCounter() {
        // A new key counts from 0, so its first raise stores 1.
        store.putInt(key, store.getInt(key) + 1)
    }
}
