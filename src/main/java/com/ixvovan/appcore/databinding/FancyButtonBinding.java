/*
 * Wraps the fancy_button layout: a LinearLayout root holding an image and a text, exposed as
 * fields. inflate builds the layout and calls bind. bind requires both children and throws, naming
 * the first absent id, if either is missing.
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

public final class FancyButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fancyImage;

    @NonNull
    public final TextView fancyText;

    private FancyButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView fancyImage,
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
    public static FancyButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout params, so the caller must add it
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FancyButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater. The parent only supplies layout params, and
        // addView below attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fancy_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FancyButtonBinding bind(@NonNull View rootView) {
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

            // Both children were found. The root cast requires the layout's top view to be a
            // LinearLayout.
            return new FancyButtonBinding((LinearLayout) rootView, fancyImage, fancyText);
        }
        // fancy_image is checked first, so if both children are missing, the message names
        // fancy_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
