/*
 * Holds typed references to the views of the activity_group_notice layout: the root
 * ConstraintLayout, a nested action bar binding, translation rows, the notice title, input and
 * counter, a scroll container and several text views. Both inflate methods end in bind, and a
 * caller can also pass an existing view tree to bind directly. bind looks up each required child
 * by resource id in a fixed order and builds the object only when every one is found; otherwise it
 * throws, naming the first absent id. The fields are final, so one instance can be kept for as
 * long as its view tree is in use.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.base.databinding.ActionBarBinding;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.view.ChatInputEditText;

public final class ActivityGroupNoticeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows to ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding instead of a bare View, so the action bar's own children are reached
   * through this object rather than looked up again.
   */
  @NonNull
  public final ActionBarBinding flActionBar;

  @NonNull
  public final LinearLayout llTranslate;

  @NonNull
  public final LinearLayout llTranslateChannel;

  @NonNull
  public final LinearLayout llTranslateLanguage;

  @NonNull
  public final TextView noticeCount;

  /**
   * Typed as ChatInputEditText, so the view found under notice_input must be that class; assigning
   * the generic result of findChildViewById otherwise fails with a ClassCastException inside bind.
   */
  @NonNull
  public final ChatInputEditText noticeInput;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvPublishOriginal;

  @NonNull
  public final TextView tvSubmitTranslate;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; that is
   * what makes the NonNull annotations on the fields hold.
   */
  private ActivityGroupNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding flActionBar, @NonNull LinearLayout llTranslate,
      @NonNull LinearLayout llTranslateChannel, @NonNull LinearLayout llTranslateLanguage,
      @NonNull TextView noticeCount, @NonNull ChatInputEditText noticeInput,
      @NonNull TextView noticeTitle, @NonNull ScrollView svContent, @NonNull TextView tvChannel,
      @NonNull TextView tvLanguage, @NonNull TextView tvPublishOriginal,
      @NonNull TextView tvSubmitTranslate) {
    this.rootView = rootView;
    this.flActionBar = flActionBar;
    this.llTranslate = llTranslate;
    this.llTranslateChannel = llTranslateChannel;
    this.llTranslateLanguage = llTranslateLanguage;
    this.noticeCount = noticeCount;
    this.noticeInput = noticeInput;
    this.noticeTitle = noticeTitle;
    this.svContent = svContent;
    this.tvChannel = tvChannel;
    this.tvLanguage = tvLanguage;
    this.tvPublishOriginal = tvPublishOriginal;
    this.tvSubmitTranslate = tvSubmitTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element get no
   * LayoutParams until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent create matching LayoutParams
    // while adding the view stays under this method's control; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNoticeBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so when a lookup breaks out, id still names the view
    // that was not found.
    int id;
    // Leaving this labeled block by break is the only way to reach the throw below; when every
    // view is present, the return inside the block ends the method first.
    missingId: {
      id = R.id.fl_action_bar;
      View flActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flActionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_flActionBar = ActionBarBinding.bind(flActionBar);

      id = R.id.ll_translate;
      LinearLayout llTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.ll_translate_channel;
      LinearLayout llTranslateChannel = ViewBindings.findChildViewById(rootView, id);
      if (llTranslateChannel == null) {
        break missingId;
      }

      id = R.id.ll_translate_language;
      LinearLayout llTranslateLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llTranslateLanguage == null) {
        break missingId;
      }

      id = R.id.notice_count;
      TextView noticeCount = ViewBindings.findChildViewById(rootView, id);
      if (noticeCount == null) {
        break missingId;
      }

      id = R.id.notice_input;
      ChatInputEditText noticeInput = ViewBindings.findChildViewById(rootView, id);
      if (noticeInput == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_publish_original;
      TextView tvPublishOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishOriginal == null) {
        break missingId;
      }

      id = R.id.tv_submit_translate;
      TextView tvSubmitTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTranslate == null) {
        break missingId;
      }

      return new ActivityGroupNoticeBinding((ConstraintLayout) rootView, binding_flActionBar,
          llTranslate, llTranslateChannel, llTranslateLanguage, noticeCount, noticeInput,
          noticeTitle, svContent, tvChannel, tvLanguage, tvPublishOriginal, tvSubmitTranslate);
    }
    // getResourceName gives the full package:type/entry name, so a missing notice_count yields a
    // message ending in the package name followed by :id/notice_count, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
