/*
 * Holds typed references to the views of the group chat manager screen, so callers read fields
 * instead of looking views up by ID. A caller gets an instance from one of the inflate methods,
 * which build the view tree and pass its root to bind, or calls bind directly on a tree that
 * already exists. bind finds every required child by ID in a fixed order, wraps the action bar
 * view in its own binding, and passes all results to the private constructor. The first ID that is
 * not found stops the work and throws an exception naming that ID. All fields are final, so each
 * instance stays tied to the one view tree it was built from.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.base.databinding.ActionBarBinding;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.im.chat.R;

public final class ActivityGroupChatManagerBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it was given to ConstraintLayout, so this is the same
   * object the caller passed to bind, and it is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout areaPrivateChat;

  @NonNull
  public final LinearLayout btInviteApplyList;

  /**
   * Not a view but a nested binding wrapped around the view found under the fl_action_bar ID, so
   * the action bar's own children are reached through this object's fields.
   */
  @NonNull
  public final ActionBarBinding flActionBar;

  @NonNull
  public final SwitchButton groupChatManagerAllShut;

  @NonNull
  public final LinearLayout groupChatManagerAllShutLayout;

  @NonNull
  public final LinearLayout groupChatManagerGroupActive;

  @NonNull
  public final TextView groupChatManagerLayout;

  @NonNull
  public final LinearLayout groupChatManagerNetCall;

  @NonNull
  public final LinearLayout groupChatManagerServerMsgNotify;

  @NonNull
  public final LinearLayout groupChatManagerShowQrCode;

  @NonNull
  public final TextView groupChatManagerSingleShut;

  /**
   * A ConstraintLayout Group takes no space of its own. Setting its visibility applies to every
   * view it references in the layout.
   */
  @NonNull
  public final Group groupForbidRv;

  @NonNull
  public final TextView groupQuitTv;

  @NonNull
  public final LinearLayout groupRobotLayout;

  /**
   * Typed only as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View lineRv;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView robotNumTv;

  @NonNull
  public final SwitchButton sbInviteConfirm;

  @NonNull
  public final SwitchButton sbNetCall;

  @NonNull
  public final SwitchButton sbNewMemberSeeHis;

  @NonNull
  public final SwitchButton sbPrivateChat;

  @NonNull
  public final SwitchButton sbServerGroupActive;

  @NonNull
  public final SwitchButton sbServerMsgNotify;

  @NonNull
  public final SwitchButton sbShowQrCode;

  /**
   * A RecyclerView shows no items until the caller gives it an adapter, and it also needs a layout
   * manager unless the layout sets one.
   */
  @NonNull
  public final RecyclerView singleForbidRv;

  @NonNull
  public final LinearLayout verifyLl;

  /**
   * Private so that instances come only from bind, which checks that every argument was found and
   * is non-null before it is stored.
   */
  private ActivityGroupChatManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout areaPrivateChat, @NonNull LinearLayout btInviteApplyList,
      @NonNull ActionBarBinding flActionBar, @NonNull SwitchButton groupChatManagerAllShut,
      @NonNull LinearLayout groupChatManagerAllShutLayout,
      @NonNull LinearLayout groupChatManagerGroupActive, @NonNull TextView groupChatManagerLayout,
      @NonNull LinearLayout groupChatManagerNetCall,
      @NonNull LinearLayout groupChatManagerServerMsgNotify,
      @NonNull LinearLayout groupChatManagerShowQrCode,
      @NonNull TextView groupChatManagerSingleShut, @NonNull Group groupForbidRv,
      @NonNull TextView groupQuitTv, @NonNull LinearLayout groupRobotLayout, @NonNull View lineRv,
      @NonNull NestedScrollView nsvContent, @NonNull TextView robotNumTv,
      @NonNull SwitchButton sbInviteConfirm, @NonNull SwitchButton sbNetCall,
      @NonNull SwitchButton sbNewMemberSeeHis, @NonNull SwitchButton sbPrivateChat,
      @NonNull SwitchButton sbServerGroupActive, @NonNull SwitchButton sbServerMsgNotify,
      @NonNull SwitchButton sbShowQrCode, @NonNull RecyclerView singleForbidRv,
      @NonNull LinearLayout verifyLl) {
    this.rootView = rootView;
    this.areaPrivateChat = areaPrivateChat;
    this.btInviteApplyList = btInviteApplyList;
    this.flActionBar = flActionBar;
    this.groupChatManagerAllShut = groupChatManagerAllShut;
    this.groupChatManagerAllShutLayout = groupChatManagerAllShutLayout;
    this.groupChatManagerGroupActive = groupChatManagerGroupActive;
    this.groupChatManagerLayout = groupChatManagerLayout;
    this.groupChatManagerNetCall = groupChatManagerNetCall;
    this.groupChatManagerServerMsgNotify = groupChatManagerServerMsgNotify;
    this.groupChatManagerShowQrCode = groupChatManagerShowQrCode;
    this.groupChatManagerSingleShut = groupChatManagerSingleShut;
    this.groupForbidRv = groupForbidRv;
    this.groupQuitTv = groupQuitTv;
    this.groupRobotLayout = groupRobotLayout;
    this.lineRv = lineRv;
    this.nsvContent = nsvContent;
    this.robotNumTv = robotNumTv;
    this.sbInviteConfirm = sbInviteConfirm;
    this.sbNetCall = sbNetCall;
    this.sbNewMemberSeeHis = sbNewMemberSeeHis;
    this.sbPrivateChat = sbPrivateChat;
    this.sbServerGroupActive = sbServerGroupActive;
    this.sbServerMsgNotify = sbServerMsgNotify;
    this.sbShowQrCode = sbShowQrCode;
    this.singleForbidRv = singleForbidRv;
    this.verifyLl = verifyLl;
  }

  /**
   * Callers pass this root to setContentView or add it to a container, because every field refers
   * to a view inside this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout params from the XML are
   * therefore not resolved against any container, which suits an activity that sets the root as
   * its content view.
   */
  @NonNull
  public static ActivityGroupChatManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when attachToParent is false, so the inflater can build layout
    // params for the root from it. The third argument stays false, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_group_chat_manager, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it. The
    // root is added before bind runs, so bind works on the same tree in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by ID with findChildViewById, which searches the
   * views under rootView. Any null result breaks out of the labelled block at once, so no lookup
   * after the first missing view runs.
   */
  @NonNull
  public static ActivityGroupChatManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and never reset. When a break jumps out of the block, id still
    // holds the ID of the view that was not found, and the code after the block turns it into the
    // error message.
    missingId: {
      id = R.id.area_private_chat;
      LinearLayout areaPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (areaPrivateChat == null) {
        break missingId;
      }

      id = R.id.bt_invite_apply_list;
      LinearLayout btInviteApplyList = ViewBindings.findChildViewById(rootView, id);
      if (btInviteApplyList == null) {
        break missingId;
      }

      id = R.id.fl_action_bar;
      View flActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flActionBar == null) {
        break missingId;
      }
      // The action bar view is wrapped in its own binding right away, before the next lookup, so
      // its nested views are resolved here and not later by the caller.
      ActionBarBinding binding_flActionBar = ActionBarBinding.bind(flActionBar);

      id = R.id.group_chat_manager_all_shut;
      SwitchButton groupChatManagerAllShut = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerAllShut == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_all_shut_layout;
      LinearLayout groupChatManagerAllShutLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerAllShutLayout == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_group_active;
      LinearLayout groupChatManagerGroupActive = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerGroupActive == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_layout;
      TextView groupChatManagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerLayout == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_net_call;
      LinearLayout groupChatManagerNetCall = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerNetCall == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_server_msg_notify;
      LinearLayout groupChatManagerServerMsgNotify = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerServerMsgNotify == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_show_qr_code;
      LinearLayout groupChatManagerShowQrCode = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerShowQrCode == null) {
        break missingId;
      }

      id = R.id.group_chat_manager_single_shut;
      TextView groupChatManagerSingleShut = ViewBindings.findChildViewById(rootView, id);
      if (groupChatManagerSingleShut == null) {
        break missingId;
      }

      // Example: if group_forbid_rv is absent from the layout, every lookup through
      // group_chat_manager_single_shut succeeds and this one returns null. The break then skips
      // all remaining lookups, and the thrown message ends with the full resource name of
      // group_forbid_rv.
      id = R.id.group_forbid_rv;
      Group groupForbidRv = ViewBindings.findChildViewById(rootView, id);
      if (groupForbidRv == null) {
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

      id = R.id.line_rv;
      View lineRv = ViewBindings.findChildViewById(rootView, id);
      if (lineRv == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.robot_num_tv;
      TextView robotNumTv = ViewBindings.findChildViewById(rootView, id);
      if (robotNumTv == null) {
        break missingId;
      }

      id = R.id.sb_invite_confirm;
      SwitchButton sbInviteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sbInviteConfirm == null) {
        break missingId;
      }

      id = R.id.sb_net_call;
      SwitchButton sbNetCall = ViewBindings.findChildViewById(rootView, id);
      if (sbNetCall == null) {
        break missingId;
      }

      id = R.id.sb_new_member_see_his;
      SwitchButton sbNewMemberSeeHis = ViewBindings.findChildViewById(rootView, id);
      if (sbNewMemberSeeHis == null) {
        break missingId;
      }

      id = R.id.sb_private_chat;
      SwitchButton sbPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (sbPrivateChat == null) {
        break missingId;
      }

      id = R.id.sb_server_group_active;
      SwitchButton sbServerGroupActive = ViewBindings.findChildViewById(rootView, id);
      if (sbServerGroupActive == null) {
        break missingId;
      }

      id = R.id.sb_server_msg_notify;
      SwitchButton sbServerMsgNotify = ViewBindings.findChildViewById(rootView, id);
      if (sbServerMsgNotify == null) {
        break missingId;
      }

      id = R.id.sb_show_qr_code;
      SwitchButton sbShowQrCode = ViewBindings.findChildViewById(rootView, id);
      if (sbShowQrCode == null) {
        break missingId;
      }

      id = R.id.single_forbid_rv;
      RecyclerView singleForbidRv = ViewBindings.findChildViewById(rootView, id);
      if (singleForbidRv == null) {
        break missingId;
      }

      id = R.id.verify_ll;
      LinearLayout verifyLl = ViewBindings.findChildViewById(rootView, id);
      if (verifyLl == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires rootView to be a
      // ConstraintLayout; any other root type fails here with a ClassCastException instead of the
      // missing-ID error.
      return new ActivityGroupChatManagerBinding((ConstraintLayout) rootView, areaPrivateChat,
          btInviteApplyList, binding_flActionBar, groupChatManagerAllShut,
          groupChatManagerAllShutLayout, groupChatManagerGroupActive, groupChatManagerLayout,
          groupChatManagerNetCall, groupChatManagerServerMsgNotify, groupChatManagerShowQrCode,
          groupChatManagerSingleShut, groupForbidRv, groupQuitTv, groupRobotLayout, lineRv, nsvContent,
          robotNumTv, sbInviteConfirm, sbNetCall, sbNewMemberSeeHis, sbPrivateChat,
          sbServerGroupActive, sbServerMsgNotify, sbShowQrCode, singleForbidRv, verifyLl);
    }
    // Reached only through a break, so id is the first missing ID. getResourceName turns the
    // integer into its package, type and entry name, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
