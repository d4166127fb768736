/*
 * Gives typed access to the activity_privacy_setting layout, whose single required child is a
 * SwitchButton under a LinearLayout root. inflate builds the view and passes it to bind. bind
 * builds the binding only if the switch is found, and throws a NullPointerException naming its ID
 * otherwise.
 */
package com.obsarex.im.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.mine.R;

import com.obsarex.base.view.custom.button.SwitchButton;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The project's own SwitchButton type, not a platform Switch, so its API is the one from that
   * class.
   */
  @NonNull
  public final SwitchButton mineOnlineSwitch;

  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton mineOnlineSwitch) {
    this.rootView = rootView;
    this.mineOnlineSwitch = mineOnlineSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added by hand afterwards so that bind
    // gets this layout's root.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mine_online_switch;
      // A null result breaks out of the labeled block to the error path, and id still holds
      // mine_online_switch for the message.
      SwitchButton mineOnlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mineOnlineSwitch == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Another root type throws a ClassCastException here.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, mineOnlineSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
