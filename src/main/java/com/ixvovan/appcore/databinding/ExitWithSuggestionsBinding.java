/*
 * Holds typed references to the exit_with_suggestions layout: its cancel, close and exit buttons,
 * content area, two SimpleDraweeView images, the suggestions row and a text view. inflate builds
 * the layout and hands the root to bind. bind looks up all eight children by id in a fixed order
 * and fails on the first that is missing. The resulting holder keeps the same views for its whole
 * lifetime. The first four ids and textView3 are the same ids that ExitWithRateBinding looks up,
 * so code handling the shared buttons can treat both layouts alike.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ExitWithSuggestionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final Button btnExit;

    @NonNull
    public final ConstraintLayout content;

    /**
     * Both ad images are SimpleDraweeView views from the drawee library rather than plain
     * ImageViews, so code that sets their images goes through that view type's API.
     */
    @NonNull
    public final SimpleDraweeView imgAppAd1;

    @NonNull
    public final SimpleDraweeView imgAppAd2;

    @NonNull
    public final LinearLayout suggestions;

    @NonNull
    public final TextView textView3;

    private ExitWithSuggestionsBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCancel, @NonNull ImageButton btnClose, @NonNull Button btnExit,
            @NonNull ConstraintLayout content, @NonNull SimpleDraweeView imgAppAd1,
            @NonNull SimpleDraweeView imgAppAd2, @NonNull LinearLayout suggestions,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnExit = btnExit;
        this.content = content;
        this.imgAppAd1 = imgAppAd1;
        this.imgAppAd2 = imgAppAd2;
        this.suggestions = suggestions;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitWithSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params, and the
        // caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitWithSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent only shapes the root's layout params, and
        // attachment is done separately below. Passing attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.exit_with_suggestions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExitWithSuggestionsBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageButton btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            Button btnExit = rootView.findViewById(id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // imgAppAd1 and imgAppAd2 are separate ids. Each must be present, or bind fails on the
            // one found missing first.
            id = R.id.imgAppAd1;
            SimpleDraweeView imgAppAd1 = rootView.findViewById(id);
            if (imgAppAd1 == null) {
                break missingId;
            }

            id = R.id.imgAppAd2;
            SimpleDraweeView imgAppAd2 = rootView.findViewById(id);
            if (imgAppAd2 == null) {
                break missingId;
            }

            id = R.id.suggestions;
            LinearLayout suggestions = rootView.findViewById(id);
            if (suggestions == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            // All eight lookups succeeded at this point. The root cast throws ClassCastException
            // unless the layout's top view is a RelativeLayout.
            return new ExitWithSuggestionsBinding((RelativeLayout) rootView, btnCancel, btnClose,
                    btnExit, content, imgAppAd1, imgAppAd2, suggestions, textView3);
        }
        // The name comes from the id of the lookup that broke out. For example, if only
        // suggestions is missing, the six earlier lookups pass and the message names suggestions.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
