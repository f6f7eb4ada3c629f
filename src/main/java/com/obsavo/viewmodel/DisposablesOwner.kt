package com.obsavo.viewmodel

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Keeps the subscriptions started through launch until clearDisposables.
 */
interface DisposablesOwner {
    val disposables: CompositeDisposable

    fun launch(block: () -> Disposable) {
        disposables.add(block())
    }

    fun clearDisposables() {
        // Disposes every kept subscription. The container can still take new ones afterwards.
        disposables.clear()
    }
}
