/*
 * Gives typed access to the activity_origin_pwd layout. Its one required child is a PwdEditView
 * under a LinearLayout root. inflate builds the tree and passes it to bind, and bind returns the
 * binding or throws if that child is absent.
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

import com.obsarex.im.mine.view.PwdEditView;

public final class ActivityOriginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PwdEditView originPwdEdt;

  private ActivityOriginPwdBinding(@NonNull LinearLayout rootView,
      @NonNull PwdEditView originPwdEdt) {
    this.rootView = rootView;
    this.originPwdEdt = originPwdEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller owns placing getRoot() into the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned root is the layout's own
    // LinearLayout. When requested, it is added to the parent only after inflating.
    View root = inflater.inflate(R.layout.activity_origin_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure here reports origin_pwd_edt.
      id = R.id.origin_pwd_edt;
      PwdEditView originPwdEdt = ViewBindings.findChildViewById(rootView, id);
      if (originPwdEdt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new ActivityOriginPwdBinding((LinearLayout) rootView, originPwdEdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
