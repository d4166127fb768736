/*
 * Gives typed access to the views of R.layout.pop_message_stickers_search. Both inflate overloads
 * end in bind, which resolves nine child ids in a fixed order and passes them, with the root cast
 * to LinearLayout, to the private constructor. If any id is absent, bind throws naming the first
 * one and no binding is made, so every instance holds all nine views. The fields are final and set
 * once, so a binding stays tied to the view tree it was built from.
 */
package com.obsarex.im.chat.databinding;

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

import com.obsarex.im.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PopMessageStickersSearchBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose LinearLayout return type spares callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaNoSearch;

  @NonNull
  public final TextView btMore;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNoSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvNoSearch;

  @NonNull
  public final TextView tvTitle;

  private PopMessageStickersSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaNoSearch, @NonNull TextView btMore, @NonNull EditText etSearch,
      @NonNull ImageView ivCancel, @NonNull ImageView ivNoSearch, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvNoSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.areaNoSearch = areaNoSearch;
    this.btMore = btMore;
    this.etSearch = etSearch;
    this.ivCancel = ivCancel;
    this.ivNoSearch = ivNoSearch;
    this.rv = rv;
    this.srl = srl;
    this.tvNoSearch = tvNoSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are built for the root and nothing is attached; the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static PopMessageStickersSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMessageStickersSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive the root's layout params and is never told to
    // attach. Attaching is done by addView below, so attachToParent may be true only when parent
    // is non-null.
    View root = inflater.inflate(R.layout.pop_message_stickers_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws even though the root is already in parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, or the final cast throws ClassCastException.
   * Lookups search the views beneath rootView, not rootView itself.
   */
  @NonNull
  public static PopMessageStickersSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.area_no_search;
      LinearLayout areaNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (areaNoSearch == null) {
        break missingId;
      }

      id = R.id.bt_more;
      TextView btMore = ViewBindings.findChildViewById(rootView, id);
      if (btMore == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_no_search;
      ImageView ivNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_no_search;
      TextView tvNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups return views, which is what lets every public field
      // carry @NonNull.
      return new PopMessageStickersSearchBinding((LinearLayout) rootView, areaNoSearch, btMore,
          etSearch, ivCancel, ivNoSearch, rv, srl, tvNoSearch, tvTitle);
    }
    // id still holds the lookup that broke out, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
