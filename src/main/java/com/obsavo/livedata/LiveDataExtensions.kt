/*
 * LiveData helpers: factories with or without a starting value, null checks on the current value,
 * and infix operators mostly delegating to Transformations, with filter built on MediatorLiveData.
 */
package com.obsavo.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

fun <T> emptyLiveData(): LiveData<T> = MutableLiveData<T>()

fun <T> liveDataOf(value: T): LiveData<T> = mutableLiveDataOf(value)

/**
 * postValue delivers later on the main thread, so value stays null until that post runs.
 */
fun <T> mutableLiveDataOf(value: T): MutableLiveData<T> = MutableLiveData<T>().apply { postValue(value) }

fun <T> LiveData<T>.hasValue() = value != null

fun <T> LiveData<T>.hasNoValue() = value == null

infix fun <P, N> LiveData<P>.map(transformation: (P) -> N): LiveData<N> = Transformations.map(this, transformation)

infix fun <P, N> LiveData<P>.switchMap(action: (P) -> LiveData<N>): LiveData<N> = Transformations.switchMap(this, action)

/**
 * Rejected values are dropped, and the source is only observed while the mediator has active
 * observers.
 */
infix fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> = MediatorLiveData<T>().apply {
    addSource(this@filter) {
        if (predicate.invoke(it)) {
            postValue(it)
        }
    }
}

fun <P> LiveData<P>.distinctUntilChanged(): LiveData<P> = Transformations.distinctUntilChanged(this)

fun <T> singleLiveEventOf(value: T): SingleLiveEvent<T> = SingleLiveEvent<T>().apply { postValue(value) }
