/*
 * Binds the item_group_notice layout, whose root is a SwipeMenuLayout from an external swipe-menu
 * library, to typed fields for a content container, text views, two image views and a plain View.
 * Inflation always ends in bind, which checks eight child ids in a fixed order and throws naming
 * the first one absent. The root is exposed twice, as rootView through getRoot and as the public
 * field sml, which bind fills from the root itself.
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemGroupNoticeBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final LinearLayout itemGroupNoticeContent;

  @NonNull
  public final TextView itemGroupNoticeContentTv;

  @NonNull
  public final ImageView itemGroupNoticeDeleteIv;

  @NonNull
  public final ImageView itemGroupNoticeEditIv;

  @NonNull
  public final TextView itemGroupNoticeSenderTv;

  @NonNull
  public final TextView itemGroupNoticeTimeTv;

  @NonNull
  public final TextView itemGroupNoticeTopTv;

  /**
   * Declared as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View itemGroupNoticeTopView;

  /**
   * Always the same object as rootView, since bind assigns the cast root here.
   */
  @NonNull
  public final SwipeMenuLayout sml;

  /**
   * Private; bind is its only caller and passes the root for both rootView and sml.
   */
  private ItemGroupNoticeBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull LinearLayout itemGroupNoticeContent, @NonNull TextView itemGroupNoticeContentTv,
      @NonNull ImageView itemGroupNoticeDeleteIv, @NonNull ImageView itemGroupNoticeEditIv,
      @NonNull TextView itemGroupNoticeSenderTv, @NonNull TextView itemGroupNoticeTimeTv,
      @NonNull TextView itemGroupNoticeTopTv, @NonNull View itemGroupNoticeTopView,
      @NonNull SwipeMenuLayout sml) {
    this.rootView = rootView;
    this.itemGroupNoticeContent = itemGroupNoticeContent;
    this.itemGroupNoticeContentTv = itemGroupNoticeContentTv;
    this.itemGroupNoticeDeleteIv = itemGroupNoticeDeleteIv;
    this.itemGroupNoticeEditIv = itemGroupNoticeEditIv;
    this.itemGroupNoticeSenderTv = itemGroupNoticeSenderTv;
    this.itemGroupNoticeTimeTv = itemGroupNoticeTimeTv;
    this.itemGroupNoticeTopTv = itemGroupNoticeTopTv;
    this.itemGroupNoticeTopView = itemGroupNoticeTopView;
    this.sml = sml;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so root is the SwipeMenuLayout itself rather than the
    // parent, then attaches by hand. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupNoticeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_group_notice_content;
      // Typed as LinearLayout, so a view of another class with this id throws ClassCastException
      // on assignment.
      LinearLayout itemGroupNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupNoticeContent == null) {
        break missingId;
      }

      id = R.id.item_group_notice_content_tv;
      TextView itemGroupNoticeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupNoticeContentTv == null) {
        break missingId;
      }

      id = R.id.item_group_notice_delete_iv;
      // The two image views are checked as ImageView; both must exist for the binding to build.
      ImageView itemGroupNoticeDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupNoticeDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_group_notice_edit_iv;
      ImageView itemGroupNoticeEditIv = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupNoticeEditIv == null) {
        break missingId;
      }

      id = R.id.item_group_notice_sender_tv;
      TextView itemGroupNoticeSenderTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupNoticeSenderTv == null) {
        break missingId;
      }

      id = R.id.item_group_notice_time_tv;
      TextView itemGroupNoticeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupNoticeTimeTv == null) {
        break missingId;
      }

      id = R.id.item_group_notice_top_tv;
      TextView itemGroupNoticeTopTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupNoticeTopTv == null) {
        break missingId;
      }

      id = R.id.item_group_notice_top_view;
      // The only untyped lookup: it fails only when no view has the id, never on the view's class.
      View itemGroupNoticeTopView = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupNoticeTopView == null) {
        break missingId;
      }

      // Done after all lookups and without changing id; throws ClassCastException if the layout's
      // top view is not a SwipeMenuLayout.
      SwipeMenuLayout sml = (SwipeMenuLayout) rootView;

      return new ItemGroupNoticeBinding((SwipeMenuLayout) rootView, itemGroupNoticeContent,
          itemGroupNoticeContentTv, itemGroupNoticeDeleteIv, itemGroupNoticeEditIv,
          itemGroupNoticeSenderTv, itemGroupNoticeTimeTv, itemGroupNoticeTopTv,
          itemGroupNoticeTopView, sml);
    }
    // Reached only via a break, with id at the first missing view in order. For example, if
    // item_group_notice_content is found but item_group_notice_content_tv is not, the message
    // names item_group_notice_content_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
