/*
 * Holds typed references to the buttons, image and text of the exit_with_rate layout, so callers
 * use fields instead of looking views up by id. Both inflate overloads build the layout and pass
 * its root to bind. bind finds each required child by id and stops at the first one that is
 * absent, throwing with that view's resource name. Otherwise it returns a holder whose fields
 * never change afterwards. bind can also be called directly on a tree inflated elsewhere, provided
 * its root is a RelativeLayout.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;

public final class ExitWithRateBinding implements ViewBinding {
    /**
     * The root is kept private and reached only through getRoot, which returns the same instance
     * every time.
     */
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

    @NonNull
    public final ImageView rateView;

    @NonNull
    public final TextView textView3;

    private ExitWithRateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
            @NonNull ImageButton btnClose, @NonNull Button btnExit,
            @NonNull ConstraintLayout content, @NonNull ImageView rateView,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnExit = btnExit;
        this.content = content;
        this.rateView = rateView;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitWithRateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no layout params from a parent and attaches it nowhere, so
        // the caller must add the returned root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitWithRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent is passed only so the root gets
        // layout params suited to it, and attaching happens one step later through addView. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.exit_with_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExitWithRateBinding bind(@NonNull View rootView) {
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

            id = R.id.rate_view;
            ImageView rateView = rootView.findViewById(id);
            if (rateView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a RelativeLayout.
            return new ExitWithRateBinding((RelativeLayout) rootView, btnCancel, btnClose, btnExit,
                    content, rateView, textView3);
        }
        // id still holds the first missing lookup's id. Checks run in field order, so a tree
        // lacking both btn_close and content reports only btn_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
