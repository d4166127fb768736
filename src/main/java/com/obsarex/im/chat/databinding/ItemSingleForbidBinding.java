/*
 * Binds the item_single_forbid layout, a circular avatar image and four text views, so they are
 * reached as fields after one lookup pass instead of repeated searches. inflate builds the layout
 * and forwards the root to bind, which resolves each id in turn and either returns a binding with
 * every field set or throws naming the first missing id. Three text fields are typed
 * AppCompatTextView and tvRoleName is a plain TextView, so changing those widget types in the
 * layout must be matched here.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSingleForbidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageAvatar;

  @NonNull
  public final AppCompatTextView tvForbidTime;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final AppCompatTextView tvStopForbid;

  private ItemSingleForbidBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageAvatar, @NonNull AppCompatTextView tvForbidTime,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvRoleName,
      @NonNull AppCompatTextView tvStopForbid) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.tvForbidTime = tvForbidTime;
    this.tvName = tvName;
    this.tvRoleName = tvRoleName;
    this.tvStopForbid = tvStopForbid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleForbidBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no parent-derived layout params for the root, and the
    // root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleForbidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_forbid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleForbidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image_avatar;
      // Because findChildViewById is generic, a view with this id that is not a CircleImageView
      // fails with ClassCastException at this assignment rather than reaching the null check.
      CircleImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.tv_forbid_time;
      AppCompatTextView tvForbidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_stop_forbid;
      AppCompatTextView tvStopForbid = ViewBindings.findChildViewById(rootView, id);
      if (tvStopForbid == null) {
        break missingId;
      }

      return new ItemSingleForbidBinding((ConstraintLayout) rootView, imageAvatar, tvForbidTime,
          tvName, tvRoleName, tvStopForbid);
    }
    // Example: if tv_role_name is absent, the first three lookups succeed, id was last set to
    // R.id.tv_role_name, and the message ends with that resource's full name; the error surfaces
    // as a NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
