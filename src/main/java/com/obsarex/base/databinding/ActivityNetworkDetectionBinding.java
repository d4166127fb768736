/*
 * Binds activity_network_detection: a LinearLayout root holding a TextView under the name btNext,
 * an image, a RecyclerView and three text views. Lookups run in the order the fields are declared,
 * and the first one that fails ends bind() with a NullPointerException carrying that id's resource
 * name. Nothing here sets an adapter or layout manager on the RecyclerView; the binding only hands
 * out the references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.base.R;

/**
 * Binding for activity_network_detection.
 */
public final class ActivityNetworkDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView although named like a button, so only TextView methods are available
   * through it.
   */
  @NonNull
  public final TextView btNext;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RecyclerView rvNetworkDetection;

  @NonNull
  public final TextView tvEnterprise;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvType;

  private ActivityNetworkDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btNext,
      @NonNull ImageView ivImg,
      @NonNull RecyclerView rvNetworkDetection,
      @NonNull TextView tvEnterprise,
      @NonNull TextView tvResult,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivImg = ivImg;
    this.rvNetworkDetection = rvNetworkDetection;
    this.tvEnterprise = tvEnterprise;
    this.tvResult = tvResult;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no layout params to apply, so the root's own layout width
    // and height attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_network_detection, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkDetectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path after the block.
    missingId: {
      id = R.id.bt_next;
      TextView btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The lookup searches the views under rootView, not rootView itself, so these ids must be on
      // descendants.
      id = R.id.rv_network_detection;
      RecyclerView rvNetworkDetection = ViewBindings.findChildViewById(rootView, id);
      if (rvNetworkDetection == null) {
        break missingId;
      }

      id = R.id.tv_enterprise;
      TextView tvEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ActivityNetworkDetectionBinding((LinearLayout) rootView, btNext, ivImg, rvNetworkDetection, tvEnterprise, tvResult, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
