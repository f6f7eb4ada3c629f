/*
 * Wraps the fragment_category_grid layout: a RelativeLayout root with a close-search button, a
 * RecyclerView, empty-list, load-error and search texts, a loading ProgressBar and a search bar
 * container. inflate builds the tree and passes it to bind. bind resolves all seven children by id
 * and throws on the first one absent. The holder's fields are final, so it keeps the views it
 * found at bind time.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;

public final class FragmentCategoryGridBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnCloseSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmptyList;

    @NonNull
    public final TextView tvLoadError;

    @NonNull
    public final TextView tvSearchText;

    @NonNull
    public final ProgressBar viewLoading;

    @NonNull
    public final RelativeLayout viewSearch;

    private FragmentCategoryGridBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton btnCloseSearch, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvEmptyList, @NonNull TextView tvLoadError,
            @NonNull TextView tvSearchText, @NonNull ProgressBar viewLoading,
            @NonNull RelativeLayout viewSearch) {
        this.rootView = rootView;
        this.btnCloseSearch = btnCloseSearch;
        this.recyclerView = recyclerView;
        this.tvEmptyList = tvEmptyList;
        this.tvLoadError = tvLoadError;
        this.tvSearchText = tvSearchText;
        this.viewLoading = viewLoading;
        this.viewSearch = viewSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params and no attachment. The caller adds the root
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. The parent only supplies layout params, and
        // addView below does the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_category_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryGridBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // The seven lookups run in field order, and bind breaks at the first null. Later ids
            // are not checked once one fails.
            id = R.id.btnCloseSearch;
            ImageButton btnCloseSearch = rootView.findViewById(id);
            if (btnCloseSearch == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvEmptyList;
            TextView tvEmptyList = rootView.findViewById(id);
            if (tvEmptyList == null) {
                break missingId;
            }

            id = R.id.tvLoadError;
            TextView tvLoadError = rootView.findViewById(id);
            if (tvLoadError == null) {
                break missingId;
            }

            id = R.id.tvSearchText;
            TextView tvSearchText = rootView.findViewById(id);
            if (tvSearchText == null) {
                break missingId;
            }

            id = R.id.viewLoading;
            ProgressBar viewLoading = rootView.findViewById(id);
            if (viewLoading == null) {
                break missingId;
            }

            id = R.id.viewSearch;
            // viewSearch is a RelativeLayout child distinct from the root. Both must be
            // RelativeLayout instances for the lookup and the root cast to succeed.
            RelativeLayout viewSearch = rootView.findViewById(id);
            if (viewSearch == null) {
                break missingId;
            }

            // Only reached when all seven children were found. The root cast throws
            // ClassCastException if the layout's top view is not a RelativeLayout.
            return new FragmentCategoryGridBinding((RelativeLayout) rootView, btnCloseSearch,
                    recyclerView, tvEmptyList, tvLoadError, tvSearchText, viewLoading, viewSearch);
        }
        // id keeps the failing lookup's value. For example, if only viewLoading is missing, the
        // five lookups before it pass and the message names viewLoading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
