/*
 * Pings the provider's servers on an IO thread through PingHelper and applies the result on the
 * main thread. Servers with no entry in the returned map are dropped, the rest go into
 * serverTimes, and the fastest one with a time below Double.MAX_VALUE becomes current. A failed
 * run is only logged.
 */
package com.ixvovan.appcore.actions.pings

import android.util.Log
import com.ixvovan.appcore.dagger.ServersProvider
import com.ixvovan.core.ping.PingHelper
import com.obsavo.operators.actions.ParametrizedAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Pings the servers off the main thread, keeps the times and makes the fastest one that answered
 * the current server.
 */
class BestServerAction : ParametrizedAction<ServersProvider> {

    override fun execute(param: ServersProvider) {
        // A null server list becomes an empty one, and the copy fixes which servers are matched
        // against the times later.
        val servers = param.servers.orEmpty().toList()
        Single.fromCallable {
            PingHelper { Log.d("PING", it) }.getServersPings(*servers.map { it.address }.toTypedArray())
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ times ->
                    val measured = servers.filter { times.containsKey(it.address) }
                    param.serverTimes = measured.associate { it.address to Pair(it, times.getValue(it.address)) }
                    // When no server qualifies, including when the list is empty, currentServer
                    // keeps its old value.
                    measured.filter { times.getValue(it.address) < Double.MAX_VALUE }
                            .minByOrNull { times.getValue(it.address) }
                            ?.let { param.currentServer = it }
                }, { Log.e("PING", "Pinging the servers failed", it) })
    }
}
