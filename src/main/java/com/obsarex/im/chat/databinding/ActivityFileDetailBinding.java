/*
 * Inflates or binds the activity_file_detail layout and exposes its root LinearLayout plus eleven
 * child views: a nested LinearLayout, an ImageView, a ProgressBar and eight TextViews. Both
 * inflate overloads funnel into bind, which checks all eleven ids in a fixed order and returns a
 * binding only when every one resolves, so callers may use each field without null checks.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_file_detail layout, each looked up once by ID.
 */
public final class ActivityFileDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaTvProgress;

  @NonNull
  public final TextView btDownload;

  @NonNull
  public final ImageView ivThumbFile;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvFileExtension;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvNotSupport;

  @NonNull
  public final TextView tvProgressSize;

  @NonNull
  public final TextView tvProgressTotal;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private ActivityFileDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout areaTvProgress, @NonNull TextView btDownload, @NonNull ImageView ivThumbFile, @NonNull ProgressBar pbDownloadProgress, @NonNull TextView tvDownloadProgress, @NonNull TextView tvFileExtension, @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvNotSupport, @NonNull TextView tvProgressSize, @NonNull TextView tvProgressTotal) {
    this.rootView = rootView;
    this.areaTvProgress = areaTvProgress;
    this.btDownload = btDownload;
    this.ivThumbFile = ivThumbFile;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvFileExtension = tvFileExtension;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvNotSupport = tvNotSupport;
    this.tvProgressSize = tvProgressSize;
    this.tvProgressTotal = tvProgressTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root's own layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand keeps the return value the layout's own root;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup; id keeps the id that was being
    // searched, so the exception after the block names exactly that view.
    missingId: {
      id = R.id.area_tv_progress;
      // findChildViewById searches below rootView, not rootView itself.
      LinearLayout areaTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (areaTvProgress == null) {
        break missingId;
      }

      id = R.id.bt_download;
      TextView btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.iv_thumb_file;
      ImageView ivThumbFile = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbFile == null) {
        break missingId;
      }

      id = R.id.pb_download_progress;
      // A view of another type under this id makes the assignment throw ClassCastException.
      ProgressBar pbDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_file_extension;
      TextView tvFileExtension = ViewBindings.findChildViewById(rootView, id);
      if (tvFileExtension == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // Worked case: if tv_file_size is absent, the seven lookups above succeed, id is
      // R.id.tv_file_size when the break happens, and the message ends with that resource's name;
      // later views are not checked.
      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_not_support;
      TextView tvNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSupport == null) {
        break missingId;
      }

      id = R.id.tv_progress_size;
      TextView tvProgressSize = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSize == null) {
        break missingId;
      }

      id = R.id.tv_progress_total;
      TextView tvProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout; the arguments
      // follow the constructor's parameter order.
      return new ActivityFileDetailBinding((LinearLayout) rootView, areaTvProgress, btDownload, ivThumbFile, pbDownloadProgress, tvDownloadProgress, tvFileExtension, tvFileName, tvFileSize, tvNotSupport, tvProgressSize, tvProgressTotal);
    }
    // getResourceName gives the package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
