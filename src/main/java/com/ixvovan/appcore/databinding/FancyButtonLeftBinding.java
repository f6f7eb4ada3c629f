/*
 * Wraps the fancy_button_left layout with the same two children, fancy_image and fancy_text, that
 * FancyButtonBinding uses. Only the inflated layout resource differs. inflate builds the layout
 * and passes the root to bind, which needs both ids present and a LinearLayout root. Because bind
 * only checks ids and the root type, it also accepts a tree inflated from fancy_button.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;

public final class FancyButtonLeftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fancyImage;

    @NonNull
    public final TextView fancyText;

    private FancyButtonLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView fancyImage,
            @NonNull TextView fancyText) {
        this.rootView = rootView;
        this.fancyImage = fancyImage;
        this.fancyText = fancyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FancyButtonLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout params. The
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FancyButtonLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The parent is used only for layout params, and attaching
        // happens through addView when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fancy_button_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FancyButtonLeftBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.fancy_image;
            ImageView fancyImage = rootView.findViewById(id);
            if (fancyImage == null) {
                break missingId;
            }

            id = R.id.fancy_text;
            TextView fancyText = rootView.findViewById(id);
            if (fancyText == null) {
                break missingId;
            }

            // Reached after both lookups succeed. The cast throws ClassCastException if the root
            // is not a LinearLayout.
            return new FancyButtonLeftBinding((LinearLayout) rootView, fancyImage, fancyText);
        }
        // Holds the id of the first failed lookup. The order is image then text, so that is the
        // one the message names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
