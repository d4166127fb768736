/*
 * Holds typed references to the views of the contact invite screen: a header, a search field with
 * a clear icon, a list and a side bar. inflate creates the layout and passes the root to bind.
 * bind looks up each child by id in order and builds the holder only when all five are found;
 * otherwise it throws, naming the first missing id.
 */
package com.obsarex.imsdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.view.sidebar.SideBarLayout;

public final class ActivityContactInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderContactBinding areaActionBar;

  @NonNull
  public final EditText contactSearchEdt;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The lookup's generic result is cast to this custom type, so a view of another type under this
   * id throws.
   */
  @NonNull
  public final SideBarLayout sidebarView;

  private ActivityContactInviteBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderContactBinding areaActionBar,
      @NonNull EditText contactSearchEdt,
      @NonNull ImageView clearIv,
      @NonNull RecyclerView recyclerView,
      @NonNull SideBarLayout sidebarView) {
    this.rootView = rootView;
    this.areaActionBar = areaActionBar;
    this.contactSearchEdt = contactSearchEdt;
    this.clearIv = clearIv;
    this.recyclerView = recyclerView;
    this.sidebarView = sidebarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only when asked; passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_contact_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInviteBinding bind(@NonNull View rootView) {
    // Keeps the id last tried so the error message can name it.
    int id;
    missingId: {
      id = R.id.area_action_bar;
      View areaActionBarView = ViewBindings.findChildViewById(rootView, id);
      if (areaActionBarView == null) {
        break missingId;
      }
      // Once its view is found, the header is bound through its own binding class.
      HeaderContactBinding areaActionBar = HeaderContactBinding.bind(areaActionBarView);

      id = R.id.contact_search_edt;
      EditText contactSearchEdt = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchEdt == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sidebar_view;
      SideBarLayout sidebarView = ViewBindings.findChildViewById(rootView, id);
      if (sidebarView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout for this cast.
      return new ActivityContactInviteBinding((LinearLayout) rootView, areaActionBar, contactSearchEdt, clearIv, recyclerView, sidebarView);
    }
    // Turns the failed id into its resource name, such as one ending in id/sidebar_view, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
