/*
 * Holds typed references to the views of the newer invite screen: a header, a search field, a
 * selected-items area with its list, the main list and a separate search-results list. inflate
 * passes the new root to bind, which finds each view by id in order. bind returns the holder only
 * when all six are present; otherwise it throws, naming the first missing id.
 */
package com.obsarex.imsdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.imsdk.contact.R;

public final class ActivityContactInviteNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderContactBinding areaActionBar;

  @NonNull
  public final EditText contactSearchEdt;

  /**
   * The container around rvSelected; the two are looked up separately, so each id must exist.
   */
  @NonNull
  public final LinearLayout areaSelectRv;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final RecyclerView recList;

  /**
   * A second list for search results, distinct from recList; both are bound together.
   */
  @NonNull
  public final RecyclerView recListSearch;

  private ActivityContactInviteNewBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderContactBinding areaActionBar,
      @NonNull EditText contactSearchEdt,
      @NonNull LinearLayout areaSelectRv,
      @NonNull RecyclerView rvSelected,
      @NonNull RecyclerView recList,
      @NonNull RecyclerView recListSearch) {
    this.rootView = rootView;
    this.areaActionBar = areaActionBar;
    this.contactSearchEdt = contactSearchEdt;
    this.areaSelectRv = areaSelectRv;
    this.rvSelected = rvSelected;
    this.recList = recList;
    this.recListSearch = recListSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInviteNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInviteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the inflater returns the layout root itself for
    // bind; the view is then added below.
    View root = inflater.inflate(R.layout.activity_contact_invite_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInviteNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null one breaks out and skips every later lookup.
    missingId: {
      id = R.id.area_action_bar;
      View areaActionBarView = ViewBindings.findChildViewById(rootView, id);
      if (areaActionBarView == null) {
        break missingId;
      }
      HeaderContactBinding areaActionBar = HeaderContactBinding.bind(areaActionBarView);

      id = R.id.contact_search_edt;
      EditText contactSearchEdt = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchEdt == null) {
        break missingId;
      }

      id = R.id.area_select_rv;
      LinearLayout areaSelectRv = ViewBindings.findChildViewById(rootView, id);
      if (areaSelectRv == null) {
        break missingId;
      }

      id = R.id.rv_selected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.rec_list;
      RecyclerView recList = ViewBindings.findChildViewById(rootView, id);
      if (recList == null) {
        break missingId;
      }

      id = R.id.rec_list_search;
      RecyclerView recListSearch = ViewBindings.findChildViewById(rootView, id);
      if (recListSearch == null) {
        break missingId;
      }

      // All views were found; the cast requires the layout root to be a LinearLayout.
      return new ActivityContactInviteNewBinding((LinearLayout) rootView, areaActionBar, contactSearchEdt, areaSelectRv, rvSelected, recList, recListSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
