/*
 * Exposes ten child views of the item_top_message_text_from layout as final fields under a
 * ConstraintLayout root: three LinearLayouts, a plain View, an ImageView, a CircleImageView avatar
 * and four TextViews. Control runs from inflate, which builds the layout and optionally attaches
 * it, into bind, which looks up each id in a fixed alphabetical order and stops at the first
 * absence. Either every field is set and the binding is returned, or a NullPointerException naming
 * the missing id is thrown, so code reading the fields needs no null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTopMessageTextFromBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout areaTopMessageLongClick;

  /**
   * Typed as plain View, so setting anything beyond View properties needs a cast.
   */
  @NonNull
  public final View bgTopMessageItem;

  @NonNull
  public final ImageView itemTopMessagePositioningIv;

  @NonNull
  public final CircleImageView itemTopMessageTextAvatar;

  @NonNull
  public final TextView itemTopMessageTextContentTv;

  @NonNull
  public final TextView itemTopMessageTextNicknameTv;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final LinearLayout llTopMessageContentTranslation;

  @NonNull
  public final TextView tvTopMessageTime;

  @NonNull
  public final TextView tvTopMessageTranslate;

  /**
   * Private so instances come only from bind, which has already checked every argument.
   */
  private ItemTopMessageTextFromBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout areaTopMessageLongClick, @NonNull View bgTopMessageItem,
      @NonNull ImageView itemTopMessagePositioningIv,
      @NonNull CircleImageView itemTopMessageTextAvatar,
      @NonNull TextView itemTopMessageTextContentTv,
      @NonNull TextView itemTopMessageTextNicknameTv, @NonNull LinearLayout leftLl,
      @NonNull LinearLayout llTopMessageContentTranslation, @NonNull TextView tvTopMessageTime,
      @NonNull TextView tvTopMessageTranslate) {
    this.rootView = rootView;
    this.areaTopMessageLongClick = areaTopMessageLongClick;
    this.bgTopMessageItem = bgTopMessageItem;
    this.itemTopMessagePositioningIv = itemTopMessagePositioningIv;
    this.itemTopMessageTextAvatar = itemTopMessageTextAvatar;
    this.itemTopMessageTextContentTv = itemTopMessageTextContentTv;
    this.itemTopMessageTextNicknameTv = itemTopMessageTextNicknameTv;
    this.leftLl = leftLl;
    this.llTopMessageContentTranslation = llTopMessageContentTranslation;
    this.tvTopMessageTime = tvTopMessageTime;
    this.tvTopMessageTranslate = tvTopMessageTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopMessageTextFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopMessageTextFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root's layout_ attributes; attachToRoot is false
    // here so the inflater returns the item root, not the parent.
    View root = inflater.inflate(R.layout.item_top_message_text_from, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopMessageTextFromBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order decides which id is reported: if both area_top_message_long_click and left_ll were
      // missing, the exception names area_top_message_long_click because it is checked first.
      id = R.id.area_top_message_long_click;
      LinearLayout areaTopMessageLongClick = ViewBindings.findChildViewById(rootView, id);
      if (areaTopMessageLongClick == null) {
        break missingId;
      }

      id = R.id.bg_top_message_item;
      // A View-typed lookup accepts whatever widget carries this id, so this check fails only on
      // absence, never on type.
      View bgTopMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (bgTopMessageItem == null) {
        break missingId;
      }

      id = R.id.item_top_message_positioning_iv;
      ImageView itemTopMessagePositioningIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopMessagePositioningIv == null) {
        break missingId;
      }

      id = R.id.item_top_message_text_avatar;
      CircleImageView itemTopMessageTextAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemTopMessageTextAvatar == null) {
        break missingId;
      }

      id = R.id.item_top_message_text_content_tv;
      TextView itemTopMessageTextContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopMessageTextContentTv == null) {
        break missingId;
      }

      id = R.id.item_top_message_text_nickname_tv;
      TextView itemTopMessageTextNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopMessageTextNicknameTv == null) {
        break missingId;
      }

      id = R.id.left_ll;
      LinearLayout leftLl = ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.ll_top_message_content_translation;
      LinearLayout llTopMessageContentTranslation = ViewBindings.findChildViewById(rootView, id);
      if (llTopMessageContentTranslation == null) {
        break missingId;
      }

      id = R.id.tv_top_message_time;
      TextView tvTopMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_top_message_translate;
      TextView tvTopMessageTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMessageTranslate == null) {
        break missingId;
      }

      // All ten lookups passed; the locals are handed over in constructor order, and the root cast
      // fails if the layout's top element is not a ConstraintLayout.
      return new ItemTopMessageTextFromBinding((ConstraintLayout) rootView, areaTopMessageLongClick,
          bgTopMessageItem, itemTopMessagePositioningIv, itemTopMessageTextAvatar,
          itemTopMessageTextContentTv, itemTopMessageTextNicknameTv, leftLl,
          llTopMessageContentTranslation, tvTopMessageTime, tvTopMessageTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Views found before the missing one are dropped; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
