package com.obsavo.android.logic.initializers

import android.view.View
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.fillers.ViewProvider
import com.obsavo.operators.setups.Setup

/**
 * Collects a screen's setup steps in order; execute runs them all, and may run them again.
 */
class InitializerManger {

    private val steps = mutableListOf<Action>()

    fun addAction(action: Action) {
        steps.add(action)
    }

    fun <V : View> add(setup: Setup<V>, provider: ViewProvider<V>) {
        // The view is fetched when the step runs, not when it is added.
        steps.add(Action { setup.setup(provider.view) })
    }

    fun addOnClick(action: Action, provider: ViewProvider<View>) {
        // Each run sets the listener again and replaces the one set before.
        steps.add(Action { provider.view.setOnClickListener { action.execute() } })
    }

    fun addOnClick(action: ParametrizedAction<View>, provider: ViewProvider<View>) {
        steps.add(Action { provider.view.setOnClickListener { action.execute(it) } })
    }

    /**
     * The value is read from provider on each run and handed to the filler.
     */
    fun <T> addFillers(filler: ParametrizedAction<in T>, provider: () -> T) {
        steps.add(Action { filler.execute(provider()) })
    }

    fun execute() {
        // Steps run in the order they were added. A step that throws stops the rest.
        steps.forEach { it.execute() }
    }
}
