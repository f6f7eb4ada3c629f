/*
 * Binds the change_page_dialog layout: a LinearLayout root with an EditText etb_page and a
 * TextView title, exposed as final fields. bind checks both ids in that order under the root and
 * throws, naming the first one missing. The inflate overloads inflate the layout and delegate to
 * bind.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;

public final class ChangePageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etbPage;

  @NonNull
  public final TextView title;

  private ChangePageDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etbPage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.etbPage = etbPage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root rather than the parent; a given parent only shapes the root's
    // layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout.change_page_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePageDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.etb_page;
      // If the view with id etb_page exists but is not an EditText, this assignment throws
      // ClassCastException before the null check.
      EditText etbPage = rootView.findViewById(id);
      if (etbPage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ChangePageDialogBinding((LinearLayout) rootView, etbPage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
