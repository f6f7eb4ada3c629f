package com.obsavo.viewmodel

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

// Null results are dropped: Maybe.fromCallable completes empty when the callable returns null.
fun <T, R> Observable<T>.mapNotNull(transform: (T) -> R?): Observable<R> = flatMapMaybe { t ->
    Maybe.fromCallable {
        // Any exception thrown by transform becomes an error of the stream.
        transform(t)
    }
}
