/*
 * Gives typed, non-null access to an ImageView, two LinearLayout containers and a TextView inside
 * a LinearLayout root built from R.layout.activity_group_info. Both inflate overloads end in bind.
 * bind checks the four IDs in order and either returns a complete binding or throws before
 * building anything.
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
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_group_info layout, each looked up once by ID.
 */
public final class ActivityGroupInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the other fields are public final and set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupInfoAvatar;

  @NonNull
  public final LinearLayout groupInfoAvatarLayout;

  @NonNull
  public final LinearLayout groupInfoNameLayout;

  @NonNull
  public final TextView groupName;

  private ActivityGroupInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupInfoAvatar, @NonNull LinearLayout groupInfoAvatarLayout, @NonNull LinearLayout groupInfoNameLayout, @NonNull TextView groupName) {
    this.rootView = rootView;
    this.groupInfoAvatar = groupInfoAvatar;
    this.groupInfoAvatarLayout = groupInfoAvatarLayout;
    this.groupInfoNameLayout = groupInfoNameLayout;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the view returned is the layout root rather than the parent,
   * and then attaches by hand. attachToParent true requires a non-null parent for addView.
   */
  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction, and because id is updated before each lookup,
    // the exception names the first missing view. For example, a tree without
    // R.id.group_info_name_layout stops after two lookups succeed, and R.id.group_name is never
    // searched.
    missingId: {
      id = R.id.group_info_avatar;
      ImageView groupInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoAvatar == null) {
        break missingId;
      }

      id = R.id.group_info_avatar_layout;
      LinearLayout groupInfoAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoAvatarLayout == null) {
        break missingId;
      }

      id = R.id.group_info_name_layout;
      LinearLayout groupInfoNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoNameLayout == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      return new ActivityGroupInfoBinding((LinearLayout) rootView, groupInfoAvatar, groupInfoAvatarLayout, groupInfoNameLayout, groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
