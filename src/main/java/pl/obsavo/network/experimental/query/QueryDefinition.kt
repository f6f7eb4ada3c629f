package pl.obsavo.network.experimental.query

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * A query: how its request is built from the parameter P and how its answer R is read from the
 * response body. A status other than 2xx is a failure.
 */
class QueryDefinition<P, R : Any>(
        private val request: (P) -> Request,
        private val parse: (String) -> R
) {

    /**
     * Blocks the calling thread; Operation runs it on an IO thread.
     */
    internal fun execute(client: OkHttpClient, param: P): R =
            client.newCall(request(param)).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} from ${response.request.url}")
                // string() reads the whole body into memory; use closes the response whether parse
                // returns or throws.
                parse(response.body?.string() ?: throw IOException("No body from ${response.request.url}"))
            }
}
