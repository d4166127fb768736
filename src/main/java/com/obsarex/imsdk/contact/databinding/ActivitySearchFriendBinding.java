/*
 * Binds the activity_search_friend layout: a header area plus a search field, search icon, result
 * list and empty-state container. Inflation through either inflate overload leads to bind on the
 * layout root. bind resolves the header first and wraps it in a HeaderContactBinding. It then
 * resolves the remaining four children by id and throws on the first one that is absent. The
 * resulting object only holds references and keeps no other state.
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

public final class ActivitySearchFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderContactBinding areaActionBar;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final LinearLayout llEmpty;

  private ActivitySearchFriendBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderContactBinding areaActionBar,
      @NonNull EditText search,
      @NonNull ImageView searchIv,
      @NonNull RecyclerView rvData,
      @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.areaActionBar = areaActionBar;
    this.search = search;
    this.searchIv = searchIv;
    this.rvData = rvData;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached instance with no parent-derived layout params. The caller must add
    // getRoot() to a container or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the inflater returns the layout root. Attachment,
    // when requested, is done explicitly just below.
    View root = inflater.inflate(R.layout.activity_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFriendBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable records which lookup failed. Breaking out of the labeled block skips
    // construction and falls through to the throw.
    missingId: {
      id = R.id.area_action_bar;
      View areaActionBarView = ViewBindings.findChildViewById(rootView, id);
      if (areaActionBarView == null) {
        break missingId;
      }
      // The header view is converted into its own binding before the next lookup. If a later
      // lookup fails, this nested binding is simply discarded.
      HeaderContactBinding areaActionBar = HeaderContactBinding.bind(areaActionBarView);

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // All five children were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivitySearchFriendBinding((LinearLayout) rootView, areaActionBar, search, searchIv, rvData, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
