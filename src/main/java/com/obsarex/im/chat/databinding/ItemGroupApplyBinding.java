/*
 * Binds the item_group_apply layout, a ConstraintLayout root with an avatar, two text views and a
 * third text view, to typed fields. Both inflate overloads feed bind, which checks four child ids
 * in order and throws on the first missing one. As in other bindings here, itemGroupApplyRoot is
 * the root itself, not a looked-up child.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGroupApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView checkBox;

  /**
   * Always the same object as rootView; bind fills it from the cast root.
   */
  @NonNull
  public final ConstraintLayout itemGroupApplyRoot;

  @NonNull
  public final TextView postscriptTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind passes the root twice, as rootView and as itemGroupApplyRoot.
   */
  private ItemGroupApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView checkBox,
      @NonNull ConstraintLayout itemGroupApplyRoot, @NonNull TextView postscriptTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkBox = checkBox;
    this.itemGroupApplyRoot = itemGroupApplyRoot;
    this.postscriptTv = postscriptTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind receives the layout's own top view, then attaches only if
    // asked; a null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_group_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupApplyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      // Assigning to CircleImageView checks the found view's type, so a different view class under
      // this id throws ClassCastException.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkBox;
      TextView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Cast of the root rather than a search; id is not updated, so a later missing view is still
      // reported by its own id.
      ConstraintLayout itemGroupApplyRoot = (ConstraintLayout) rootView;

      id = R.id.postscript_tv;
      TextView postscriptTv = ViewBindings.findChildViewById(rootView, id);
      if (postscriptTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemGroupApplyBinding((ConstraintLayout) rootView, avatar, checkBox,
          itemGroupApplyRoot, postscriptTv, titleTv);
    }
    // Only reached by a break. If avatar and checkBox are found but postscript_tv is not, id holds
    // R.id.postscript_tv and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
