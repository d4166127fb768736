/*
 * Wraps the group audio call screen's view tree and exposes its eight required children as final
 * fields: three ImageViews, a RecyclerView and four LinearLayouts. Both inflate overloads build
 * the tree from R.layout.activity_call_group_audio and delegate to bind. Bind is the single place
 * where views are looked up and checked, so a binding object exists only when every child was
 * found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.call.R;

/**
 * Binding for activity_call_group_audio.
 */
public final class ActivityCallGroupAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btHandsFree;

  @NonNull
  public final ImageView btHangup;

  @NonNull
  public final ImageView btMic;

  /**
   * Found by the same descendant search as the other fields; this class only exposes it and sets
   * neither an adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llHangupAnswer;

  @NonNull
  public final LinearLayout llHangupWhite;

  @NonNull
  public final LinearLayout areaRequestHangup;

  private ActivityCallGroupAudioBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btHandsFree,
      @NonNull ImageView btHangup,
      @NonNull ImageView btMic,
      @NonNull RecyclerView rvMembers,
      @NonNull LinearLayout llAnswer,
      @NonNull LinearLayout llHangupAnswer,
      @NonNull LinearLayout llHangupWhite,
      @NonNull LinearLayout areaRequestHangup) {
    this.rootView = rootView;
    this.btHandsFree = btHandsFree;
    this.btHangup = btHangup;
    this.btMic = btMic;
    this.rvMembers = rvMembers;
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

  /**
   * Overload with no parent, so the inflated root receives no layout parameters from a container
   * and is not attached anywhere. The caller places it, for example with
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivityCallGroupAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallGroupAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the returned tree is always the
    // layout's own root, not the parent. Bind requires this because it casts that root to
    // FrameLayout.
    View root = inflater.inflate(R.layout.activity_call_group_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException, not a null return, when a required child is absent. It fails
   * with ClassCastException if the root is not a FrameLayout or if a found view's type differs
   * from its field's.
   */
  @NonNull
  public static ActivityCallGroupAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_hands_free;
      ImageView btHandsFree = ViewBindings.findChildViewById(rootView, id);
      if (btHandsFree == null) {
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

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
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

      return new ActivityCallGroupAudioBinding((FrameLayout) rootView, btHandsFree, btHangup, btMic, rvMembers, llAnswer, llHangupAnswer, llHangupWhite, areaRequestHangup);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
