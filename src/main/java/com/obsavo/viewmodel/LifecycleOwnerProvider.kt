/*
 * Lets a holder of a LifecycleOwner subscribe to LiveData with plain lambdas, with every
 * subscription bound to that owner's lifecycle. Boolean streams are filtered through whenTrue or
 * whenFalse and nullable streams through ifNotNull, and visibility calls go through fillView with
 * visibilityFiller.
 */
package com.obsavo.viewmodel

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obsavo.statemachine.base.ViewFiller
import com.obsavo.statemachine.base.ViewObserver
import com.obsavo.statemachine.base.map
import com.obsavo.statemachine.base.visibilityFiller

interface LifecycleOwnerProvider {

    val lifecycleOwner: LifecycleOwner

    fun <T, V: View> LiveData<T>.fillView(view: V, action: ViewFiller<V, T>) {
        observe(lifecycleOwner, ViewObserver(view, action))
    }

    /**
     * Wraps the lambda in an Observer so that the framework observe overload is chosen rather than
     * this one.
     */
    fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        observe(lifecycleOwner, Observer { observer(it) })
    }

    /**
     * The observer only ever receives true, and false emissions are dropped.
     */
    fun LiveData<Boolean>.observeIfTrue(observer: (Boolean) -> Unit) {
        observe(observer.whenTrue())
    }

    fun LiveData<Boolean>.observeIfFalse(observer: (Boolean) -> Unit) {
        observe(observer.whenFalse())
    }

    fun <T: Any> LiveData<T>.observeNotNull(observer: (T) -> Unit) {
        observe(observer.ifNotNull())
    }

    fun <V: View> LiveData<Boolean>.observeVisibility(view: V) {
        fillView(view, visibilityFiller)
    }

    /**
     * The extractor turns each value into the Boolean that visibilityFiller applies.
     */
    fun <T, V: View> LiveData<T>.observeVisibility(view: V, extractor: (T) -> Boolean) {
        fillView(view, visibilityFiller.map(extractor))
    }
}
