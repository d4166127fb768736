/*
 * Binds the item_group_aid layout, a ConstraintLayout root with text views, a Group, a
 * CircleImageView and a role-name text, to typed fields. Inflation always ends in bind, which
 * checks ten child ids in a fixed order and throws naming the first missing one. The root is
 * stored twice: once as rootView and once as itemGroupApplyRoot, which bind takes from the root
 * itself rather than by lookup.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGroupAidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  /**
   * A ConstraintLayout Group is found by id like any child view; bind fails if the id is absent.
   */
  @NonNull
  public final Group agreeOrRefuseGroup;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView checkBox;

  @NonNull
  public final TextView groupNameTv;

  /**
   * Always the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout itemGroupApplyRoot;

  @NonNull
  public final TextView postscriptTv;

  @NonNull
  public final TextView refuseBtn;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView tvRoleName;

  /**
   * Private; bind is the only caller and passes the root for both rootView and itemGroupApplyRoot.
   */
  private ItemGroupAidBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeBtn,
      @NonNull Group agreeOrRefuseGroup, @NonNull TextView applyTv, @NonNull CircleImageView avatar,
      @NonNull TextView checkBox, @NonNull TextView groupNameTv,
      @NonNull ConstraintLayout itemGroupApplyRoot, @NonNull TextView postscriptTv,
      @NonNull TextView refuseBtn, @NonNull TextView statusTv, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.agreeOrRefuseGroup = agreeOrRefuseGroup;
    this.applyTv = applyTv;
    this.avatar = avatar;
    this.checkBox = checkBox;
    this.groupNameTv = groupNameTv;
    this.itemGroupApplyRoot = itemGroupApplyRoot;
    this.postscriptTv = postscriptTv;
    this.refuseBtn = refuseBtn;
    this.statusTv = statusTv;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's top view for bind to cast; attaching is done by
    // hand afterwards. With attachToParent true and parent null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_group_aid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupAidBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.agree_btn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.agree_or_refuse_group;
      // The result is assigned to a Group variable, so a view with this id of another type throws
      // ClassCastException here rather than returning null.
      Group agreeOrRefuseGroup = ViewBindings.findChildViewById(rootView, id);
      if (agreeOrRefuseGroup == null) {
        break missingId;
      }

      id = R.id.apply_tv;
      TextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The CircleImageView type is checked the same way; a plain ImageView under this id would
      // throw ClassCastException.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkBox;
      TextView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.group_name_tv;
      TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      // No lookup and no id change: the root itself fills this field, so a failure after this line
      // still reports the id of the child being sought.
      ConstraintLayout itemGroupApplyRoot = (ConstraintLayout) rootView;

      id = R.id.postscript_tv;
      TextView postscriptTv = ViewBindings.findChildViewById(rootView, id);
      if (postscriptTv == null) {
        break missingId;
      }

      id = R.id.refuse_btn;
      TextView refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemGroupAidBinding((ConstraintLayout) rootView, agreeBtn, agreeOrRefuseGroup,
          applyTv, avatar, checkBox, groupNameTv, itemGroupApplyRoot, postscriptTv, refuseBtn,
          statusTv, tvRoleName);
    }
    // Reached only via a break. For example, if every view through status_tv is found but
    // tv_role_name is absent, id holds R.id.tv_role_name and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
