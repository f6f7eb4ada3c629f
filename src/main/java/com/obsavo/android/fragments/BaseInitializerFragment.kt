package com.obsavo.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obsavo.android.logic.initializers.InitializerManger
import com.obsavo.operators.fillers.ViewProvider

/**
 * Inflates getLayoutResourceId, hands an initializer to setupInitializer once the activity is
 * created, and runs it; execute runs it again.
 */
abstract class BaseInitializerFragment : Fragment() {

    private var initializer: InitializerManger? = null

    val lifecycleActivity: FragmentActivity?
        get() = activity

    val safeLifecycleBus: SafeLifecycleBus by lazy { SafeLifecycleBus(this) }

    abstract fun getLayoutResourceId(): Int

    abstract fun setupInitializer(init: InitializerManger, savedState: Bundle?)

    /**
     * Passes false because the fragment manager attaches the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(getLayoutResourceId(), container, false)

    @Deprecated("Runs the initializer once the view and the activity exist")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new manager each time this runs, so no step holds views from an earlier view.
        initializer = InitializerManger().also {
            setupInitializer(it, savedInstanceState)
            it.execute()
        }
    }

    override fun onDestroyView() {
        // Cleared so execute does nothing without a view, and steps holding old views are let go.
        initializer = null
        super.onDestroyView()
    }

    /**
     * Does nothing while the fragment has no view.
     */
    fun execute() {
        initializer?.execute()
    }

    /**
     * The view is looked up in this fragment's view each time it is asked for. The provider fits
     * any view type; the one it is handed to decides which.
     */
    fun view(id: Int): ViewProvider<Nothing> = IdViewProvider(id)

    /**
     * requireView throws if the view is asked for while the fragment has none.
     */
    private inner class IdViewProvider<V : View>(private val id: Int) : ViewProvider<V> {
        override val view: V
            get() = requireView().findViewById(id)
    }
}
