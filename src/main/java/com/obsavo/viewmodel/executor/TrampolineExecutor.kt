/*
 * Runs each submitted Runnable at once on the calling thread, and exposes that as an RxJava
 * Scheduler.
 */
package com.obsavo.viewmodel.executor

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class TrampolineExecutor : ThreadExecutor {
    override fun execute(r: Runnable) {
        r.run()
    }

    override val scheduler: Scheduler = Schedulers.from(this)
}
