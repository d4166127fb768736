/*
 * Inflates or binds the activity_contact_select layout and exposes its root LinearLayout, a search
 * EditText and four RecyclerViews. bind looks them up one by one and fails fast with a
 * NullPointerException if any is absent, so every exposed field is non-null once a binding exists.
 */
package com.obsarex.im.chat.databinding;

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
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_contact_select layout, each looked up once by ID.
 */
public final class ActivityContactSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView areaSelectRv;

  @NonNull
  public final EditText contactSearchEdt;

  @NonNull
  public final RecyclerView recList;

  @NonNull
  public final RecyclerView recListSearch;

  @NonNull
  public final RecyclerView rvSelected;

  private ActivityContactSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView areaSelectRv, @NonNull EditText contactSearchEdt, @NonNull RecyclerView recList, @NonNull RecyclerView recListSearch, @NonNull RecyclerView rvSelected) {
    this.rootView = rootView;
    this.areaSelectRv = areaSelectRv;
    this.contactSearchEdt = contactSearchEdt;
    this.recList = recList;
    this.recListSearch = recListSearch;
    this.rvSelected = rvSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout parameters are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand so the returned root is always the layout's own view;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_contact_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id. For
    // example, if rec_list is absent, the first two lookups succeed, id is R.id.rec_list, and the
    // message names it. Only the first missing view is reported.
    missingId: {
      id = R.id.area_select_rv;
      RecyclerView areaSelectRv = ViewBindings.findChildViewById(rootView, id);
      if (areaSelectRv == null) {
        break missingId;
      }

      id = R.id.contact_search_edt;
      EditText contactSearchEdt = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchEdt == null) {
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

      id = R.id.rv_selected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      // The cast fails unless the root is a LinearLayout.
      return new ActivityContactSelectBinding((LinearLayout) rootView, areaSelectRv, contactSearchEdt, recList, recListSearch, rvSelected);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
