/*
 * Binds the system settings screen's layout to typed fields: three SwitchButton toggles, one
 * LinearLayout row and seven TextViews. inflate builds the tree from the layout resource and
 * passes it to bind, which resolves all eleven children before creating the instance. A binding is
 * therefore either complete or never returned. The binding holds only these references and no
 * other state, so the screen's code reads and changes the views directly through the public
 * fields.
 */
package com.obsarex.im.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.mine.R;

import com.obsarex.base.view.custom.button.SwitchButton;

public final class ActivitySystemSettingBinding implements ViewBinding {
  /**
   * Top view of the settings layout; only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandGuideTip;

  @NonNull
  public final TextView guideTv;

  /**
   * SwitchButton comes from the shared base module. The layout must place that class, or a
   * subclass, at this ID, or the typed assignment during lookup fails with ClassCastException.
   */
  @NonNull
  public final SwitchButton mineNotifySwitch;

  @NonNull
  public final SwitchButton mineShockSwitch;

  @NonNull
  public final SwitchButton mineVoiceSwitch;

  @NonNull
  public final TextView systemSettingAboutUsTv;

  @NonNull
  public final TextView systemSettingCacheSizeTv;

  /**
   * The only child typed as a layout container rather than a text view or switch; callers get the
   * whole row, not a single label.
   */
  @NonNull
  public final LinearLayout systemSettingClearCacheLayout;

  @NonNull
  public final TextView systemSettingLogoutTv;

  @NonNull
  public final TextView systemSettingMultilingualTv;

  @NonNull
  public final TextView unsubscribeTv;

  private ActivitySystemSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView brandGuideTip,
      @NonNull TextView guideTv,
      @NonNull SwitchButton mineNotifySwitch,
      @NonNull SwitchButton mineShockSwitch,
      @NonNull SwitchButton mineVoiceSwitch,
      @NonNull TextView systemSettingAboutUsTv,
      @NonNull TextView systemSettingCacheSizeTv,
      @NonNull LinearLayout systemSettingClearCacheLayout,
      @NonNull TextView systemSettingLogoutTv,
      @NonNull TextView systemSettingMultilingualTv,
      @NonNull TextView unsubscribeTv) {
    this.rootView = rootView;
    this.brandGuideTip = brandGuideTip;
    this.guideTv = guideTv;
    this.mineNotifySwitch = mineNotifySwitch;
    this.mineShockSwitch = mineShockSwitch;
    this.mineVoiceSwitch = mineVoiceSwitch;
    this.systemSettingAboutUsTv = systemSettingAboutUsTv;
    this.systemSettingCacheSizeTv = systemSettingCacheSizeTv;
    this.systemSettingClearCacheLayout = systemSettingClearCacheLayout;
    this.systemSettingLogoutTv = systemSettingLogoutTv;
    this.systemSettingMultilingualTv = systemSettingMultilingualTv;
    this.unsubscribeTv = unsubscribeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams until
    // the view is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies LayoutParams; adding happens once
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. For example, if
    // mine_shock_switch is absent, brand_guide_tip, guide_tv and mine_notify_switch resolve. The
    // fourth lookup returns null, id stays at mine_shock_switch, and the message ends with its
    // name in package:id/name form.
    missingId: {
      id = R.id.brand_guide_tip;
      TextView brandGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (brandGuideTip == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.mine_notify_switch;
      SwitchButton mineNotifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (mineNotifySwitch == null) {
        break missingId;
      }

      id = R.id.mine_shock_switch;
      SwitchButton mineShockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mineShockSwitch == null) {
        break missingId;
      }

      id = R.id.mine_voice_switch;
      SwitchButton mineVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mineVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.system_setting_about_us_tv;
      TextView systemSettingAboutUsTv = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingAboutUsTv == null) {
        break missingId;
      }

      id = R.id.system_setting_cache_size_tv;
      TextView systemSettingCacheSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingCacheSizeTv == null) {
        break missingId;
      }

      id = R.id.system_setting_clear_cache_layout;
      LinearLayout systemSettingClearCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingClearCacheLayout == null) {
        break missingId;
      }

      id = R.id.system_setting_logout_tv;
      TextView systemSettingLogoutTv = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingLogoutTv == null) {
        break missingId;
      }

      id = R.id.system_setting_multilingual_tv;
      TextView systemSettingMultilingualTv = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingMultilingualTv == null) {
        break missingId;
      }

      id = R.id.unsubscribe_tv;
      TextView unsubscribeTv = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeTv == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, through its children, so the root's own ID
      // is never matched. The cast then requires that root to be a LinearLayout.
      return new ActivitySystemSettingBinding((LinearLayout) rootView, brandGuideTip, guideTv, mineNotifySwitch, mineShockSwitch, mineVoiceSwitch, systemSettingAboutUsTv, systemSettingCacheSizeTv, systemSettingClearCacheLayout, systemSettingLogoutTv, systemSettingMultilingualTv, unsubscribeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
