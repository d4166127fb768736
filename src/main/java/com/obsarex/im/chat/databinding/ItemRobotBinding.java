/*
 * Holds direct references to the three child views of the item_robot layout so callers read them
 * as fields instead of searching the view tree. Either inflate overload builds the layout and
 * hands its root to bind, which finds each child by id and either returns a complete binding or
 * throws. Callers that already hold an inflated view can call bind directly, and getRoot returns
 * the ConstraintLayout root.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.chat.R;

public final class ItemRobotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemRobotAvatar;

  @NonNull
  public final TextView itemRobotDesTv;

  @NonNull
  public final TextView itemRobotNameTv;

  private ItemRobotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemRobotAvatar, @NonNull TextView itemRobotDesTv,
      @NonNull TextView itemRobotNameTv) {
    this.rootView = rootView;
    this.itemRobotAvatar = itemRobotAvatar;
    this.itemRobotDesTv = itemRobotDesTv;
    this.itemRobotNameTv = itemRobotNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRobotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids are checked in this fixed order and id keeps the last one tried, so when a lookup
      // returns null the break leaves id naming exactly the missing view.
      id = R.id.item_robot_avatar;
      ImageView itemRobotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotAvatar == null) {
        break missingId;
      }

      id = R.id.item_robot_des_tv;
      TextView itemRobotDesTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotDesTv == null) {
        break missingId;
      }

      id = R.id.item_robot_name_tv;
      TextView itemRobotNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotNameTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemRobotBinding((ConstraintLayout) rootView, itemRobotAvatar, itemRobotDesTv,
          itemRobotNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
