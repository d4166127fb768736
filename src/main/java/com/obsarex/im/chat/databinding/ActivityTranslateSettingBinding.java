/*
 * Wraps an inflated layout whose root is a LinearLayout holding six LinearLayouts, a
 * NestedScrollView, two SwitchButton toggles and four TextViews. inflate builds the view tree and
 * hands it to bind. bind finds each child by ID in a fixed order and stops at the first one
 * absent, throwing with its resource name. Only when all thirteen are found does it call the
 * private constructor. Every public field of a returned instance is therefore non-null.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_translate_setting layout, each looked up once by ID.
 */
public final class ActivityTranslateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llSwitchRealtime;

  @NonNull
  public final LinearLayout llTranslateSettingChannel;

  @NonNull
  public final LinearLayout llTranslateSettingChannelSend;

  @NonNull
  public final LinearLayout llTranslateSettingLanguage;

  @NonNull
  public final LinearLayout llTranslateSettingLanguageSend;

  /**
   * Found by ID anywhere below the root, so this scroll container need not be a direct child of
   * the root LinearLayout.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final SwitchButton sbAutoTranslate;

  @NonNull
  public final SwitchButton sbAutoTranslateRealtime;

  @NonNull
  public final TextView tvTranslateSettingChannel;

  @NonNull
  public final TextView tvTranslateSettingChannelSend;

  @NonNull
  public final TextView tvTranslateSettingLanguage;

  @NonNull
  public final TextView tvTranslateSettingLanguageSend;

  /**
   * The constructor is private and only reachable through bind, which null-checks each argument
   * first. Here the views are simply stored.
   */
  private ActivityTranslateSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSwitch, @NonNull LinearLayout llSwitchRealtime, @NonNull LinearLayout llTranslateSettingChannel, @NonNull LinearLayout llTranslateSettingChannelSend, @NonNull LinearLayout llTranslateSettingLanguage, @NonNull LinearLayout llTranslateSettingLanguageSend, @NonNull NestedScrollView nsvContent, @NonNull SwitchButton sbAutoTranslate, @NonNull SwitchButton sbAutoTranslateRealtime, @NonNull TextView tvTranslateSettingChannel, @NonNull TextView tvTranslateSettingChannelSend, @NonNull TextView tvTranslateSettingLanguage, @NonNull TextView tvTranslateSettingLanguageSend) {
    this.rootView = rootView;
    this.llSwitch = llSwitch;
    this.llSwitchRealtime = llSwitchRealtime;
    this.llTranslateSettingChannel = llTranslateSettingChannel;
    this.llTranslateSettingChannelSend = llTranslateSettingChannelSend;
    this.llTranslateSettingLanguage = llTranslateSettingLanguage;
    this.llTranslateSettingLanguageSend = llTranslateSettingLanguageSend;
    this.nsvContent = nsvContent;
    this.sbAutoTranslate = sbAutoTranslate;
    this.sbAutoTranslateRealtime = sbAutoTranslateRealtime;
    this.tvTranslateSettingChannel = tvTranslateSettingChannel;
    this.tvTranslateSettingChannelSend = tvTranslateSettingChannelSend;
    this.tvTranslateSettingLanguage = tvTranslateSettingLanguage;
    this.tvTranslateSettingLanguageSend = tvTranslateSettingLanguageSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Adding the view is a separate step below, and
    // it fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_translate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups share one id variable and one exit. For example, if the six LinearLayouts and
    // nsv_content are found but sb_auto_translate is absent, id is R.id.sb_auto_translate when the
    // break reaches the throw.
    missingId: {
      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_switch_realtime;
      LinearLayout llSwitchRealtime = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchRealtime == null) {
        break missingId;
      }

      id = R.id.ll_translate_setting_channel;
      LinearLayout llTranslateSettingChannel = ViewBindings.findChildViewById(rootView, id);
      if (llTranslateSettingChannel == null) {
        break missingId;
      }

      id = R.id.ll_translate_setting_channel_send;
      LinearLayout llTranslateSettingChannelSend = ViewBindings.findChildViewById(rootView, id);
      if (llTranslateSettingChannelSend == null) {
        break missingId;
      }

      id = R.id.ll_translate_setting_language;
      LinearLayout llTranslateSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llTranslateSettingLanguage == null) {
        break missingId;
      }

      id = R.id.ll_translate_setting_language_send;
      LinearLayout llTranslateSettingLanguageSend = ViewBindings.findChildViewById(rootView, id);
      if (llTranslateSettingLanguageSend == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.sb_auto_translate;
      // The generic lookup is implicitly cast to SwitchButton on assignment. A view of another
      // class at this ID raises ClassCastException instead of returning null.
      SwitchButton sbAutoTranslate = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoTranslate == null) {
        break missingId;
      }

      id = R.id.sb_auto_translate_realtime;
      SwitchButton sbAutoTranslateRealtime = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoTranslateRealtime == null) {
        break missingId;
      }

      id = R.id.tv_translate_setting_channel;
      TextView tvTranslateSettingChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateSettingChannel == null) {
        break missingId;
      }

      id = R.id.tv_translate_setting_channel_send;
      TextView tvTranslateSettingChannelSend = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateSettingChannelSend == null) {
        break missingId;
      }

      id = R.id.tv_translate_setting_language;
      TextView tvTranslateSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateSettingLanguage == null) {
        break missingId;
      }

      id = R.id.tv_translate_setting_language_send;
      TextView tvTranslateSettingLanguageSend = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateSettingLanguageSend == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Six LinearLayouts and four
      // TextViews share types, so a swap among them would compile but bind the wrong views.
      return new ActivityTranslateSettingBinding((LinearLayout) rootView, llSwitch, llSwitchRealtime, llTranslateSettingChannel, llTranslateSettingChannelSend, llTranslateSettingLanguage, llTranslateSettingLanguageSend, nsvContent, sbAutoTranslate, sbAutoTranslateRealtime, tvTranslateSettingChannel, tvTranslateSettingChannelSend, tvTranslateSettingLanguage, tvTranslateSettingLanguageSend);
    }
    // getResourceName turns the last-tried numeric ID into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
