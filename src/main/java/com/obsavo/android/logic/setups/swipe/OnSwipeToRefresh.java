/*
 * Adapts a refresh listener into a Setup step: setup installs the stored listener on the given
 * layout, replacing any listener set there before.
 */
package com.obsavo.android.logic.setups.swipe;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavo.operators.setups.Setup;

public class OnSwipeToRefresh<V extends SwipeRefreshLayout> implements Setup<V> {

    private SwipeRefreshLayout.OnRefreshListener onRefresh;

    public OnSwipeToRefresh(SwipeRefreshLayout.OnRefreshListener onRefresh) {
        this.onRefresh = onRefresh;
    }

    /**
     * The static factory lets the layout type V be inferred at the call site.
     */
    public static <V extends SwipeRefreshLayout> OnSwipeToRefresh<V> onRefresh(SwipeRefreshLayout.OnRefreshListener executor) {
        return new OnSwipeToRefresh<>(executor);
    }

    @Override
    public void setup(V content) {
        content.setOnRefreshListener(onRefresh);
    }
}
