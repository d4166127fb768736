/*
 * Wraps the inflated vs_right_iv_menu layout, whose root is a single ImageView used as the
 * right-hand icon, so rootView and ivRightIcon are the same object. Inflation always passes false
 * to the inflater and adds the view to parent by hand only when attachToParent is true, which
 * requires a non-null parent. bind checks for null and casts.
 */
package com.obsarex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsarex.base.R;

public final class VsRightIvMenuBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivRightIcon;

  private VsRightIvMenuBinding(@NonNull ImageView rootView, @NonNull ImageView ivRightIcon) {
    this.rootView = rootView;
    this.ivRightIcon = ivRightIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VsRightIvMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsRightIvMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vs_right_iv_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsRightIvMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView fails here with ClassCastException.
    ImageView ivRightIcon = (ImageView) rootView;

    return new VsRightIvMenuBinding((ImageView) rootView, ivRightIcon);
  }
}
