/*
 * Helpers to fire a Unit event and to rewrap each non-null value in a fresh SingleLiveEvent.
 */
package com.obsavo.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

fun SingleLiveEvent<Unit>.call() {
    value = Unit
}

fun <T> LiveData<T>.asSingleLiveEvent(): LiveData<T> {
    return Transformations.switchMap(this) { data ->
        SingleLiveEvent<T>().apply {
            if (data != null) {
                postValue(data)
            }
        }
    }
}
