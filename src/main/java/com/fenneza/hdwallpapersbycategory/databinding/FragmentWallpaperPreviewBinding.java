/*
 * Binds the wallpaper preview fragment layout to typed fields for its action buttons, index text,
 * image view, options bar and progress views. Lookups in bind run in declaration order and the
 * first absent id ends them, raising an error that names that id; once all succeed a holder of the
 * found views is returned. The two inflate overloads differ only in whether a parent is supplied
 * and the new root is added to it.
 */
package com.fenneza.hdwallpapersbycategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.controls.FancyButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenneza.hdwallpapersbycategory.R;
import com.obsavo.wallpaper_support.controls.FakeBottomView;

public final class FragmentWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FancyButton btnDownload;

  @NonNull
  public final FancyButton btnFavourite;

  @NonNull
  public final FancyButton btnOptions;

  @NonNull
  public final FancyButton btnSetLockScreen;

  @NonNull
  public final FancyButton btnSetMainScreen;

  @NonNull
  public final FancyButton btnSetSystem;

  @NonNull
  public final FancyButton btnShare;

  @NonNull
  public final TextView elementIndex;

  @NonNull
  public final FakeBottomView fakeBottomNavigationBar;

  /**
   * Fresco's image view; inflating the layout requires Fresco to have been initialized, which
   * AppBase.onCreate does at startup.
   */
  @NonNull
  public final SimpleDraweeView myImageView;

  @NonNull
  public final ConstraintLayout optionsBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  /**
   * Alias of the root, filled by casting the root view in bind instead of a lookup, so it and
   * getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout rl;

  private FragmentWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FancyButton btnDownload, @NonNull FancyButton btnFavourite,
      @NonNull FancyButton btnOptions, @NonNull FancyButton btnSetLockScreen,
      @NonNull FancyButton btnSetMainScreen, @NonNull FancyButton btnSetSystem,
      @NonNull FancyButton btnShare, @NonNull TextView elementIndex,
      @NonNull FakeBottomView fakeBottomNavigationBar, @NonNull SimpleDraweeView myImageView,
      @NonNull ConstraintLayout optionsBar, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressContainer, @NonNull ConstraintLayout rl) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnFavourite = btnFavourite;
    this.btnOptions = btnOptions;
    this.btnSetLockScreen = btnSetLockScreen;
    this.btnSetMainScreen = btnSetMainScreen;
    this.btnSetSystem = btnSetSystem;
    this.btnShare = btnShare;
    this.elementIndex = elementIndex;
    this.fakeBottomNavigationBar = fakeBottomNavigationBar;
    this.myImageView = myImageView;
    this.optionsBar = optionsBar;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.rl = rl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds the root to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the inflated root, not the parent, is returned; when
    // attachToParent is true the root is added to parent afterwards, which fails with a null
    // parent.
    View root = inflater.inflate(R.layout.fragment_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperPreviewBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path knows which id failed.
    int id;
    // Breaking out of this labelled block is the only way to reach the throw below; a complete set
    // of views returns from inside it.
    missingId: {
      id = R.id.btn_download;
      FancyButton btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      // Ids here mix this package's R class with the other package's generated R class; whichever
      // class supplies it, the id must match a view in this layout.
      id = com.ixvovan.birds_on_wallpapers.R.id.btn_favourite;
      FancyButton btnFavourite = rootView.findViewById(id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.btn_options;
      FancyButton btnOptions = rootView.findViewById(id);
      if (btnOptions == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.btn_set_lock_screen;
      FancyButton btnSetLockScreen = rootView.findViewById(id);
      if (btnSetLockScreen == null) {
        break missingId;
      }

      id = R.id.btn_set_main_screen;
      FancyButton btnSetMainScreen = rootView.findViewById(id);
      if (btnSetMainScreen == null) {
        break missingId;
      }

      id = R.id.btn_set_system;
      FancyButton btnSetSystem = rootView.findViewById(id);
      if (btnSetSystem == null) {
        break missingId;
      }

      id = R.id.btn_share;
      FancyButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = com.ixvovan.birds_on_wallpapers.R.id.elementIndex;
      TextView elementIndex = rootView.findViewById(id);
      if (elementIndex == null) {
        break missingId;
      }

      id = R.id.fake_bottomNavigationBar;
      // The cast is implicit in findViewById, so a view of another type under this id fails with
      // ClassCastException.
      FakeBottomView fakeBottomNavigationBar = rootView.findViewById(id);
      if (fakeBottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.my_image_view;
      SimpleDraweeView myImageView = rootView.findViewById(id);
      if (myImageView == null) {
        break missingId;
      }

      id = R.id.options_bar;
      ConstraintLayout optionsBar = rootView.findViewById(id);
      if (optionsBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      RelativeLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after all
      // lookups have passed.
      ConstraintLayout rl = (ConstraintLayout) rootView;

      return new FragmentWallpaperPreviewBinding((ConstraintLayout) rootView, btnDownload,
          btnFavourite, btnOptions, btnSetLockScreen, btnSetMainScreen, btnSetSystem, btnShare,
          elementIndex, fakeBottomNavigationBar, myImageView, optionsBar, progressBar,
          progressContainer, rl);
    }
    // The resource name, in package:id/entry form, makes the message readable; only the first
    // missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
