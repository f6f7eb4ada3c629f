/*
 * Binds the main activity layout to typed fields. The bind method looks up each required child by
 * id in a fixed order and stops at the first lookup that returns null, throwing with that id's
 * resource name; when every lookup succeeds it builds the holder, including a nested binding for
 * the exit view. Both inflate overloads inflate the layout unattached, optionally add it to the
 * parent, and then pass the root to bind.
 */
package com.fenneza.hdwallpapersbycategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.controls.FancyButton;
import com.ixvovan.appcore.databinding.ExitViewBinding;
import com.fenneza.hdwallpapersbycategory.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsBefore;

  @NonNull
  public final FancyButton btnBest;

  @NonNull
  public final FancyButton btnFavourite;

  @NonNull
  public final FancyButton btnNew;

  @NonNull
  public final FancyButton btnShowMenu;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds a binding built from the found exit view container, not the container view itself; its
   * children are reached through that binding.
   */
  @NonNull
  public final ExitViewBinding exitViewContainer;

  /**
   * Refers to the same object as the root view, since bind fills it by casting the root rather
   * than by a lookup.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final LinearLayout rightLabels;

  @NonNull
  public final Button wasDownload3;

  @NonNull
  public final ImageView wasSet1;

  @NonNull
  public final TextView wasSet2;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adsBefore,
      @NonNull FancyButton btnBest, @NonNull FancyButton btnFavourite, @NonNull FancyButton btnNew,
      @NonNull FancyButton btnShowMenu, @NonNull FrameLayout container,
      @NonNull ExitViewBinding exitViewContainer, @NonNull ConstraintLayout mainContent,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressView,
      @NonNull LinearLayout rightLabels, @NonNull Button wasDownload3, @NonNull ImageView wasSet1,
      @NonNull TextView wasSet2) {
    this.rootView = rootView;
    this.adsBefore = adsBefore;
    this.btnBest = btnBest;
    this.btnFavourite = btnFavourite;
    this.btnNew = btnNew;
    this.btnShowMenu = btnShowMenu;
    this.container = container;
    this.exitViewContainer = exitViewContainer;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.rightLabels = rightLabels;
    this.wasDownload3 = wasDownload3;
    this.wasSet1 = wasSet1;
    this.wasSet2 = wasSet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root that bind expects;
    // attaching is done afterwards with addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A null lookup breaks out of this labelled block to the error path; the block ends in a
    // return, so the code below runs only after a break.
    missingId: {
      // Several ids come from the other package's generated R class while others come from this
      // package's R; each must resolve to a view inside this layout.
      id = com.ixvovan.birds_on_wallpapers.R.id.ads_before;
      LinearLayout adsBefore = rootView.findViewById(id);
      if (adsBefore == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.btn_best;
      FancyButton btnBest = rootView.findViewById(id);
      if (btnBest == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.btn_favourite;
      FancyButton btnFavourite = rootView.findViewById(id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.btn_new;
      FancyButton btnNew = rootView.findViewById(id);
      if (btnNew == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.btn_show_menu;
      FancyButton btnShowMenu = rootView.findViewById(id);
      if (btnShowMenu == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.exit_view_container;
      View exitViewContainer = rootView.findViewById(id);
      if (exitViewContainer == null) {
        break missingId;
      }
      // The found view is bound on its own through ExitViewBinding.bind before the remaining
      // lookups run.
      ExitViewBinding binding_exitViewContainer = ExitViewBinding.bind(exitViewContainer);

      // The root itself is used here, so bind throws ClassCastException when given a root that is
      // not a ConstraintLayout.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.progress_view;
      RelativeLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.right_labels;
      LinearLayout rightLabels = rootView.findViewById(id);
      if (rightLabels == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.was_download_3;
      Button wasDownload3 = rootView.findViewById(id);
      if (wasDownload3 == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.was_set_1;
      ImageView wasSet1 = rootView.findViewById(id);
      if (wasSet1 == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.was_set_2;
      TextView wasSet2 = rootView.findViewById(id);
      if (wasSet2 == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, adsBefore, btnBest, btnFavourite,
          btnNew, btnShowMenu, container, binding_exitViewContainer, mainContent, progressBar,
          progressView, rightLabels, wasDownload3, wasSet1, wasSet2);
    }
    // Turns the numeric id into its full resource name for the message; only the first missing
    // view is reported even if others are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
