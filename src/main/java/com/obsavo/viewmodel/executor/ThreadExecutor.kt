package com.obsavo.viewmodel.executor

import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.Executor

/**
 * An executor for background work, with a scheduler over it.
 */
interface ThreadExecutor : Executor {
    /**
     * For places that need an Rx scheduler instead of this Executor.
     */
    val scheduler: Scheduler
}
