/*
 * Binds the member layout R.layout.layout_call_video_member. The tree can be inflated alone or be
 * an existing subtree, such as an included layout handed over by ActivityCallVideoBinding.bind.
 * The root FrameLayout is stored twice, as rootView and as area, and four descendants are looked
 * up below it. Because lookups are confined to the given root, several instances over separate
 * subtrees can exist side by side without their shared IDs colliding.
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
 * Binding for layout_call_video_member.
 */
public final class LayoutCallVideoMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, so area.addView and getRoot().addView act on the same container.
   */
  @NonNull
  public final FrameLayout area;

  @NonNull
  public final LinearLayout areaUserInfo;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final FrameLayout renderer;

  @NonNull
  public final TextView tvName;

  private LayoutCallVideoMemberBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout area,
      @NonNull LinearLayout areaUserInfo,
      @NonNull ImageView ivHead,
      @NonNull FrameLayout renderer,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.area = area;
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
  public static LayoutCallVideoMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallVideoMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call_video_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallVideoMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, and the root's own ID is never checked. bind therefore accepts a
      // root with any ID, which lets an include that overrides the ID still bind.
      FrameLayout area = (FrameLayout) rootView;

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

      return new LayoutCallVideoMemberBinding((FrameLayout) rootView, area, areaUserInfo, ivHead, renderer, tvName);
    }
    // id names the first missing descendant. A failed root cast above throws ClassCastException
    // instead and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
