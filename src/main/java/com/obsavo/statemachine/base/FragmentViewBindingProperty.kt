/*
 * Creates a fragment's view binding on the first property read and caches it for the life of the
 * current fragment view. getValue observes the view lifecycle, not the fragment lifecycle. When
 * the view is destroyed the cache is cleared by a post to the main looper, so the next view gets a
 * fresh binding.
 */
package com.obsavo.statemachine.base

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<T : ViewBinding>(private val builder: (LayoutInflater) -> T) : ReadOnlyProperty<Fragment, T> {

    private var viewBinding: T? = null

    private val lifecycleObserver = BindingLifecycleObserver()

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        viewBinding?.let { return it }

        // Reading viewLifecycleOwner throws while the fragment has no view, so the first read must
        // come after onCreateView and before onDestroyView.
        thisRef.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // The builder gets no parent, so the inflated root is not attached to any container.
        return builder(thisRef.layoutInflater).also { binding ->
            viewBinding = binding
            if (binding is ViewDataBinding) {
                // The owner is the view lifecycle owner, so a destroyed view stops observing.
                binding.lifecycleOwner = thisRef.viewLifecycleOwner
            }
        }
    }

    inner class BindingLifecycleObserver : LifecycleObserver {
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * This fires on each view destruction, for example when the fragment is on the back stack,
         * while the fragment itself stays alive.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Drop the binding only after the current destroy dispatch has finished
            mainHandler.post { viewBinding = null }
        }
    }
}
