/*
 * Provides twelve typed references into the item_top_message_text_to layout, with a
 * ConstraintLayout root. Most ids match those in ItemTopMessageTextFromBinding, but this layout
 * has area_content, ll_content and ll_item_name and no left_ll. inflate feeds bind, which resolves
 * every id in alphabetical order and throws on the first missing one, so fields are never null
 * once a binding exists.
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

public final class ItemTopMessageTextToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * areaContent, llContent and llItemName are the ids this layout has beyond the set shared with
   * the other top-message binding; all three must exist or bind throws.
   */
  @NonNull
  public final LinearLayout areaContent;

  @NonNull
  public final LinearLayout areaTopMessageLongClick;

  /**
   * Plain View type, as in the matching field of ItemTopMessageTextFromBinding, so any widget with
   * this id is accepted.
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
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llItemName;

  @NonNull
  public final LinearLayout llTopMessageContentTranslation;

  @NonNull
  public final TextView tvTopMessageTime;

  @NonNull
  public final TextView tvTopMessageTranslate;

  /**
   * Takes the root plus twelve views in the same order bind finds them; only bind calls it.
   */
  private ItemTopMessageTextToBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout areaContent, @NonNull LinearLayout areaTopMessageLongClick,
      @NonNull View bgTopMessageItem, @NonNull ImageView itemTopMessagePositioningIv,
      @NonNull CircleImageView itemTopMessageTextAvatar,
      @NonNull TextView itemTopMessageTextContentTv,
      @NonNull TextView itemTopMessageTextNicknameTv, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llItemName, @NonNull LinearLayout llTopMessageContentTranslation,
      @NonNull TextView tvTopMessageTime, @NonNull TextView tvTopMessageTranslate) {
    this.rootView = rootView;
    this.areaContent = areaContent;
    this.areaTopMessageLongClick = areaTopMessageLongClick;
    this.bgTopMessageItem = bgTopMessageItem;
    this.itemTopMessagePositioningIv = itemTopMessagePositioningIv;
    this.itemTopMessageTextAvatar = itemTopMessageTextAvatar;
    this.itemTopMessageTextContentTv = itemTopMessageTextContentTv;
    this.itemTopMessageTextNicknameTv = itemTopMessageTextNicknameTv;
    this.llContent = llContent;
    this.llItemName = llItemName;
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
  public static ItemTopMessageTextToBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent the inflater builds no layout params for the root,
    // so whatever container receives it must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopMessageTextToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_message_text_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopMessageTextToBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a layout lacking ll_item_name but holding
      // every id checked before it reaches the throw with id equal to R.id.ll_item_name.
      id = R.id.area_content;
      LinearLayout areaContent = ViewBindings.findChildViewById(rootView, id);
      if (areaContent == null) {
        break missingId;
      }

      id = R.id.area_top_message_long_click;
      LinearLayout areaTopMessageLongClick = ViewBindings.findChildViewById(rootView, id);
      if (areaTopMessageLongClick == null) {
        break missingId;
      }

      id = R.id.bg_top_message_item;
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
      // A generic lookup: a view with this id that is not a CircleImageView throws
      // ClassCastException at this assignment instead of reaching the null check.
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_item_name;
      LinearLayout llItemName = ViewBindings.findChildViewById(rootView, id);
      if (llItemName == null) {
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

      // Only reached after all twelve lookups succeed; rootView must itself be a ConstraintLayout
      // or the cast throws.
      return new ItemTopMessageTextToBinding((ConstraintLayout) rootView, areaContent,
          areaTopMessageLongClick, bgTopMessageItem, itemTopMessagePositioningIv,
          itemTopMessageTextAvatar, itemTopMessageTextContentTv, itemTopMessageTextNicknameTv,
          llContent, llItemName, llTopMessageContentTranslation, tvTopMessageTime,
          tvTopMessageTranslate);
    }
    // Builds the message from the resource name, so the report shows an entry such as
    // tv_top_message_translate rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
