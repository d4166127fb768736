/*
 * Gives typed access to R.layout.pop_stickers_confirm, a LinearLayout root with one required
 * TextView, tv. inflate creates the tree and calls bind, which returns a binding only if that view
 * is present.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.chat.R;

public final class PopStickersConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv;

  private PopStickersConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStickersConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStickersConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_stickers_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStickersConfirmBinding bind(@NonNull View rootView) {
    // With a single view to check, the miss throws directly instead of breaking out of a labeled
    // block, and the message still names the id through getResourceName.
    int id = R.id.tv;
    TextView tv = ViewBindings.findChildViewById(rootView, id);
    if (tv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires rootView to be a LinearLayout and throws ClassCastException otherwise.
    return new PopStickersConfirmBinding((LinearLayout) rootView, tv);
  }
}
