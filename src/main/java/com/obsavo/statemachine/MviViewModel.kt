/*
 * Keeps screen state as a fold over events: invoke publishes an event, and the serialized stream
 * is moved to the post-execution scheduler and reduced from initialState into a BehaviorSubject.
 * bindState turns parts of that state into LiveData, and both subscriptions are passed to launch.
 */
package com.obsavo.statemachine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obsavo.viewmodel.AbstractViewModel
import com.obsavo.viewmodel.executor.PostExecutionThread
import com.obsavo.viewmodel.mapNotNull
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class MviViewModel<State : Any, Event : Any>(
        initialState: State,
        internal val postExecutionThread: PostExecutionThread
) : AbstractViewModel() {

    internal val events = PublishSubject.create<Event>()
    internal val state = BehaviorSubject.create<State>()

    init {
        // Folds incoming events through reduce and publishes each resulting state
        launch {
            // serialize stops onNext calls from several threads from interleaving.
            events.serialize().observeOn(postExecutionThread.scheduler)
                    .scan(initialState, { s, e -> reduce(s, e) })
                    .subscribe(state::onNext)
        }
    }

    protected abstract fun reduce(state: State, event: Event): State

    infix fun <T> bindState(transformer: (State) -> T): LiveData<T> {
        return MutableLiveData<T>().apply {
            launch {
                // Repeats are judged by hashCode, so distinct values with equal hashes are
                // dropped.
                state
                        .distinctUntilChanged { it.hashCode() }
                        .mapNotNull { transformer(it) }
                        .distinctUntilChanged { it.hashCode() }
                        .observeOn(postExecutionThread.scheduler)
                        .subscribe {
                            value = it
                        }
            }
        }
    }

    infix fun invoke(event: Event) {
        events.onNext(event)
    }

    /**
     * Skips reduce, and scan keeps its own accumulator, so the next event is reduced from the last
     * reduced state, not this one.
     */
    fun setTestState(testState: State) {
        state.onNext(testState)
    }

    fun getCurrentState(): State = state.blockingFirst()
}
