/*
 * Wraps the view_single_wallpaper_bottom_buttons layout: like, rate-down, rate-up, set-as and
 * share buttons under a LinearLayout root. inflate builds the tree and calls bind. bind looks up
 * the five buttons by id and throws on the first missing one. linearLayout2 is not looked up; it
 * is the root itself, so rootView and linearLayout2 refer to the same object.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;

public final class ViewSingleWallpaperBottomButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnLike;

    @NonNull
    public final Button btnRateDown;

    @NonNull
    public final Button btnRateUp;

    @NonNull
    public final ImageButton btnSetAs;

    @NonNull
    public final ImageButton btnShare;

    @NonNull
    public final LinearLayout linearLayout2;

    private ViewSingleWallpaperBottomButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnLike, @NonNull Button btnRateDown, @NonNull Button btnRateUp,
            @NonNull ImageButton btnSetAs, @NonNull ImageButton btnShare,
            @NonNull LinearLayout linearLayout2) {
        this.rootView = rootView;
        this.btnLike = btnLike;
        this.btnRateDown = btnRateDown;
        this.btnRateUp = btnRateUp;
        this.btnSetAs = btnSetAs;
        this.btnShare = btnShare;
        this.linearLayout2 = linearLayout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSingleWallpaperBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without parent layout params. The caller
        // must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSingleWallpaperBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The parent only supplies layout params, and attaching
        // happens through addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_single_wallpaper_bottom_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSingleWallpaperBottomButtonsBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // The five button lookups run in field order. The two rating buttons are Buttons,
            // while like, set-as and share are ImageButtons.
            id = R.id.btnLike;
            ImageButton btnLike = rootView.findViewById(id);
            if (btnLike == null) {
                break missingId;
            }

            id = R.id.btnRateDown;
            Button btnRateDown = rootView.findViewById(id);
            if (btnRateDown == null) {
                break missingId;
            }

            id = R.id.btnRateUp;
            Button btnRateUp = rootView.findViewById(id);
            if (btnRateUp == null) {
                break missingId;
            }

            id = R.id.btnSetAs;
            ImageButton btnSetAs = rootView.findViewById(id);
            if (btnSetAs == null) {
                break missingId;
            }

            id = R.id.btnShare;
            ImageButton btnShare = rootView.findViewById(id);
            if (btnShare == null) {
                break missingId;
            }

            // Taken from the root instead of a lookup, so it can never be reported missing. It
            // fails only if the root is not a LinearLayout.
            LinearLayout linearLayout2 = (LinearLayout) rootView;

            // Reached after all five buttons are found. The root appears twice, as the private
            // root and as linearLayout2.
            return new ViewSingleWallpaperBottomButtonsBinding((LinearLayout) rootView, btnLike,
                    btnRateDown, btnRateUp, btnSetAs, btnShare, linearLayout2);
        }
        // id holds the first failed button lookup. For example, a tree lacking btnSetAs and
        // btnShare reports btnSetAs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
