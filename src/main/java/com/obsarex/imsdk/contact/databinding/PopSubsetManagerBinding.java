/*
 * Gives typed access to the two TextViews of the pop_subset_manager layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind, which finds
 * bt_cancel and then bt_manager by id and throws on the first one that is missing.
 */
package com.obsarex.imsdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.imsdk.contact.R;

public final class PopSubsetManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btManager;

  private PopSubsetManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btManager) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btManager = btManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSubsetManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSubsetManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand only when attachToParent is true,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.pop_subset_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSubsetManagerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view that was not found, and the code
    // after the block reports that id.
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_manager;
      TextView btManager = ViewBindings.findChildViewById(rootView, id);
      if (btManager == null) {
        break missingId;
      }

      // The unchecked cast requires the bound root to be a LinearLayout, or a ClassCastException
      // is thrown.
      return new PopSubsetManagerBinding((LinearLayout) rootView, btCancel, btManager);
    }
    // The numeric id is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
