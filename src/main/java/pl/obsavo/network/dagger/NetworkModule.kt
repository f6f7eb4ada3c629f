/*
 * Builds the app's one OkHttpClient and the Retrofit that uses it, both singletons. Retrofit
 * receives the client as a parameter, so every service gets the same timeouts and, when logging is
 * on, the same interceptor. The interceptor logs each request's method, address, status and time,
 * and logs transport failures before passing them on.
 */
package pl.obsavo.network.dagger

import android.util.Log
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * The HTTP client and the Retrofit for baseAddress. Connecting and reading each give up after
 * timeoutMs; with logRequests every request and its outcome are logged under "Network".
 */
@Module
class NetworkModule(
        private val baseAddress: String,
        private val logRequests: Boolean,
        private val timeoutMs: Long
) {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        // The interceptor is added only when logRequests is true, so without it requests go out
        // unlogged.
        if (logRequests) builder.addInterceptor(logInterceptor())
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(baseAddress)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    private fun logInterceptor() = Interceptor { chain ->
        val request = chain.request()
        val start = System.nanoTime()
        try {
            chain.proceed(request).also {
                // Elapsed nanoseconds divided by 1_000_000 give whole milliseconds, rounded down:
                // 2_500_000 ns logs as 2 ms.
                Log.d(TAG, "${request.method} ${request.url} -> ${it.code} in ${(System.nanoTime() - start) / 1_000_000} ms")
            }
        } catch (e: IOException) {
            Log.d(TAG, "${request.method} ${request.url} failed", e)
            // Rethrowing hands the IOException on to the caller, so logging never hides a failed
            // request.
            throw e
        }
    }

    private companion object {
        const val TAG = "Network"
    }
}
