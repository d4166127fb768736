/*
 * Exposes the views of R.layout.activity_call_parent: a ProgressBar, a LinearLayout, three
 * ImageViews and three TextViews found below the root. It also exposes the root FrameLayout itself
 * under the name frameLayoutParent. Instances come only from bind, called directly or through
 * inflate, and bind throws rather than return a partial binding when any child is missing. Because
 * frameLayoutParent and getRoot return one object, code may use either to add or remove children
 * of the root.
 */
package com.obsarex.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.call.R;

/**
 * Binding for activity_call_parent.
 */
public final class ActivityCallParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar animationView;

  @NonNull
  public final LinearLayout areaGroup;

  @NonNull
  public final ImageView btAdd;

  @NonNull
  public final ImageView btZoom;

  /**
   * Not a separate view: bind assigns the root here as well, so this field and rootView always
   * refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout frameLayoutParent;

  @NonNull
  public final ImageView ivRequestHead;

  @NonNull
  public final TextView tvDuring;

  @NonNull
  public final TextView tvRequestMode;

  @NonNull
  public final TextView tvRequestName;

  private ActivityCallParentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar animationView,
      @NonNull LinearLayout areaGroup,
      @NonNull ImageView btAdd,
      @NonNull ImageView btZoom,
      @NonNull FrameLayout frameLayoutParent,
      @NonNull ImageView ivRequestHead,
      @NonNull TextView tvDuring,
      @NonNull TextView tvRequestMode,
      @NonNull TextView tvRequestName) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.areaGroup = areaGroup;
    this.btAdd = btAdd;
    this.btZoom = btZoom;
    this.frameLayoutParent = frameLayoutParent;
    this.ivRequestHead = ivRequestHead;
    this.tvDuring = tvDuring;
    this.tvRequestMode = tvRequestMode;
    this.tvRequestName = tvRequestName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, starting with the ProgressBar, and stop at the first miss; the
      // break jumps straight to the error path below.
      id = R.id.animation_view;
      ProgressBar animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.area_group;
      LinearLayout areaGroup = ViewBindings.findChildViewById(rootView, id);
      if (areaGroup == null) {
        break missingId;
      }

      id = R.id.bt_add;
      ImageView btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.bt_zoom;
      ImageView btZoom = ViewBindings.findChildViewById(rootView, id);
      if (btZoom == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, because findChildViewById searches only
      // the root's descendants and would not match the root's own ID. No null check is needed
      // here, but a root of another type throws ClassCastException.
      FrameLayout frameLayoutParent = (FrameLayout) rootView;

      id = R.id.iv_request_head;
      ImageView ivRequestHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRequestHead == null) {
        break missingId;
      }

      id = R.id.tv_during;
      TextView tvDuring = ViewBindings.findChildViewById(rootView, id);
      if (tvDuring == null) {
        break missingId;
      }

      id = R.id.tv_request_mode;
      TextView tvRequestMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestMode == null) {
        break missingId;
      }

      id = R.id.tv_request_name;
      TextView tvRequestName = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestName == null) {
        break missingId;
      }

      return new ActivityCallParentBinding((FrameLayout) rootView, animationView, areaGroup, btAdd, btZoom, frameLayoutParent, ivRequestHead, tvDuring, tvRequestMode, tvRequestName);
    }
    // id still holds the ID assigned just before the failed lookup, so the message names that
    // view. For example, it names tv_during if the five lookups before it succeeded and that one
    // did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
