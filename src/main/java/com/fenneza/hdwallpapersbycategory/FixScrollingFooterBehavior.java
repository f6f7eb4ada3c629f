/*
 * Extends the app-bar scrolling behaviour so that, whenever the app bar moves, the scrolling
 * child's bottom padding is reset to the app bar's top offset plus its total scroll range, after
 * the base class has positioned the child.
 */
package com.fenneza.hdwallpapersbycategory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() { }

    public FixScrollingFooterBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Only the first dependency seen is cached and reused for later calls.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean potentiallyChanged = super.onDependentViewChanged(parent, child, dependency);
        int dependencyBottomPadding = calculateBottomPadding(appBarLayout);
        boolean mustCorrectPadding = dependencyBottomPadding != child.getPaddingBottom();
        if (mustCorrectPadding) {
            child.setPadding(
                    child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    dependencyBottomPadding
            );
            child.requestLayout();
        }
        return mustCorrectPadding || potentiallyChanged;
    }

    private int calculateBottomPadding(AppBarLayout dependency) {
        // Example: scroll range 150 with top at -50 gives padding 100; with top at 0 it gives 150.
        return dependency.getTotalScrollRange() + dependency.getTop();
    }
}
