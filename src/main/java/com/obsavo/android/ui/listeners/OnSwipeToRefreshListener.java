/*
 * Wires a swipe-to-refresh gesture to an Action when constructed: the constructor installs a
 * listener on the given view that calls the action's execute each time a refresh is triggered.
 */
package com.obsavo.android.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavo.operators.actions.Action;

public class OnSwipeToRefreshListener<I, T extends SwipeRefreshLayout> {

    public OnSwipeToRefreshListener(T view, Action action) {
        view.setOnRefreshListener(createOnRefreshListener(action));
    }

    private SwipeRefreshLayout.OnRefreshListener createOnRefreshListener(final Action action) {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                action.execute();
            }
        };
    }

}
