/*
 * Gives typed access to the activity_new_pwd layout, which has two required PwdEditView children
 * under a LinearLayout root. inflate creates the views and defers to bind. bind finds both
 * children by ID before it builds the binding, and throws instead if either one is absent.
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

public final class ActivityNewPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are final and set only by the private constructor, so the pair is fixed for the
   * life of the binding.
   */
  @NonNull
  public final PwdEditView newPwdAgainEdt;

  @NonNull
  public final PwdEditView newPwdEdt;

  private ActivityNewPwdBinding(@NonNull LinearLayout rootView,
      @NonNull PwdEditView newPwdAgainEdt,
      @NonNull PwdEditView newPwdEdt) {
    this.rootView = rootView;
    this.newPwdAgainEdt = newPwdAgainEdt;
    this.newPwdEdt = newPwdEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added through addView when attachToParent is true. A null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_new_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // new_pwd_again_edt is checked before new_pwd_edt. If the layout lacks both, only the first
      // is reported, and the second shows up only after the first is fixed.
      id = R.id.new_pwd_again_edt;
      PwdEditView newPwdAgainEdt = ViewBindings.findChildViewById(rootView, id);
      if (newPwdAgainEdt == null) {
        break missingId;
      }

      id = R.id.new_pwd_edt;
      PwdEditView newPwdEdt = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEdt == null) {
        break missingId;
      }

      return new ActivityNewPwdBinding((LinearLayout) rootView, newPwdAgainEdt, newPwdEdt);
    }
    // Reached only through a break. id still holds the ID that failed, and it is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
