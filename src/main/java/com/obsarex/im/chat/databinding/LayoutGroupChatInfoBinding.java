/*
 * Wraps the group chat info layout so its views can be reached as typed fields. inflate builds the
 * view tree from the layout and hands the root to bind, which finds each of the ten required child
 * views by ID and passes them, with the root, to the private constructor. bind stops at the first
 * ID it cannot find and throws a NullPointerException naming that resource, so a binding never
 * holds a null view. The root must be a LinearLayout, because bind casts it to one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the layout_group_chat_info layout, each looked up once by ID.
 */
public final class LayoutGroupChatInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatGroupCount;

  @NonNull
  public final RecyclerView chatGroupInfoRv;

  @NonNull
  public final ImageView chatManageInfoQrCode;

  @NonNull
  public final ImageView chatManageRightArrow;

  @NonNull
  public final LinearLayout groupMemberLayout;

  @NonNull
  public final LinearLayout groupNameLayout;

  @NonNull
  public final ImageView groupSettingAvatar;

  @NonNull
  public final TextView groupSettingNameTv;

  @NonNull
  public final ImageView itemOperateAdd;

  @NonNull
  public final ImageView itemOperateDel;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private LayoutGroupChatInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView chatGroupCount, @NonNull RecyclerView chatGroupInfoRv, @NonNull ImageView chatManageInfoQrCode, @NonNull ImageView chatManageRightArrow, @NonNull LinearLayout groupMemberLayout, @NonNull LinearLayout groupNameLayout, @NonNull ImageView groupSettingAvatar, @NonNull TextView groupSettingNameTv, @NonNull ImageView itemOperateAdd, @NonNull ImageView itemOperateDel) {
    this.rootView = rootView;
    this.chatGroupCount = chatGroupCount;
    this.chatGroupInfoRv = chatGroupInfoRv;
    this.chatManageInfoQrCode = chatManageInfoQrCode;
    this.chatManageRightArrow = chatManageRightArrow;
    this.groupMemberLayout = groupMemberLayout;
    this.groupNameLayout = groupNameLayout;
    this.groupSettingAvatar = groupSettingAvatar;
    this.groupSettingNameTv = groupSettingNameTv;
    this.itemOperateAdd = itemOperateAdd;
    this.itemOperateDel = itemOperateDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent is used only to build the root's
    // LayoutParams; addView below does the attaching. Passing attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_group_chat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupChatInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this block to the throw below, and success returns from
    // inside it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.chat_group_count;
      // Searches the descendants of rootView; a null result means the layout has no view with this
      // ID.
      TextView chatGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupCount == null) {
        break missingId;
      }

      id = R.id.chat_group_info_rv;
      RecyclerView chatGroupInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupInfoRv == null) {
        break missingId;
      }

      id = R.id.chat_manage_info_qr_code;
      ImageView chatManageInfoQrCode = ViewBindings.findChildViewById(rootView, id);
      if (chatManageInfoQrCode == null) {
        break missingId;
      }

      id = R.id.chat_manage_right_arrow;
      ImageView chatManageRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (chatManageRightArrow == null) {
        break missingId;
      }

      id = R.id.group_member_layout;
      LinearLayout groupMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberLayout == null) {
        break missingId;
      }

      id = R.id.group_name_layout;
      LinearLayout groupNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNameLayout == null) {
        break missingId;
      }

      id = R.id.group_setting_avatar;
      ImageView groupSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingAvatar == null) {
        break missingId;
      }

      id = R.id.group_setting_name_tv;
      TextView groupSettingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingNameTv == null) {
        break missingId;
      }

      id = R.id.item_operate_add;
      ImageView itemOperateAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemOperateAdd == null) {
        break missingId;
      }

      id = R.id.item_operate_del;
      ImageView itemOperateDel = ViewBindings.findChildViewById(rootView, id);
      if (itemOperateDel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view given to bind is not a LinearLayout.
      return new LayoutGroupChatInfoBinding((LinearLayout) rootView, chatGroupCount, chatGroupInfoRv, chatManageInfoQrCode, chatManageRightArrow, groupMemberLayout, groupNameLayout, groupSettingAvatar, groupSettingNameTv, itemOperateAdd, itemOperateDel);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
