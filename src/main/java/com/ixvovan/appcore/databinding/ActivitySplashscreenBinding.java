/*
 * Binds the activity_splashscreen layout, exposing its root RelativeLayout plus three ImageViews
 * found by the ids imageSplash, preloader and waiting_icon. Callers either inflate the layout,
 * optionally attaching it to a parent, or bind an existing tree. Both routes end in bind, which
 * builds an instance only once every view is found.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;

public final class ActivitySplashscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageSplash;

  @NonNull
  public final ImageView preloader;

  @NonNull
  public final ImageView waitingIcon;

  private ActivitySplashscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageSplash, @NonNull ImageView preloader, @NonNull ImageView waitingIcon) {
    this.rootView = rootView;
    this.imageSplash = imageSplash;
    this.preloader = preloader;
    this.waitingIcon = waitingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which is what bind needs; the parent
    // still supplies layout parameters, and addView attaches the root afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashscreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both preloader and waiting_icon are absent, id stays at
      // preloader and the message names only that one, as a package:type/entry resource name
      // ending in id/preloader.
      id = R.id.imageSplash;
      ImageView imageSplash = rootView.findViewById(id);
      if (imageSplash == null) {
        break missingId;
      }

      id = R.id.preloader;
      ImageView preloader = rootView.findViewById(id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.waiting_icon;
      ImageView waitingIcon = rootView.findViewById(id);
      if (waitingIcon == null) {
        break missingId;
      }

      return new ActivitySplashscreenBinding((RelativeLayout) rootView, imageSplash, preloader,
          waitingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
