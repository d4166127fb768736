/*
 * Holds typed references to the views of the activity_group_notice_details layout: a content
 * ConstraintLayout, the nested action bar binding, a circular avatar image, an info
 * RelativeLayout, several text views and a plain View. Both inflate methods inflate the layout
 * without attaching it, attach it only on request, and then hand the tree to bind. bind checks
 * each required id in a fixed order, wraps the action bar view in its own binding, and builds the
 * object only when every lookup succeeds. If any lookup fails it throws a NullPointerException
 * naming that id, and no partly filled binding is ever returned.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.base.databinding.ActionBarBinding;
import com.obsarex.im.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGroupNoticeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout nested inside the root; it is looked up by id like any other child
   * and is distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ActionBarBinding flActionBar;

  /**
   * Typed as CircleImageView from the circleimageview library, so the layout must use that class
   * under this id or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivGroupNoticeDetailsAvatar;

  @NonNull
  public final RelativeLayout rlGroupNoticeDetailsInfo;

  @NonNull
  public final TextView tvGroupNoticeDetailsContent;

  @NonNull
  public final TextView tvGroupNoticeDetailsDelete;

  @NonNull
  public final TextView tvGroupNoticeDetailsEdit;

  @NonNull
  public final TextView tvGroupNoticeDetailsName;

  @NonNull
  public final TextView tvGroupNoticeDetailsTime;

  @NonNull
  public final TextView tvGroupNoticeDetailsTop;

  /**
   * Declared as a plain View, so any widget class placed under this id satisfies bind; callers get
   * only the base View API.
   */
  @NonNull
  public final View viewGroupNoticeDetailsTop;

  /**
   * Private, so only bind can call it, and only once every argument has been found non-null.
   */
  private ActivityGroupNoticeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ActionBarBinding flActionBar,
      @NonNull CircleImageView ivGroupNoticeDetailsAvatar,
      @NonNull RelativeLayout rlGroupNoticeDetailsInfo, @NonNull TextView tvGroupNoticeDetailsContent,
      @NonNull TextView tvGroupNoticeDetailsDelete, @NonNull TextView tvGroupNoticeDetailsEdit,
      @NonNull TextView tvGroupNoticeDetailsName, @NonNull TextView tvGroupNoticeDetailsTime,
      @NonNull TextView tvGroupNoticeDetailsTop, @NonNull View viewGroupNoticeDetailsTop) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flActionBar = flActionBar;
    this.ivGroupNoticeDetailsAvatar = ivGroupNoticeDetailsAvatar;
    this.rlGroupNoticeDetailsInfo = rlGroupNoticeDetailsInfo;
    this.tvGroupNoticeDetailsContent = tvGroupNoticeDetailsContent;
    this.tvGroupNoticeDetailsDelete = tvGroupNoticeDetailsDelete;
    this.tvGroupNoticeDetailsEdit = tvGroupNoticeDetailsEdit;
    this.tvGroupNoticeDetailsName = tvGroupNoticeDetailsName;
    this.tvGroupNoticeDetailsTime = tvGroupNoticeDetailsTime;
    this.tvGroupNoticeDetailsTop = tvGroupNoticeDetailsTop;
    this.viewGroupNoticeDetailsTop = viewGroupNoticeDetailsTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; the result still has
    // to be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that attaching happens only through the explicit
    // addView below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_group_notice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNoticeDetailsBinding bind(@NonNull View rootView) {
    // Stores the id being looked up, so that after a break it holds exactly the lookup that
    // failed.
    int id;
    missingId: {
      // cl_content is checked first, so if both it and a later view are missing, the error names
      // cl_content, because checking stops at the first failure.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_action_bar;
      View flActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flActionBar == null) {
        break missingId;
      }
      // Turns the action bar view into its own binding before the remaining lookups continue, so
      // the field holds a binding object rather than the view itself.
      ActionBarBinding binding_flActionBar = ActionBarBinding.bind(flActionBar);

      id = R.id.iv_group_notice_details_avatar;
      CircleImageView ivGroupNoticeDetailsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupNoticeDetailsAvatar == null) {
        break missingId;
      }

      id = R.id.rl_group_notice_details_info;
      RelativeLayout rlGroupNoticeDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupNoticeDetailsInfo == null) {
        break missingId;
      }

      id = R.id.tv_group_notice_details_content;
      TextView tvGroupNoticeDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNoticeDetailsContent == null) {
        break missingId;
      }

      id = R.id.tv_group_notice_details_delete;
      TextView tvGroupNoticeDetailsDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNoticeDetailsDelete == null) {
        break missingId;
      }

      id = R.id.tv_group_notice_details_edit;
      TextView tvGroupNoticeDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNoticeDetailsEdit == null) {
        break missingId;
      }

      id = R.id.tv_group_notice_details_name;
      TextView tvGroupNoticeDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNoticeDetailsName == null) {
        break missingId;
      }

      id = R.id.tv_group_notice_details_time;
      TextView tvGroupNoticeDetailsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNoticeDetailsTime == null) {
        break missingId;
      }

      id = R.id.tv_group_notice_details_top;
      TextView tvGroupNoticeDetailsTop = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNoticeDetailsTop == null) {
        break missingId;
      }

      id = R.id.view_group_notice_details_top;
      View viewGroupNoticeDetailsTop = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupNoticeDetailsTop == null) {
        break missingId;
      }

      // The root cast requires the inflated or passed-in view to be a ConstraintLayout; any other
      // root type fails here after all children were found.
      return new ActivityGroupNoticeDetailsBinding((ConstraintLayout) rootView, clContent,
          binding_flActionBar, ivGroupNoticeDetailsAvatar, rlGroupNoticeDetailsInfo,
          tvGroupNoticeDetailsContent, tvGroupNoticeDetailsDelete, tvGroupNoticeDetailsEdit,
          tvGroupNoticeDetailsName, tvGroupNoticeDetailsTime, tvGroupNoticeDetailsTop,
          viewGroupNoticeDetailsTop);
    }
    // Turns the int id into a readable name, such as the package name followed by
    // :id/tv_group_notice_details_time, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
