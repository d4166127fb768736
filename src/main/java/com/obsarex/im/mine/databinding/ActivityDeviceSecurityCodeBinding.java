/*
 * Gives typed access to the activity_device_security_code layout. Under a LinearLayout root it has
 * two PwdEditView fields and two TextView fields. bind checks the four children in a fixed order
 * and stops at the first one that is absent. The private constructor runs only when all four are
 * found, so every public field is non-null for the life of the binding.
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

public final class ActivityDeviceSecurityCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields are public and final, so callers read the views straight from them without
   * findViewById and cannot replace them after construction.
   */
  @NonNull
  public final PwdEditView edtAgainCode;

  @NonNull
  public final PwdEditView edtCode;

  @NonNull
  public final TextView tvConsistentTips;

  @NonNull
  public final TextView tvRuleTips;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityDeviceSecurityCodeBinding(@NonNull LinearLayout rootView,
      @NonNull PwdEditView edtAgainCode,
      @NonNull PwdEditView edtCode,
      @NonNull TextView tvConsistentTips,
      @NonNull TextView tvRuleTips) {
    this.rootView = rootView;
    this.edtAgainCode = edtAgainCode;
    this.edtCode = edtCode;
    this.tvConsistentTips = tvConsistentTips;
    this.tvRuleTips = tvRuleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSecurityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSecurityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is done by hand so
    // that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_device_security_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSecurityCodeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order edt_again_code, edt_code, tv_consistent_tips, tv_rule_tips. For
    // example, if both tip views are missing, the exception names tv_consistent_tips because it is
    // reached first.
    missingId: {
      id = R.id.edt_again_code;
      PwdEditView edtAgainCode = ViewBindings.findChildViewById(rootView, id);
      if (edtAgainCode == null) {
        break missingId;
      }

      id = R.id.edt_code;
      PwdEditView edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.tv_consistent_tips;
      TextView tvConsistentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvConsistentTips == null) {
        break missingId;
      }

      id = R.id.tv_rule_tips;
      TextView tvRuleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is any other type fails here with a
      // ClassCastException, not with the missing-view message.
      return new ActivityDeviceSecurityCodeBinding((LinearLayout) rootView, edtAgainCode, edtCode, tvConsistentTips, tvRuleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
