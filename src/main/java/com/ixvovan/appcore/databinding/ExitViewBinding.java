/*
 * Binds the exit_view layout, a ConstraintLayout root holding two Buttons, two Guidelines, an
 * ImageView, three SimpleDraweeViews, a LinearLayout with id suggestions and two TextViews. The
 * tree comes from inflate or from an existing view. bind resolves all eleven ids in field order
 * and returns a binding only when each is found; otherwise it throws with the resource name of the
 * first missing id.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ExitViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here btn_cancel is looked up as a Button, while the wallpaper preview binding looks up the
   * same id as an ImageButton; each binding searches only its own tree, so the two types do not
   * clash.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExit;

  /**
   * Guidelines are looked up and held like the other views, so removing one from the layout makes
   * bind throw even if no code reads this field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView;

  /**
   * The three SimpleDraweeView fields are filled from imgAppAd1, imgAppAd2 and imgAppAd3 in that
   * order; the view class in the layout must match, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imgAppAd1;

  @NonNull
  public final SimpleDraweeView imgAppAd2;

  @NonNull
  public final SimpleDraweeView imgAppAd3;

  @NonNull
  public final LinearLayout suggestions;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtSuggestion;

  private ExitViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnExit, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView imageView, @NonNull SimpleDraweeView imgAppAd1,
      @NonNull SimpleDraweeView imgAppAd2, @NonNull SimpleDraweeView imgAppAd3,
      @NonNull LinearLayout suggestions, @NonNull TextView title,
      @NonNull TextView txtSuggestion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.imgAppAd1 = imgAppAd1;
    this.imgAppAd2 = imgAppAd2;
    this.imgAppAd3 = imgAppAd3;
    this.suggestions = suggestions;
    this.title = title;
    this.txtSuggestion = txtSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself for bind; addView below attaches it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.exit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // A null from any of the eleven lookups breaks with id still set to that view. If imgAppAd2
      // and txt_suggestion are both missing, the message names id/imgAppAd2 and the later lookups
      // are skipped.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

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

      id = R.id.imgAppAd3;
      SimpleDraweeView imgAppAd3 = rootView.findViewById(id);
      if (imgAppAd3 == null) {
        break missingId;
      }

      id = R.id.suggestions;
      LinearLayout suggestions = rootView.findViewById(id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_suggestion;
      TextView txtSuggestion = rootView.findViewById(id);
      if (txtSuggestion == null) {
        break missingId;
      }

      return new ExitViewBinding((ConstraintLayout) rootView, btnCancel, btnExit, guideline,
          guideline2, imageView, imgAppAd1, imgAppAd2, imgAppAd3, suggestions, title, txtSuggestion);
    }
    // getResourceName gives the package:type/entry form of the failing id; the
    // NullPointerException reports a layout that lacks a required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
