/*
 * Binds activity_proxy_setting to four TextViews under a LinearLayout root. inflate builds the
 * tree and optionally adds it to a parent, and bind checks every id before calling the private
 * constructor.
 */
package com.obsarex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.login.R;

/**
 * Binding for activity_proxy_setting.
 */
public final class ActivityProxySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvHttp;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvSocks;

  private ActivityProxySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCurrent,
      @NonNull TextView tvHttp,
      @NonNull TextView tvNone,
      @NonNull TextView tvSocks) {
    this.rootView = rootView;
    this.tvCurrent = tvCurrent;
    this.tvHttp = tvHttp;
    this.tvNone = tvNone;
    this.tvSocks = tvSocks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProxySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProxySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a given parent supply layout params without adding the view; adding
    // happens only on request.
    View root = inflater.inflate(R.layout.activity_proxy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProxySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tv_current, tv_http, tv_none, tv_socks; the first null breaks out with id
    // still naming that view.
    missingId: {
      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_http;
      TextView tvHttp = ViewBindings.findChildViewById(rootView, id);
      if (tvHttp == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tv_socks;
      TextView tvSocks = ViewBindings.findChildViewById(rootView, id);
      if (tvSocks == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityProxySettingBinding((LinearLayout) rootView, tvCurrent, tvHttp, tvNone, tvSocks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, never returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
