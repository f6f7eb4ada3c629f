/*
 * Exposes twenty views of the activity_wallpaper_preview layout as typed public final fields under
 * a RelativeLayout root: thirteen ImageButtons, a FrameLayout, a LinearLayout, three ImageViews
 * and two TextViews. Both inflate overloads feed bind. Bind resolves the ids one by one under the
 * root and either builds an instance holding all of them or throws, naming the first id it could
 * not find.
 */
package com.ixvovan.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.R;

public final class ActivityWallpaperPreviewBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; getRoot is the only way to reach it, and the cast in
   * bind is what guarantees the type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every view field is non-null from construction on, because bind reaches the constructor only
   * after all twenty lookups have returned a view, and the fields are final, so the binding keeps
   * the same views for its lifetime.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnOptionCut;

  @NonNull
  public final ImageButton btnOptionDownload;

  @NonNull
  public final ImageButton btnOptionLock;

  @NonNull
  public final ImageButton btnOptionSetScreen;

  @NonNull
  public final ImageButton btnOptionShare;

  @NonNull
  public final ImageButton btnPreview;

  @NonNull
  public final ImageButton btnPreviewHeart;

  @NonNull
  public final ImageButton btnPreviewLike;

  @NonNull
  public final ImageButton btnPreviewUnlike;

  @NonNull
  public final ImageButton btnSet;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView s1;

  @NonNull
  public final ImageView s2;

  @NonNull
  public final TextView tvAfterSetToast;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so bind is the only caller; the arguments follow field declaration order, and
   * swapping two of the same type, such as btnNext and btnPreview, would still compile but wire
   * the wrong views.
   */
  private ActivityWallpaperPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnCancel, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnOptionCut, @NonNull ImageButton btnOptionDownload,
      @NonNull ImageButton btnOptionLock, @NonNull ImageButton btnOptionSetScreen,
      @NonNull ImageButton btnOptionShare, @NonNull ImageButton btnPreview,
      @NonNull ImageButton btnPreviewHeart, @NonNull ImageButton btnPreviewLike,
      @NonNull ImageButton btnPreviewUnlike, @NonNull ImageButton btnSet,
      @NonNull FrameLayout container, @NonNull ImageView imageView2,
      @NonNull LinearLayout llBottom, @NonNull ImageView s1, @NonNull ImageView s2,
      @NonNull TextView tvAfterSetToast, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.btnOptionCut = btnOptionCut;
    this.btnOptionDownload = btnOptionDownload;
    this.btnOptionLock = btnOptionLock;
    this.btnOptionSetScreen = btnOptionSetScreen;
    this.btnOptionShare = btnOptionShare;
    this.btnPreview = btnPreview;
    this.btnPreviewHeart = btnPreviewHeart;
    this.btnPreviewLike = btnPreviewLike;
    this.btnPreviewUnlike = btnPreviewUnlike;
    this.btnSet = btnSet;
    this.container = container;
    this.imageView2 = imageView2;
    this.llBottom = llBottom;
    this.s1 = s1;
    this.s2 = s2;
    this.tvAfterSetToast = tvAfterSetToast;
    this.tvHint = tvHint;
  }

  /**
   * The covariant return type lets callers use the root as a RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build layout parameters for the root; false
    // keeps it from attaching, so the call returns the layout's root rather than the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.activity_wallpaper_preview, parent, false);
    // Attaching happens only here, after inflation, and only when asked; the root is added as the
    // last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a lookup returns null and the block is left,
      // id names that view. If btn_back and btn_next are both absent, the first check breaks, the
      // message names btn_back, and btn_next is never looked up.
      id = R.id.btn_back;
      // findViewById searches rootView and all its descendants; if it finds a view of another
      // class, this typed assignment throws ClassCastException instead of reaching the null check.
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_option_cut;
      ImageButton btnOptionCut = rootView.findViewById(id);
      if (btnOptionCut == null) {
        break missingId;
      }

      id = R.id.btn_option_download;
      ImageButton btnOptionDownload = rootView.findViewById(id);
      if (btnOptionDownload == null) {
        break missingId;
      }

      id = R.id.btn_option_lock;
      ImageButton btnOptionLock = rootView.findViewById(id);
      if (btnOptionLock == null) {
        break missingId;
      }

      id = R.id.btn_option_set_screen;
      ImageButton btnOptionSetScreen = rootView.findViewById(id);
      if (btnOptionSetScreen == null) {
        break missingId;
      }

      id = R.id.btn_option_share;
      ImageButton btnOptionShare = rootView.findViewById(id);
      if (btnOptionShare == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      ImageButton btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_preview_heart;
      ImageButton btnPreviewHeart = rootView.findViewById(id);
      if (btnPreviewHeart == null) {
        break missingId;
      }

      id = R.id.btn_preview_like;
      ImageButton btnPreviewLike = rootView.findViewById(id);
      if (btnPreviewLike == null) {
        break missingId;
      }

      id = R.id.btn_preview_unlike;
      ImageButton btnPreviewUnlike = rootView.findViewById(id);
      if (btnPreviewUnlike == null) {
        break missingId;
      }

      id = R.id.btn_set;
      ImageButton btnSet = rootView.findViewById(id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageView s1 = rootView.findViewById(id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s2;
      ImageView s2 = rootView.findViewById(id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.tv_after_set_toast;
      TextView tvAfterSetToast = rootView.findViewById(id);
      if (tvAfterSetToast == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // Reaching this return means every lookup succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityWallpaperPreviewBinding((RelativeLayout) rootView, btnBack, btnCancel,
          btnNext, btnOptionCut, btnOptionDownload, btnOptionLock, btnOptionSetScreen,
          btnOptionShare, btnPreview, btnPreviewHeart, btnPreviewLike, btnPreviewUnlike, btnSet,
          container, imageView2, llBottom, s1, s2, tvAfterSetToast, tvHint);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/tv_hint when only that lookup failed,
    // and the name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
