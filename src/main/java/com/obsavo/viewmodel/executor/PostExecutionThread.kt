package com.obsavo.viewmodel.executor

import io.reactivex.rxjava3.core.Scheduler

/**
 * The scheduler that results are delivered on.
 */
interface PostExecutionThread {
    /**
     * Results are observed on this scheduler.
     */
    val scheduler: Scheduler
}
