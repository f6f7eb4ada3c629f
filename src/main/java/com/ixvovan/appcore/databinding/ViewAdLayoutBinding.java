/*
 * Wraps the view_ad_layout layout, whose root is itself an AdView. rootView and adView therefore
 * refer to the same object. inflate builds the tree and calls bind, which needs no id lookups and
 * only checks the root for null and casts it.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

public final class ViewAdLayoutBinding implements ViewBinding {
    @NonNull
    private final AdView rootView;

    @NonNull
    public final AdView adView;

    private ViewAdLayoutBinding(@NonNull AdView rootView, @NonNull AdView adView) {
        this.rootView = rootView;
        this.adView = adView;
    }

    @Override
    @NonNull
    public AdView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the AdView is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done by addView below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAdLayoutBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with the message rootView when given null. There are no
        // child lookups whose failure could report an id.
        Objects.requireNonNull(rootView, "rootView");

        // The root itself is the ad view, so no lookup can fail. A root of any other type throws
        // ClassCastException here.
        AdView adView = (AdView) rootView;

        return new ViewAdLayoutBinding((AdView) rootView, adView);
    }
}
