/*
 * Binds activity_qr_code: a LinearLayout root with a group avatar, the code image, its
 * LinearLayout background and five text views for name, tips, scan tip, download and share. Both
 * inflate() overloads funnel into bind(), which resolves the eight children in field order. bind()
 * either builds the binding or throws naming the first absent id. The fields are final and set
 * once, so the references keep pointing at the views found at bind time.
 */
package com.obsarex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.base.R;

/**
 * Binding for activity_qr_code.
 */
public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupAvatar;

  @NonNull
  public final ImageView qrCode;

  /**
   * A LinearLayout, not an image: the view group found by qr_code_bg.
   */
  @NonNull
  public final LinearLayout qrCodeBg;

  @NonNull
  public final TextView qrDownload;

  @NonNull
  public final TextView qrGroupName;

  @NonNull
  public final TextView qrScanTipTv;

  @NonNull
  public final TextView qrShare;

  @NonNull
  public final TextView qrTips;

  private ActivityQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupAvatar,
      @NonNull ImageView qrCode,
      @NonNull LinearLayout qrCodeBg,
      @NonNull TextView qrDownload,
      @NonNull TextView qrGroupName,
      @NonNull TextView qrScanTipTv,
      @NonNull TextView qrShare,
      @NonNull TextView qrTips) {
    this.rootView = rootView;
    this.groupAvatar = groupAvatar;
    this.qrCode = qrCode;
    this.qrCodeBg = qrCodeBg;
    this.qrDownload = qrDownload;
    this.qrGroupName = qrGroupName;
    this.qrScanTipTv = qrScanTipTv;
    this.qrShare = qrShare;
    this.qrTips = qrTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout width and height are not applied; use the other overload
    // when adding to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      // Adds the root explicitly only after inflation succeeded; parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups share one exit: any null breaks out with id set to the view being sought.
    missingId: {
      id = R.id.group_avatar;
      ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_code_bg;
      LinearLayout qrCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBg == null) {
        break missingId;
      }

      id = R.id.qr_download;
      TextView qrDownload = ViewBindings.findChildViewById(rootView, id);
      if (qrDownload == null) {
        break missingId;
      }

      id = R.id.qr_group_name;
      TextView qrGroupName = ViewBindings.findChildViewById(rootView, id);
      if (qrGroupName == null) {
        break missingId;
      }

      id = R.id.qr_scan_tip_tv;
      TextView qrScanTipTv = ViewBindings.findChildViewById(rootView, id);
      if (qrScanTipTv == null) {
        break missingId;
      }

      id = R.id.qr_share;
      TextView qrShare = ViewBindings.findChildViewById(rootView, id);
      if (qrShare == null) {
        break missingId;
      }

      id = R.id.qr_tips;
      TextView qrTips = ViewBindings.findChildViewById(rootView, id);
      if (qrTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast requires a LinearLayout root.
      return new ActivityQrCodeBinding((LinearLayout) rootView, groupAvatar, qrCode, qrCodeBg, qrDownload, qrGroupName, qrScanTipTv, qrShare, qrTips);
    }
    // The message carries the package-qualified name, e.g. ending in id/qr_tips when only the last
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
