package pl.obsavo.network.experimental.builder

import android.util.Log
import com.obsavo.android.dagger.DaggerProvider
import com.obsavo.operators.actions.ParametrizedAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.obsavo.network.dagger.NetworkComponent
import pl.obsavo.network.experimental.query.QueryDefinition
import retrofit2.Call
import retrofit2.HttpException
import java.io.IOException

/**
 * Starts an operation against the server: a method of a Retrofit service or a query. Both use the
 * client of the application's NetworkComponent.
 */
class OperationBuilderImpl {

    fun <S : Any> forService(service: Class<S>): ServiceOperationBuilder<S> = ServiceOperationBuilder(service)

    /**
     * A query uses the client only, so Retrofit's base address and converter don't apply to it.
     */
    fun <P, R : Any> forQuery(definition: QueryDefinition<P, R>): OperationBuilder<P, R> =
            OperationBuilder { component, param -> definition.execute(component.getOkHttpClient(), param) }
}

/**
 * One call of a Retrofit service, made from the parameters the operation is executed with.
 */
fun interface ServiceMethod<S, P, R> {
    /**
     * Must return a new, unexecuted Call each time, since a Retrofit Call can be executed only
     * once.
     */
    fun call(service: S, parameters: P): Call<R>
}

class ServiceOperationBuilder<S : Any> internal constructor(private val service: Class<S>) {

    /**
     * A status other than 2xx, or an empty body, is a failure.
     */
    fun <P, R : Any> executeMethod(method: ServiceMethod<S, P, R>): OperationBuilder<P, R> =
            OperationBuilder { component, param ->
                val response = method.call(component.getRetrofit().create(service), param).execute()
                // HttpException keeps the response, so onFailure can read its code.
                if (!response.isSuccessful) throw HttpException(response)
                // A 204 or any other empty body ends here as an IOException, since R can't be
                // null.
                response.body() ?: throw IOException("No body from ${response.raw().request.url}")
            }
}

/**
 * Collects the callbacks. Unless skipProgress is called, the operation logs when it starts and ends.
 */
class OperationBuilder<P, R : Any> internal constructor(private val call: (NetworkComponent, P) -> R) {

    /**
     * The defaults do nothing, so an unset callback drops the result or the error unnoticed.
     */
    private var onResult = ParametrizedAction<R> { }
    private var onFailure = ParametrizedAction<Throwable> { }
    private var reportProgress = true

    fun onResult(action: ParametrizedAction<R>): OperationBuilder<P, R> = apply { onResult = action }

    fun onFailure(action: ParametrizedAction<Throwable>): OperationBuilder<P, R> = apply { onFailure = action }

    fun skipProgress(): OperationBuilder<P, R> = apply { reportProgress = false }

    /**
     * The operation takes the callbacks set so far; later calls on this builder don't change it.
     */
    fun build(): Operation<P, R> = Operation(call, onResult, onFailure, reportProgress)
}

/**
 * Each execute makes the call on an IO thread; then onResult or onFailure runs once on the main
 * thread.
 */
class Operation<P, R : Any> internal constructor(
        private val call: (NetworkComponent, P) -> R,
        private val onResult: ParametrizedAction<R>,
        private val onFailure: ParametrizedAction<Throwable>,
        private val reportProgress: Boolean
) {

    /**
     * The returned disposable isn't kept: once started, the call runs to its end and a callback
     * runs regardless of what became of the caller. doOnSubscribe logs on the calling thread;
     * doAfterTerminate logs on the main thread after the callback.
     */
    fun execute(param: P) {
        // The component is read at each execute, not at build. If it isn't a NetworkComponent, the
        // ClassCastException is thrown inside the Single and reaches onFailure.
        Single.fromCallable { call(DaggerProvider.component as NetworkComponent, param) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (reportProgress) Log.d(TAG, "Operation started") }
                .doAfterTerminate { if (reportProgress) Log.d(TAG, "Operation ended") }
                .subscribe({ onResult.execute(it) }, { onFailure.execute(it) })
    }

    private companion object {
        const val TAG = "Operation"
    }
}
