/*
 * Wraps activity_setting: bind finds three required TextViews by id below a LinearLayout root
 * after inflate creates the tree.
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
 * Binding for activity_setting.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvNetworkDetection;

  @NonNull
  public final TextView tvProxy;

  /**
   * Private, so instances come only from bind, where all three views are already known to exist.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLanguage,
      @NonNull TextView tvNetworkDetection,
      @NonNull TextView tvProxy) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
    this.tvNetworkDetection = tvNetworkDetection;
    this.tvProxy = tvProxy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // If tv_network_detection is missing, the block is left with id set to it, and tv_proxy is
    // never looked up.
    missingId: {
      id = R.id.tv_language;
      // findChildViewById searches below the root, not the root itself, and gives null when no
      // view has the id.
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_network_detection;
      TextView tvNetworkDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkDetection == null) {
        break missingId;
      }

      id = R.id.tv_proxy;
      TextView tvProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvProxy == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, tvLanguage, tvNetworkDetection, tvProxy);
    }
    // The name in the message comes from the resources of the root view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
