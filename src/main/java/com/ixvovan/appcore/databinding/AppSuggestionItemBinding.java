/*
 * Binds the app_suggestion_item layout: a ConstraintLayout root with a FrameLayout divider, two
 * ImageViews with ids sherwor and suggestion, and a TextView title. Instances come only from bind,
 * reached directly or after inflate. An instance exists only if all four children are found, so
 * every field is non-null.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;

public final class AppSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final ImageView sherwor;

  @NonNull
  public final ImageView suggestion;

  @NonNull
  public final TextView title;

  private AppSuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout divider, @NonNull ImageView sherwor, @NonNull ImageView suggestion,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.sherwor = sherwor;
    this.suggestion = suggestion;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards means the returned root is the layout's
    // own ConstraintLayout. Passing attachToParent as true requires a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.app_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSuggestionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go divider, sherwor, suggestion, title. If both sherwor and title are absent, id
      // holds sherwor's value when the block breaks, so the exception names id/sherwor and title
      // is never searched.
      id = R.id.divider;
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sherwor;
      ImageView sherwor = rootView.findViewById(id);
      if (sherwor == null) {
        break missingId;
      }

      id = R.id.suggestion;
      ImageView suggestion = rootView.findViewById(id);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new AppSuggestionItemBinding((ConstraintLayout) rootView, divider, sherwor, suggestion,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
