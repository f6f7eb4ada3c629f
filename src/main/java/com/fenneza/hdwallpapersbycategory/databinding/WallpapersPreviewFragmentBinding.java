/*
 * Binds the views of the wallpaper preview layout to typed fields. Both inflate methods load the
 * layout and pass its root to bind. bind finds each child by id in a fixed order and builds the
 * binding, or throws naming the first id it could not find.
 */
package com.fenneza.hdwallpapersbycategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvovan.appcore.controls.FancyButton;
import com.fenneza.hdwallpapersbycategory.R;

public final class WallpapersPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final LinearLayout noFavoriteMessage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FancyButton textFavourite;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private WallpapersPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPrevious,
      @NonNull LinearLayout noFavoriteMessage, @NonNull ViewPager2 pager,
      @NonNull FancyButton textFavourite) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.noFavoriteMessage = noFavoriteMessage;
    this.pager = pager;
    this.textFavourite = textFavourite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpapersPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly to add the
   * view.
   */
  @NonNull
  public static WallpapersPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent still supplies layout params, and inflate returns the
    // layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.wallpapers_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpapersPreviewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, with id still holding
    // the lookup that failed.
    missingId: {
      id = com.ixvovan.birds_on_wallpapers.R.id.btn_next;
      ImageButton btnNext = (ImageButton) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.btn_previous;
      ImageButton btnPrevious = (ImageButton) rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.no_favorite_message;
      LinearLayout noFavoriteMessage = (LinearLayout) rootView.findViewById(id);
      if (noFavoriteMessage == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.pager;
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text_favourite;
      FancyButton textFavourite = (FancyButton) rootView.findViewById(id);
      if (textFavourite == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new WallpapersPreviewFragmentBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          noFavoriteMessage, pager, textFavourite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
