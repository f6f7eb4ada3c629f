/*
 * Wraps the view_app_ad layout: a LinearLayout root with an image, a ProgressBar and a text view.
 * inflate creates the tree and passes it to bind. bind requires all three children and throws,
 * naming the first missing id.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;

public final class ViewAppAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgAppAd;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView2;

    private ViewAppAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAppAd,
            @NonNull ProgressBar progressBar, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.imgAppAd = imgAppAd;
        this.progressBar = progressBar;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAppAdBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root is not attached and gets no parent layout params. The caller
        // places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAppAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The parent only shapes layout params, and addView attaches
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_app_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAppAdBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.imgAppAd;
            ImageView imgAppAd = rootView.findViewById(id);
            if (imgAppAd == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            // All three lookups succeeded. The cast requires the layout root to be a LinearLayout.
            return new ViewAppAdBinding((LinearLayout) rootView, imgAppAd, progressBar, textView2);
        }
        // Checks run image, progress bar, then text, so if both imgAppAd and textView2 are absent,
        // the message names imgAppAd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
