/*
 * Wraps an inflated layout whose root is a LinearLayout holding fourteen child views: TextViews,
 * LinearLayouts, an ImageView, a plain View and two SwitchButton toggles. inflate builds the view
 * tree and hands it to bind. bind looks up each child by ID in a fixed order and then passes all
 * of them to the private constructor. If any lookup returns null, construction stops and the
 * exception names that view. A caller therefore either gets a binding with every field non-null or
 * gets no binding.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_single_chat_manage layout, each looked up once by ID.
 */
public final class ActivitySingleChatManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatComplaintTv;

  @NonNull
  public final TextView chatDeleteHistoryTv;

  @NonNull
  public final TextView chatHistoryTv;

  @NonNull
  public final TextView chatManageNameTv;

  /**
   * Typed as plain View, so this lookup accepts any kind of view carrying the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llChatManagerCreateGroup;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout singleChatManagerNoPromtLayout;

  @NonNull
  public final LinearLayout singleChatManagerUpTop;

  @NonNull
  public final ImageView singleManageAvatar;

  @NonNull
  public final LinearLayout singleManageInfoLayout;

  @NonNull
  public final SwitchButton singleNoPromt;

  @NonNull
  public final SwitchButton singleTopSwitch;

  @NonNull
  public final TextView tvRoleName;

  /**
   * The constructor is private, so bind is the only way to create an instance. bind has already
   * null-checked every argument, and the constructor only stores them.
   */
  private ActivitySingleChatManageBinding(@NonNull LinearLayout rootView, @NonNull TextView chatComplaintTv, @NonNull TextView chatDeleteHistoryTv, @NonNull TextView chatHistoryTv, @NonNull TextView chatManageNameTv, @NonNull View divider, @NonNull LinearLayout llChatManagerCreateGroup, @NonNull LinearLayout llInfo, @NonNull LinearLayout singleChatManagerNoPromtLayout, @NonNull LinearLayout singleChatManagerUpTop, @NonNull ImageView singleManageAvatar, @NonNull LinearLayout singleManageInfoLayout, @NonNull SwitchButton singleNoPromt, @NonNull SwitchButton singleTopSwitch, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.chatComplaintTv = chatComplaintTv;
    this.chatDeleteHistoryTv = chatDeleteHistoryTv;
    this.chatHistoryTv = chatHistoryTv;
    this.chatManageNameTv = chatManageNameTv;
    this.divider = divider;
    this.llChatManagerCreateGroup = llChatManagerCreateGroup;
    this.llInfo = llInfo;
    this.singleChatManagerNoPromtLayout = singleChatManagerNoPromtLayout;
    this.singleChatManagerUpTop = singleChatManagerUpTop;
    this.singleManageAvatar = singleManageAvatar;
    this.singleManageInfoLayout = singleManageInfoLayout;
    this.singleNoPromt = singleNoPromt;
    this.singleTopSwitch = singleTopSwitch;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleChatManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleChatManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching is a separate step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_single_chat_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleChatManageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups share one id variable and one exit. For example, if chat_complaint_tv through
    // divider are all found but ll_chat_manager_create_group is absent, id is left at
    // R.id.ll_chat_manager_create_group when control jumps to the throw.
    missingId: {
      id = R.id.chat_complaint_tv;
      TextView chatComplaintTv = ViewBindings.findChildViewById(rootView, id);
      if (chatComplaintTv == null) {
        break missingId;
      }

      id = R.id.chat_delete_history_tv;
      TextView chatDeleteHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (chatDeleteHistoryTv == null) {
        break missingId;
      }

      id = R.id.chat_history_tv;
      TextView chatHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryTv == null) {
        break missingId;
      }

      id = R.id.chat_manage_name_tv;
      TextView chatManageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chatManageNameTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_chat_manager_create_group;
      LinearLayout llChatManagerCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (llChatManagerCreateGroup == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.single_chat_manager_no_promt_layout;
      LinearLayout singleChatManagerNoPromtLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleChatManagerNoPromtLayout == null) {
        break missingId;
      }

      id = R.id.single_chat_manager_up_top;
      LinearLayout singleChatManagerUpTop = ViewBindings.findChildViewById(rootView, id);
      if (singleChatManagerUpTop == null) {
        break missingId;
      }

      id = R.id.single_manage_avatar;
      ImageView singleManageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (singleManageAvatar == null) {
        break missingId;
      }

      id = R.id.single_manage_info_layout;
      LinearLayout singleManageInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleManageInfoLayout == null) {
        break missingId;
      }

      id = R.id.single_no_promt;
      // findChildViewById is generic, so the assignment to SwitchButton carries an implicit cast.
      // If the layout holds some other view class at this ID, a ClassCastException is thrown here
      // rather than a null result.
      SwitchButton singleNoPromt = ViewBindings.findChildViewById(rootView, id);
      if (singleNoPromt == null) {
        break missingId;
      }

      id = R.id.single_top_switch;
      SwitchButton singleTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (singleTopSwitch == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Five are TextViews and five
      // are LinearLayouts, so swapping two of the same type would still compile but would wire the
      // wrong views.
      return new ActivitySingleChatManageBinding((LinearLayout) rootView, chatComplaintTv, chatDeleteHistoryTv, chatHistoryTv, chatManageNameTv, divider, llChatManagerCreateGroup, llInfo, singleChatManagerNoPromtLayout, singleChatManagerUpTop, singleManageAvatar, singleManageInfoLayout, singleNoPromt, singleTopSwitch, tvRoleName);
    }
    // getResourceName gives the full package:type/name form of the ID that was last tried. That
    // string goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
