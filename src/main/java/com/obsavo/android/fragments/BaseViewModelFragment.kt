/*
 * Gives subclasses one CompositeDisposable, disposed in onDestroy, and exposes the view's
 * lifecycle owner for observing.
 */
package com.obsavo.android.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.obsavo.viewmodel.DisposablesOwner
import com.obsavo.viewmodel.LifecycleOwnerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseViewModelFragment : Fragment(), LifecycleOwnerProvider, DisposablesOwner {

    override val disposables = CompositeDisposable()

    /**
     * Throws when read while the fragment has no view.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
