/*
 * Binds the one-to-one video call screen, whose FrameLayout root holds two included member layouts
 * plus four ImageViews and four LinearLayouts. bind resolves area_large and area_small as plain
 * views and hands each to LayoutCallVideoMemberBinding.bind. A complete binding here therefore
 * contains two nested bindings, each with its own renderer, name and head views. inflate builds
 * the tree from R.layout.activity_call_video and then goes through the same bind path.
 */
package com.obsarex.call.databinding;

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
import com.obsarex.call.R;

/**
 * Binding for activity_call_video.
 */
public final class ActivityCallVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding whose root is the view with ID area_large. Its child fields are searched only
   * inside that subtree, so they stay distinct from those in areaSmall even though both use the
   * same child IDs.
   */
  @NonNull
  public final LayoutCallVideoMemberBinding areaLarge;

  @NonNull
  public final LayoutCallVideoMemberBinding areaSmall;

  @NonNull
  public final ImageView btCamera;

  @NonNull
  public final ImageView btHangup;

  @NonNull
  public final ImageView btMic;

  @NonNull
  public final ImageView btSwitch;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llHangupAnswer;

  @NonNull
  public final LinearLayout llHangupWhite;

  @NonNull
  public final LinearLayout areaRequestHangup;

  private ActivityCallVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCallVideoMemberBinding areaLarge,
      @NonNull LayoutCallVideoMemberBinding areaSmall,
      @NonNull ImageView btCamera,
      @NonNull ImageView btHangup,
      @NonNull ImageView btMic,
      @NonNull ImageView btSwitch,
      @NonNull LinearLayout llAnswer,
      @NonNull LinearLayout llHangupAnswer,
      @NonNull LinearLayout llHangupWhite,
      @NonNull LinearLayout areaRequestHangup) {
    this.rootView = rootView;
    this.areaLarge = areaLarge;
    this.areaSmall = areaSmall;
    this.btCamera = btCamera;
    this.btHangup = btHangup;
    this.btMic = btMic;
    this.btSwitch = btSwitch;
    this.llAnswer = llAnswer;
    this.llHangupAnswer = llHangupAnswer;
    this.llHangupWhite = llHangupWhite;
    this.areaRequestHangup = areaRequestHangup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Delegates to bind even for a freshly inflated layout, so a layout whose IDs no longer match
   * these fields fails at inflate time rather than at first use.
   */
  @NonNull
  public static ActivityCallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.area_large;
      // Looked up as a plain View because the nested bind, not this method, checks its type and
      // contents.
      View areaLarge = ViewBindings.findChildViewById(rootView, id);
      if (areaLarge == null) {
        break missingId;
      }
      // If the included layout lacks one of its own children, the nested bind throws its own
      // NullPointerException naming that child's ID instead of area_large. This method's error
      // path is not reached in that case.
      LayoutCallVideoMemberBinding areaLarge_binding = LayoutCallVideoMemberBinding.bind(areaLarge);

      id = R.id.area_small;
      View areaSmall = ViewBindings.findChildViewById(rootView, id);
      if (areaSmall == null) {
        break missingId;
      }
      // Runs after areaLarge was fully bound, so when both includes lack a child, the error is
      // reported for area_large first.
      LayoutCallVideoMemberBinding areaSmall_binding = LayoutCallVideoMemberBinding.bind(areaSmall);

      id = R.id.bt_camera;
      ImageView btCamera = ViewBindings.findChildViewById(rootView, id);
      if (btCamera == null) {
        break missingId;
      }

      id = R.id.bt_hangup;
      ImageView btHangup = ViewBindings.findChildViewById(rootView, id);
      if (btHangup == null) {
        break missingId;
      }

      id = R.id.bt_mic;
      ImageView btMic = ViewBindings.findChildViewById(rootView, id);
      if (btMic == null) {
        break missingId;
      }

      id = R.id.bt_switch;
      ImageView btSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = R.id.ll_answer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.ll_hangup_answer;
      LinearLayout llHangupAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llHangupAnswer == null) {
        break missingId;
      }

      id = R.id.ll_hangup_white;
      LinearLayout llHangupWhite = ViewBindings.findChildViewById(rootView, id);
      if (llHangupWhite == null) {
        break missingId;
      }

      id = R.id.area_request_hangup;
      LinearLayout areaRequestHangup = ViewBindings.findChildViewById(rootView, id);
      if (areaRequestHangup == null) {
        break missingId;
      }

      return new ActivityCallVideoBinding((FrameLayout) rootView, areaLarge_binding, areaSmall_binding, btCamera, btHangup, btMic, btSwitch, llAnswer, llHangupAnswer, llHangupWhite, areaRequestHangup);
    }
    // Reached only from the ten direct lookups in this method; id identifies the first of them
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
