/*
 * Wraps the inflated vs_right_tv_menu layout, whose root is a single TextView used as the
 * right-hand subtitle, so rootView and tvRightSubtitle refer to one object. The one-argument
 * inflate delegates with no parent. The three-argument form inflates detached and calls
 * parent.addView only when attachToParent is true, so a null parent is allowed only with false.
 * bind rejects null before casting.
 */
package com.obsarex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsarex.base.R;

public final class VsRightTvMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRightSubtitle;

  private VsRightTvMenuBinding(@NonNull TextView rootView, @NonNull TextView tvRightSubtitle) {
    this.rootView = rootView;
    this.tvRightSubtitle = tvRightSubtitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VsRightTvMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsRightTvMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vs_right_tv_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsRightTvMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a TextView.
    TextView tvRightSubtitle = (TextView) rootView;

    return new VsRightTvMenuBinding((TextView) rootView, tvRightSubtitle);
  }
}
