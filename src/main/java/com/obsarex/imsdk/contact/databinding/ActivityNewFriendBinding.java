/*
 * Gives typed access to the header area and the single list in the activity_new_friend layout. The
 * inflate overloads inflate that layout and pass its root to bind. bind resolves the two children
 * by id, wrapping the header view in its own HeaderContactBinding. If either child is absent, bind
 * throws with that id's resource name.
 */
package com.obsarex.imsdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.imsdk.contact.R;

public final class ActivityNewFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderContactBinding areaActionBar;

  @NonNull
  public final RecyclerView rvNewFriend;

  private ActivityNewFriendBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderContactBinding areaActionBar,
      @NonNull RecyclerView rvNewFriend) {
    this.rootView = rootView;
    this.areaActionBar = areaActionBar;
    this.rvNewFriend = rvNewFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. Attaching happens below, so bind always
    // gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFriendBinding bind(@NonNull View rootView) {
    int id;
    // If the header is missing, id stays at area_action_bar and the list lookup is never tried.
    // Only one missing id is ever reported.
    missingId: {
      id = R.id.area_action_bar;
      View areaActionBarView = ViewBindings.findChildViewById(rootView, id);
      if (areaActionBarView == null) {
        break missingId;
      }
      HeaderContactBinding areaActionBar = HeaderContactBinding.bind(areaActionBarView);

      id = R.id.rv_new_friend;
      RecyclerView rvNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvNewFriend == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout's root element is a LinearLayout.
      return new ActivityNewFriendBinding((LinearLayout) rootView, areaActionBar, rvNewFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
