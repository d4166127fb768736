/*
 * Holds typed references to the views of the contact detail screen layout. inflate creates the
 * layout and hands its root to bind. bind finds each required child by id, binds the included
 * header through HeaderContactBinding, and builds the holder only when every view is present. A
 * missing view stops the lookup at that id and raises an exception naming it.
 */
package com.obsarex.imsdk.contact.databinding;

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

import com.obsarex.imsdk.contact.R;

public final class ActivityContactDetailBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included header, not a plain view.
   */
  @NonNull
  public final HeaderContactBinding areaActionBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubset;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llSubset;

  @NonNull
  public final TextView btSendMessage;

  @NonNull
  public final TextView btRecommend;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityContactDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderContactBinding areaActionBar,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvName,
      @NonNull TextView tvRemark,
      @NonNull TextView tvDescription,
      @NonNull TextView tvSubset,
      @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llSubset,
      @NonNull TextView btSendMessage,
      @NonNull TextView btRecommend) {
    this.rootView = rootView;
    this.areaActionBar = areaActionBar;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvDescription = tvDescription;
    this.tvSubset = tvSubset;
    this.llRemark = llRemark;
    this.llSubset = llSubset;
    this.btSendMessage = btSendMessage;
    this.btRecommend = btRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand below, so bind gets the layout root rather than
    // the parent. Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDetailBinding bind(@NonNull View rootView) {
    // Holds the id being sought, so a failed lookup can still name the view that was missing.
    int id;
    // Each failed lookup breaks out of this block, skips the constructor and goes straight to the
    // error below.
    missingId: {
      id = R.id.area_action_bar;
      View areaActionBarView = ViewBindings.findChildViewById(rootView, id);
      if (areaActionBarView == null) {
        break missingId;
      }
      HeaderContactBinding areaActionBar = HeaderContactBinding.bind(areaActionBarView);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_subset;
      TextView tvSubset = ViewBindings.findChildViewById(rootView, id);
      if (tvSubset == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_subset;
      LinearLayout llSubset = ViewBindings.findChildViewById(rootView, id);
      if (llSubset == null) {
        break missingId;
      }

      id = R.id.bt_send_message;
      TextView btSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btSendMessage == null) {
        break missingId;
      }

      id = R.id.bt_recommend;
      TextView btRecommend = ViewBindings.findChildViewById(rootView, id);
      if (btRecommend == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityContactDetailBinding((LinearLayout) rootView, areaActionBar, ivAvatar, tvName, tvRemark, tvDescription, tvSubset, llRemark, llSubset, btSendMessage, btRecommend);
    }
    // Example: if tv_remark is absent, id still holds its value, and getResourceName returns a
    // name ending in id/tv_remark for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
