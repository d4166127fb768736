/*
 * Gives typed access to the five child views of the item_system_notice layout, four text views and
 * one image view, under a ConstraintLayout root. The inflate overloads create the view hierarchy
 * and pass it to bind, which is also the entry point for a view inflated elsewhere. bind checks
 * each id in order and throws on the first one not found, so a returned binding never has a null
 * field.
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

public final class ItemSystemNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared and looked up as a TextView despite its name, so only TextView methods are available
   * without a further cast.
   */
  @NonNull
  public final TextView checkBox;

  @NonNull
  public final ImageView itemSystemNoticeContentIv;

  @NonNull
  public final TextView itemSystemNoticeContentTv;

  @NonNull
  public final TextView itemSystemNoticeTimeTv;

  @NonNull
  public final TextView itemSystemNoticeTitleTv;

  private ItemSystemNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkBox, @NonNull ImageView itemSystemNoticeContentIv,
      @NonNull TextView itemSystemNoticeContentTv, @NonNull TextView itemSystemNoticeTimeTv,
      @NonNull TextView itemSystemNoticeTitleTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemSystemNoticeContentIv = itemSystemNoticeContentIv;
    this.itemSystemNoticeContentTv = itemSystemNoticeContentTv;
    this.itemSystemNoticeTimeTv = itemSystemNoticeTimeTv;
    this.itemSystemNoticeTitleTv = itemSystemNoticeTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach, so the returned root is
    // detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_notice, parent, false);
    // Attaching happens after inflation rather than inside it, because the inflater would
    // otherwise return the parent; this way bind always receives the inflated item root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkBox;
      TextView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.item_system_notice_content_iv;
      ImageView itemSystemNoticeContentIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemNoticeContentIv == null) {
        break missingId;
      }

      id = R.id.item_system_notice_content_tv;
      TextView itemSystemNoticeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemNoticeContentTv == null) {
        break missingId;
      }

      id = R.id.item_system_notice_time_tv;
      TextView itemSystemNoticeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemNoticeTimeTv == null) {
        break missingId;
      }

      id = R.id.item_system_notice_title_tv;
      TextView itemSystemNoticeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemNoticeTitleTv == null) {
        break missingId;
      }

      return new ItemSystemNoticeBinding((ConstraintLayout) rootView, checkBox, itemSystemNoticeContentIv,
          itemSystemNoticeContentTv, itemSystemNoticeTimeTv, itemSystemNoticeTitleTv);
    }
    // Turns the numeric id left by the break into its resource name, so a missing
    // item_system_notice_time_tv gives a message ending in that entry name and the failing id is
    // readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
