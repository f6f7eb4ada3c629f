/*
 * Creates an activity's view binding on the first property read and caches it until the activity
 * is destroyed. getValue inflates through the builder with the activity's layout inflater and
 * registers an observer on the activity lifecycle. For data bindings it also sets the activity as
 * lifecycle owner. On ON_DESTROY the observer clears the cache through a post to the main looper.
 */
package com.obsavo.statemachine.base

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingProperty<T : ViewBinding>(private val builder: (LayoutInflater) -> T) : ReadOnlyProperty<AppCompatActivity, T> {

    private var viewBinding: T? = null

    private val lifecycleObserver = BindingLifecycleObserver()

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        // A cached binding returns at once, so the builder runs once for each cache lifetime.
        viewBinding?.let { return it }
        thisRef.lifecycle.addObserver(lifecycleObserver)

        return builder(thisRef.layoutInflater).also { binding ->
            viewBinding = binding
            // Only data bindings take a lifecycle owner; plain view bindings are returned as
            // built.
            if (binding is ViewDataBinding) {
                binding.lifecycleOwner = thisRef
            }
        }
    }

    inner class BindingLifecycleObserver : LifecycleObserver {
        private val mainHandler = Handler(Looper.getMainLooper())

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Drop the binding only after the current destroy dispatch has finished
            mainHandler.post { viewBinding = null }
        }
    }
}
