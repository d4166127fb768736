/*
 * Wraps the header_contacts_select layout, whose only referenced view is its root LinearLayout.
 * inflate creates the layout and optionally adds it to a parent, then bind wraps the root. bind
 * checks for null and casts the root to LinearLayout.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the header_contacts_select layout, each looked up once by ID.
 */
public final class HeaderContactsSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderContactsSelectBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderContactsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderContactsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below. This way,
    // parent can still supply layout parameters when attachToParent is false.
    View root = inflater.inflate(R.layout.header_contacts_select, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderContactsSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new HeaderContactsSelectBinding((LinearLayout) rootView);
  }
}
