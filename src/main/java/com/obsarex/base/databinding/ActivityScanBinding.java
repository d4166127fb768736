/*
 * Binds activity_scan: a FrameLayout root holding a ZXingView from the bingoogolapple QR library,
 * a close icon, and LinearLayouts for album, flashlight and an action bar. bind() walks the five
 * ids in order and throws with the name of the first it cannot find, so a returned binding has
 * every field set. The binding holds references only; starting or stopping the camera view is up
 * to its user.
 */
package com.obsarex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.obsarex.base.R;

/**
 * Binding for activity_scan.
 */
public final class ActivityScanBinding implements ViewBinding {
  /**
   * The root is a FrameLayout; bind() casts rootView to it, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout albumLl;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout flashlightLl;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final ZXingView zxing;

  private ActivityScanBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout albumLl,
      @NonNull ImageView close,
      @NonNull LinearLayout flashlightLl,
      @NonNull LinearLayout llActionBar,
      @NonNull ZXingView zxing) {
    this.rootView = rootView;
    this.albumLl = albumLl;
    this.close = close;
    this.flashlightLl = flashlightLl;
    this.llActionBar = llActionBar;
    this.zxing = zxing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching keeps the parent's layout params on the FrameLayout root.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the shared error path below can name the absent view.
    missingId: {
      id = R.id.album_ll;
      LinearLayout albumLl = ViewBindings.findChildViewById(rootView, id);
      if (albumLl == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flashlight_ll;
      LinearLayout flashlightLl = ViewBindings.findChildViewById(rootView, id);
      if (flashlightLl == null) {
        break missingId;
      }

      id = R.id.ll_action_bar;
      LinearLayout llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.zxing;
      // A view with this id of another type fails here with ClassCastException, not with the
      // missing-view error.
      ZXingView zxing = ViewBindings.findChildViewById(rootView, id);
      if (zxing == null) {
        break missingId;
      }

      return new ActivityScanBinding((FrameLayout) rootView, albumLl, close, flashlightLl, llActionBar, zxing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
