/*
 * Wraps the fragment_card_category_grid layout, whose root is a ConstraintLayout. It exposes two
 * menu image buttons, a suggestions RecyclerView and the LinearLayout that contains the
 * suggestions. inflate creates the tree and calls bind. bind resolves the four children in field
 * order and throws on the first missing id. The fields are fixed once built, so callers can keep
 * the holder for the life of the view tree.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;

public final class FragmentCardCategoryGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnCloseMenu;

    @NonNull
    public final ImageButton btnShowMenu;

    @NonNull
    public final RecyclerView recyclerViewSuggestions;

    @NonNull
    public final LinearLayout suggestionsContent;

    private FragmentCardCategoryGridBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnCloseMenu, @NonNull ImageButton btnShowMenu,
            @NonNull RecyclerView recyclerViewSuggestions,
            @NonNull LinearLayout suggestionsContent) {
        this.rootView = rootView;
        this.btnCloseMenu = btnCloseMenu;
        this.btnShowMenu = btnShowMenu;
        this.recyclerViewSuggestions = recyclerViewSuggestions;
        this.suggestionsContent = suggestionsContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent layout params and is not attached. The caller
        // must add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. The parent only shapes layout params, and addView attaches
        // afterwards if requested. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_card_category_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCardCategoryGridBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btn_close_menu;
            ImageButton btnCloseMenu = rootView.findViewById(id);
            if (btnCloseMenu == null) {
                break missingId;
            }

            id = R.id.btn_show_menu;
            ImageButton btnShowMenu = rootView.findViewById(id);
            if (btnShowMenu == null) {
                break missingId;
            }

            // The id name mixes camel and snake case as recyclerView_suggestions. It must match
            // the layout exactly, or this lookup returns null and bind fails.
            id = R.id.recyclerView_suggestions;
            RecyclerView recyclerViewSuggestions = rootView.findViewById(id);
            if (recyclerViewSuggestions == null) {
                break missingId;
            }

            id = R.id.suggestions_content;
            LinearLayout suggestionsContent = rootView.findViewById(id);
            if (suggestionsContent == null) {
                break missingId;
            }

            // All four children exist at this point. The cast fails unless the layout's top view
            // is a ConstraintLayout.
            return new FragmentCardCategoryGridBinding((ConstraintLayout) rootView, btnCloseMenu,
                    btnShowMenu, recyclerViewSuggestions, suggestionsContent);
        }
        // Since lookups run in field order, a tree missing both btn_show_menu and
        // suggestions_content reports btn_show_menu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
