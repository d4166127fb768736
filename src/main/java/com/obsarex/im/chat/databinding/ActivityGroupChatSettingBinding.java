/*
 * Binds a LinearLayout-rooted screen to 22 public final members. These are plain views, two
 * SwitchButton widgets, a NestedScrollView, and two child bindings built over sub-trees of the
 * same layout. inflate creates the tree from R.layout.activity_group_chat_setting and passes it to
 * bind, and bind can also be called on an existing tree. bind resolves the IDs one after another
 * and hands the two sub-trees to LayoutGroupChatNoticeBinding.bind and
 * LayoutGroupChatInfoBinding.bind. It builds the object only after every lookup has succeeded.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_group_chat_setting layout, each looked up once by ID.
 */
public final class ActivityGroupChatSettingBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout. bind casts the tree root to that type, so a
   * root of any other class fails with ClassCastException after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the child binding that bind built from the view found at
   * R.id.chat_group_notice_layout, not as that view itself.
   */
  @NonNull
  public final LayoutGroupChatNoticeBinding chatGroupNoticeLayout;

  @NonNull
  public final LinearLayout groupChatManagerLayout;

  @NonNull
  public final LinearLayout groupChatManagerNickLayout;

  @NonNull
  public final SwitchButton groupChatManagerNoPromt;

  @NonNull
  public final LinearLayout groupChatManagerNoPromtLayout;

  @NonNull
  public final LinearLayout groupChatManagerUpTop;

  @NonNull
  public final TextView groupComplaintTv;

  @NonNull
  public final TextView groupDeleteHistoryTv;

  /**
   * Like chatGroupNoticeLayout, this is a child binding, here produced by
   * LayoutGroupChatInfoBinding.bind from the view at R.id.group_info_layout.
   */
  @NonNull
  public final LayoutGroupChatInfoBinding groupInfoLayout;

  @NonNull
  public final LinearLayout groupInfoQrCodeLayout;

  @NonNull
  public final TextView groupNickName;

  @NonNull
  public final TextView groupQuitTv;

  @NonNull
  public final LinearLayout groupRobotLayout;

  @NonNull
  public final LinearLayout groupSettingSearchHistory;

  @NonNull
  public final SwitchButton groupSettingUpSwitch;

  @NonNull
  public final TextView joinGroupTv;

  /**
   * Declared as a plain View, so only View methods are available without a cast;
   * searchBottomDivider and viewLine are the same.
   */
  @NonNull
  public final View noPromtBottomDivider;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final LinearLayout qrNoticeLl;

  @NonNull
  public final TextView robotNumTv;

  @NonNull
  public final View searchBottomDivider;

  @NonNull
  public final View viewLine;

  /**
   * Takes 23 arguments in the order bind passes them. Many of them share a type (LinearLayout,
   * TextView, View), so swapping two of the same type would still compile and put views in the
   * wrong fields. Keep this list and bind's call in step.
   */
  private ActivityGroupChatSettingBinding(@NonNull LinearLayout rootView, @NonNull LayoutGroupChatNoticeBinding chatGroupNoticeLayout, @NonNull LinearLayout groupChatManagerLayout, @NonNull LinearLayout groupChatManagerNickLayout, @NonNull SwitchButton groupChatManagerNoPromt, @NonNull LinearLayout groupChatManagerNoPromtLayout, @NonNull LinearLayout groupChatManagerUpTop, @NonNull TextView groupComplaintTv, @NonNull TextView groupDeleteHistoryTv, @NonNull LayoutGroupChatInfoBinding groupInfoLayout, @NonNull LinearLayout groupInfoQrCodeLayout, @NonNull TextView groupNickName, @NonNull TextView groupQuitTv, @NonNull LinearLayout groupRobotLayout, @NonNull LinearLayout groupSettingSearchHistory, @NonNull SwitchButton groupSettingUpSwitch, @NonNull TextView joinGroupTv, @NonNull View noPromtBottomDivider, @NonNull NestedScrollView nsvContent, @NonNull LinearLayout qrNoticeLl, @NonNull TextView robotNumTv, @NonNull View searchBottomDivider, @NonNull View viewLine) {
    this.rootView = rootView;
    this.chatGroupNoticeLayout = chatGroupNoticeLayout;
    this.groupChatManagerLayout = groupChatManagerLayout;
    this.groupChatManagerNickLayout = groupChatManagerNickLayout;
    this.groupChatManagerNoPromt = groupChatManagerNoPromt;
    this.groupChatManagerNoPromtLayout = groupChatManagerNoPromtLayout;
    this.groupChatManagerUpTop = groupChatManagerUpTop;
    this.groupComplaintTv = groupComplaintTv;
    this.groupDeleteHistoryTv = groupDeleteHistoryTv;
    this.groupInfoLayout = groupInfoLayout;
    this.groupInfoQrCodeLayout = groupInfoQrCodeLayout;
    this.groupNickName = groupNickName;
    this.groupQuitTv = groupQuitTv;
    this.groupRobotLayout = groupRobotLayout;
    this.groupSettingSearchHistory = groupSettingSearchHistory;
    this.groupSettingUpSwitch = groupSettingUpSwitch;
    this.joinGroupTv = joinGroupTv;
    this.noPromtBottomDivider = noPromtBottomDivider;
    this.nsvContent = nsvContent;
    this.qrNoticeLl = qrNoticeLl;
    this.robotNumTv = robotNumTv;
    this.searchBottomDivider = searchBottomDivider;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same root instance on every call; nothing is inflated again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is created detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to set the root's layout params, and uses attachToRoot false because with
    // true LayoutInflater returns the parent itself. bind would then look up IDs on the wrong view
    // and cast it. When attachToParent is true the root is added afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_group_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out of this labeled block, leaving id on
    // the first ID that could not be found. Later IDs are not searched. For example, if the first
    // six resolve but R.id.group_complaint_tv does not, id holds that value and the exception
    // names it.
    missingId: {
      id = R.id.chat_group_notice_layout;
      // Fetched as a plain View and null-checked here, before it is handed to the child binding's
      // bind on the next lines.
      View chatGroupNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupNoticeLayout == null) {
        break missingId;
      }
      // The child binding is built at once, partway through the sequence, so any exception from
      // LayoutGroupChatNoticeBinding.bind comes up before the remaining IDs in this method are
      // checked.
      LayoutGroupChatNoticeBinding binding_chatGroupNoticeLayout = LayoutGroupChatNoticeBinding.bind(chatGroupNoticeLayout);

      id = R.id.group_chat_manager_layout;
      LinearLayout groupChatManagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerLayout == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_nick_layout;
      LinearLayout groupChatManagerNickLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerNickLayout == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_no_promt;
      SwitchButton groupChatManagerNoPromt = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerNoPromt == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_no_promt_layout;
      LinearLayout groupChatManagerNoPromtLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerNoPromtLayout == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_up_top;
      LinearLayout groupChatManagerUpTop = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerUpTop == null) {
        break missingId;
      }

      id = R.id.group_complaint_tv;
      TextView groupComplaintTv = ViewBindings.findChildViewById(rootView, id);
      if (groupComplaintTv == null) {
        break missingId;
      }

      id = R.id.group_delete_history_tv;
      TextView groupDeleteHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (groupDeleteHistoryTv == null) {
        break missingId;
      }

      id = R.id.group_info_layout;
      View groupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoLayout == null) {
        break missingId;
      }
      // Same delegation as for the notice layout: the child binding is built as soon as its root
      // view is found.
      LayoutGroupChatInfoBinding binding_groupInfoLayout = LayoutGroupChatInfoBinding.bind(groupInfoLayout);

      id = R.id.group_info_qr_code_layout;
      LinearLayout groupInfoQrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoQrCodeLayout == null) {
        break missingId;
      }

      id = R.id.group_nick_name;
      TextView groupNickName = ViewBindings.findChildViewById(rootView, id);
      if (groupNickName == null) {
        break missingId;
      }

      id = R.id.group_quit_tv;
      TextView groupQuitTv = ViewBindings.findChildViewById(rootView, id);
      if (groupQuitTv == null) {
        break missingId;
      }

      id = R.id.group_robot_layout;
      LinearLayout groupRobotLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupRobotLayout == null) {
        break missingId;
      }

      id = R.id.group_setting_search_history;
      LinearLayout groupSettingSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingSearchHistory == null) {
        break missingId;
      }

      id = R.id.group_setting_up_switch;
      SwitchButton groupSettingUpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingUpSwitch == null) {
        break missingId;
      }

      id = R.id.join_group_tv;
      TextView joinGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupTv == null) {
        break missingId;
      }

      id = R.id.no_promt_bottom_divider;
      View noPromtBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (noPromtBottomDivider == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.qr_notice_ll;
      LinearLayout qrNoticeLl = ViewBindings.findChildViewById(rootView, id);
      if (qrNoticeLl == null) {
        break missingId;
      }

      id = R.id.robot_num_tv;
      TextView robotNumTv = ViewBindings.findChildViewById(rootView, id);
      if (robotNumTv == null) {
        break missingId;
      }

      id = R.id.search_bottom_divider;
      View searchBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only here, after all 22 lookups have passed.
      return new ActivityGroupChatSettingBinding((LinearLayout) rootView, binding_chatGroupNoticeLayout, groupChatManagerLayout, groupChatManagerNickLayout, groupChatManagerNoPromt, groupChatManagerNoPromtLayout, groupChatManagerUpTop, groupComplaintTv, groupDeleteHistoryTv, binding_groupInfoLayout, groupInfoQrCodeLayout, groupNickName, groupQuitTv, groupRobotLayout, groupSettingSearchHistory, groupSettingUpSwitch, joinGroupTv, noPromtBottomDivider, nsvContent, qrNoticeLl, robotNumTv, searchBottomDivider, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. The
    // local variable can share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
