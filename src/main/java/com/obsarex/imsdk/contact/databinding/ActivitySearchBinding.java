/*
 * Binds the eight views of the activity_search layout: a status strip, a back icon, a title, a
 * search field with clear and search icons, a result list and an empty-state container. Unlike
 * most holders in this package it has no nested header binding, and every view comes straight from
 * the root by id. The inflate overloads produce the root and call bind. bind checks the ids one
 * after another, stopping at the first one not found, and builds the holder only when all eight
 * are present.
 */
package com.obsarex.imsdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.imsdk.contact.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vStatus;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final LinearLayout llEmpty;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull View vStatus,
      @NonNull ImageView ivLeftBack,
      @NonNull TextView tvTitle,
      @NonNull EditText search,
      @NonNull ImageView clearIv,
      @NonNull ImageView searchIv,
      @NonNull RecyclerView rvData,
      @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.vStatus = vStatus;
    this.ivLeftBack = ivLeftBack;
    this.tvTitle = tvTitle;
    this.search = search;
    this.clearIv = clearIv;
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
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout's own root, which is
    // what bind expects. The optional addView afterwards covers the attach case.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order the fields are declared. If for example both tv_title and
    // rv_data are absent, the exception names tv_title, because the block exits at the first miss.
    missingId: {
      id = R.id.v_status;
      // vStatus is typed as plain View, so any view class carrying this id is accepted. The other
      // lookups are bound to their specific widget types.
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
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

      // The eight lookups succeeded, so every argument is non-null. The root must still be a
      // LinearLayout for this cast to pass.
      return new ActivitySearchBinding((LinearLayout) rootView, vStatus, ivLeftBack, tvTitle, search, clearIv, searchIv, rvData, llEmpty);
    }
    // Only reached through a break, and id then holds the first unresolved view id.
    // getResourceName turns it into a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
