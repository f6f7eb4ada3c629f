/*
 * Binds a small label control layout: a text label and an edit field under a LinearLayout root.
 * The bind method looks up the edit field first, then the label, and throws naming the first id
 * that is missing.
 */
package com.fenneza.hdwallpapersbycategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenneza.hdwallpapersbycategory.R;

public final class LabelViewControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etbContent;

  @NonNull
  public final TextView label;

  private LabelViewControlBinding(@NonNull LinearLayout rootView, @NonNull EditText etbContent,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.etbContent = etbContent;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelViewControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the LinearLayout root; attaching happens through
    // addView when requested.
    View root = inflater.inflate(R.layout.label_view_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelViewControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etb_content;
      EditText etbContent = rootView.findViewById(id);
      if (etbContent == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LabelViewControlBinding((LinearLayout) rootView, etbContent, label);
    }
    // Reports only the first missing id, e.g. the edit field when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
