package pl.obsavo.network.dagger

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * What the application's component hands out from NetworkModule; the network code reaches it
 * through DaggerProvider.component.
 */
interface NetworkComponent {
    fun getRetrofit(): Retrofit

    fun getOkHttpClient(): OkHttpClient
}
