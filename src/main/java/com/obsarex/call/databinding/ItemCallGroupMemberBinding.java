/*
 * Binds one member entry from R.layout.item_call_group_member, collecting a LinearLayout, an
 * ImageView, a FrameLayout named renderer and a TextView under a FrameLayout root. The
 * three-argument inflate lets a caller supply a parent for layout parameters without attaching the
 * root. bind checks all four children before the private constructor stores them.
 */
package com.obsarex.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.call.R;

/**
 * Binding for item_call_group_member.
 */
public final class ItemCallGroupMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout areaUserInfo;

  @NonNull
  public final ImageView ivHead;

  /**
   * A FrameLayout child distinct from the root; this class only exposes it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout renderer;

  @NonNull
  public final TextView tvName;

  private ItemCallGroupMemberBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout areaUserInfo,
      @NonNull ImageView ivHead,
      @NonNull FrameLayout renderer,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.areaUserInfo = areaUserInfo;
    this.ivHead = ivHead;
    this.renderer = renderer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root gets layout parameters from parent but is left unattached,
   * which suits a container that adds its views itself. Passing true adds the root to parent
   * immediately.
   */
  @NonNull
  public static ItemCallGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_call_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.area_user_info;
      LinearLayout areaUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (areaUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.renderer;
      FrameLayout renderer = ViewBindings.findChildViewById(rootView, id);
      if (renderer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCallGroupMemberBinding((FrameLayout) rootView, areaUserInfo, ivHead, renderer, tvName);
    }
    // Reports the first of the four IDs whose lookup failed, in the order area_user_info, iv_head,
    // renderer, tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
