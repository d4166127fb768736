/*
 * Gives typed access to the activity_security_setting layout. Under a LinearLayout root it has two
 * LinearLayout rows and three TextViews. bind tries each of the five IDs in a fixed order, keeping
 * the current one in id so that a failure can be reported by name. Only a full set of views
 * reaches the private constructor, so every public field is non-null.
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

public final class ActivitySecuritySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two of the children are LinearLayout containers rather than single views, so code that needs
   * the views inside them must look them up itself.
   */
  @NonNull
  public final LinearLayout deviceSecurityLl;

  @NonNull
  public final TextView deviceSecurityTv;

  @NonNull
  public final LinearLayout patternLockLl;

  @NonNull
  public final TextView patternLockStatusTv;

  @NonNull
  public final TextView securitySettingModifyTv;

  /**
   * Private, so the only ways to get an instance are inflate and bind, both of which run all the
   * lookups first.
   */
  private ActivitySecuritySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceSecurityLl,
      @NonNull TextView deviceSecurityTv,
      @NonNull LinearLayout patternLockLl,
      @NonNull TextView patternLockStatusTv,
      @NonNull TextView securitySettingModifyTv) {
    this.rootView = rootView;
    this.deviceSecurityLl = deviceSecurityLl;
    this.deviceSecurityTv = deviceSecurityTv;
    this.patternLockLl = patternLockLl;
    this.patternLockStatusTv = patternLockStatusTv;
    this.securitySettingModifyTv = securitySettingModifyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The inflated root is added with addView
    // afterwards, and passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_security_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritySettingBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks is device_security_ll, device_security_tv, pattern_lock_ll,
    // pattern_lock_status_tv, security_setting_modify_tv. For example, if pattern_lock_ll and
    // security_setting_modify_tv are both absent, pattern_lock_ll is the one reported.
    missingId: {
      id = R.id.device_security_ll;
      LinearLayout deviceSecurityLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceSecurityLl == null) {
        break missingId;
      }

      id = R.id.device_security_tv;
      TextView deviceSecurityTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceSecurityTv == null) {
        break missingId;
      }

      id = R.id.pattern_lock_ll;
      LinearLayout patternLockLl = ViewBindings.findChildViewById(rootView, id);
      if (patternLockLl == null) {
        break missingId;
      }

      id = R.id.pattern_lock_status_tv;
      TextView patternLockStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (patternLockStatusTv == null) {
        break missingId;
      }

      id = R.id.security_setting_modify_tv;
      TextView securitySettingModifyTv = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingModifyTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root type throws a ClassCastException here,
      // not the missing-view error below.
      return new ActivitySecuritySettingBinding((LinearLayout) rootView, deviceSecurityLl, deviceSecurityTv, patternLockLl, patternLockStatusTv, securitySettingModifyTv);
    }
    // getResourceName turns the failed numeric ID into its resource name, so the
    // NullPointerException message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
