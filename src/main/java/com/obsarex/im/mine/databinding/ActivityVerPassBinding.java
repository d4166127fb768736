/*
 * Binds the password-verification screen's layout, a next control and a PwdEditView, to typed
 * fields. bind must find both children, or it throws a NullPointerException naming the missing
 * one.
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

import com.obsarex.im.mine.view.PwdEditView;

public final class ActivityVerPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btNext;

  /**
   * PwdEditView builds its own EditText and clear button in code, so inflating it from this layout
   * relies on the (Context, AttributeSet) constructor it declares.
   */
  @NonNull
  public final PwdEditView verPwdEdt;

  private ActivityVerPassBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btNext,
      @NonNull PwdEditView verPwdEdt) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.verPwdEdt = verPwdEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root through addView only when attachToParent is
    // true, so it is added at most once.
    View root = inflater.inflate(R.layout.activity_ver_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerPassBinding bind(@NonNull View rootView) {
    int id;
    // bt_next is checked first, then ver_pwd_edt; id keeps the failing ID so the error path can
    // name it.
    missingId: {
      id = R.id.bt_next;
      TextView btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ver_pwd_edt;
      PwdEditView verPwdEdt = ViewBindings.findChildViewById(rootView, id);
      if (verPwdEdt == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityVerPassBinding((LinearLayout) rootView, btNext, verPwdEdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
