/*
 * Wraps an inflated layout whose root is a LinearLayout holding one RecyclerView and three
 * LinearLayouts. inflate builds the view tree and then delegates to bind, which looks up each
 * child by ID in a fixed order. bind fails with the resource name of the first view it cannot
 * find. A binding exists only once all four views are present.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_group_set_manager layout, each looked up once by ID.
 */
public final class ActivityGroupSetManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView adminRv;

  @NonNull
  public final LinearLayout groupAdminList;

  @NonNull
  public final LinearLayout groupChangeAdminLayout;

  @NonNull
  public final LinearLayout groupChangeMasterLayout;

  private ActivityGroupSetManagerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView adminRv, @NonNull LinearLayout groupAdminList, @NonNull LinearLayout groupChangeAdminLayout, @NonNull LinearLayout groupChangeMasterLayout) {
    this.rootView = rootView;
    this.adminRv = adminRv;
    this.groupAdminList = groupAdminList;
    this.groupChangeAdminLayout = groupChangeAdminLayout;
    this.groupChangeMasterLayout = groupChangeMasterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSetManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSetManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_set_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSetManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order admin_rv, group_admin_list, group_change_admin_layout,
    // group_change_master_layout. For example, if the first two are found and
    // group_change_admin_layout is absent, id holds that ID when the break jumps to the throw.
    missingId: {
      id = R.id.admin_rv;
      RecyclerView adminRv = ViewBindings.findChildViewById(rootView, id);
      if (adminRv == null) {
        break missingId;
      }

      id = R.id.group_admin_list;
      LinearLayout groupAdminList = ViewBindings.findChildViewById(rootView, id);
      if (groupAdminList == null) {
        break missingId;
      }

      id = R.id.group_change_admin_layout;
      LinearLayout groupChangeAdminLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupChangeAdminLayout == null) {
        break missingId;
      }

      id = R.id.group_change_master_layout;
      LinearLayout groupChangeMasterLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupChangeMasterLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGroupSetManagerBinding((LinearLayout) rootView, adminRv, groupAdminList, groupChangeAdminLayout, groupChangeMasterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
