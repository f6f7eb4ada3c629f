package com.obsavo.android.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.obsavo.operators.actions.Action

/**
 * Runs what is posted only while the owner is at least started; anything else is dropped.
 */
class SafeLifecycleBus(private val owner: LifecycleOwner) {
    fun post(action: Action) {
        // Runs at once on the calling thread. A dropped action is not kept for a later start.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) action.execute()
    }
}
