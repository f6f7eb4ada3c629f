package com.ixvovan.core.communication.server

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.ixvovan.core.models.response.ServerResponse
import okhttp3.Request
import pl.obsavo.network.experimental.query.QueryDefinition

/**
 * The query the splash runs: a GET of the config at the parameter's address.
 */
class ServerConfigServerQuery {
    companion object {
        /**
         * Gson returns null for an empty body. That becomes a parse error instead of a null config
         * reaching the caller.
         */
        val definition = QueryDefinition<ServerConfigParam, ServerResponse>(
                { param -> Request.Builder().url(param.address).build() },
                { body -> Gson().fromJson(body, ServerResponse::class.java) ?: throw JsonParseException("Empty config") }
        )
    }
}
