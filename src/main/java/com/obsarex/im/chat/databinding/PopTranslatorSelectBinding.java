/*
 * Binds the views of the pop_translator_select layout to typed fields: a LinearLayout root with a
 * close button, a confirm text, a next text, a RecyclerView, a Material TabLayout and a title. The
 * inflate overloads build the tree and pass it to bind, which resolves every child before
 * constructing the binding, so a binding never exists with a missing view. A missing child ends in
 * a NullPointerException that names the ID, not in a partly filled object.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.chat.R;
import com.google.android.material.tabs.TabLayout;

public final class PopTranslatorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btClose;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path that creates an instance, and every argument has already
   * been checked for null.
   */
  private PopTranslatorSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btClose,
      @NonNull TextView btConfirm, @NonNull TextView btNext, @NonNull RecyclerView rv,
      @NonNull TabLayout tl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btConfirm = btConfirm;
    this.btNext = btNext;
    this.rv = rv;
    this.tl = tl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTranslatorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTranslatorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build matching layout params, while
    // the addView below performs the attach itself.
    View root = inflater.inflate(R.layout.pop_translator_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTranslatorSelectBinding bind(@NonNull View rootView) {
    // Holds the ID of each lookup in turn, so the exception after the labelled block names the
    // first view not found: close, confirm, next, list, tabs, then title.
    int id;
    missingId: {
      id = R.id.bt_close;
      LinearLayout btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.bt_next;
      TextView btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tl;
      // The tabs come from the Material components library, so the layout must declare a TabLayout
      // with this ID.
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires bind to receive a LinearLayout; another root class throws
      // ClassCastException.
      return new PopTranslatorSelectBinding((LinearLayout) rootView, btClose, btConfirm, btNext, rv,
          tl, tvTitle);
    }
    // Only reachable through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
