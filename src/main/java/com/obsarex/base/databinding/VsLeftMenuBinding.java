/*
 * Wraps the inflated vs_left_menu layout, whose root is a single TextView serving as the left menu
 * label, so rootView and tvLeftMenu hold the same object. The inflate overloads inflate the view
 * detached and add it to parent only when asked, so passing attachToParent true needs a non-null
 * parent. bind then checks for null and casts the root.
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

public final class VsLeftMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLeftMenu;

  private VsLeftMenuBinding(@NonNull TextView rootView, @NonNull TextView tvLeftMenu) {
    this.rootView = rootView;
    this.tvLeftMenu = tvLeftMenu;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VsLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vs_left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsLeftMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a TextView.
    TextView tvLeftMenu = (TextView) rootView;

    return new VsLeftMenuBinding((TextView) rootView, tvLeftMenu);
  }
}
