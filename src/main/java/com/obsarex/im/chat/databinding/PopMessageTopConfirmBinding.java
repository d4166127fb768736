/*
 * Gives typed access to the views of R.layout.pop_message_top_confirm: a ConstraintLayout root
 * holding a CheckBox, four TextViews and a plain View. Each inflate overload ends in bind, which
 * looks up the six ids in declaration order. It builds the instance only when all six are found;
 * otherwise it throws with the name of the first missing id. Instances are therefore always
 * complete, and their final fields never change after construction.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.chat.R;

public final class PopMessageTopConfirmBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox popMessageTopCheckBox;

  @NonNull
  public final TextView popMessageTopContentCancelTv;

  @NonNull
  public final TextView popMessageTopContentSureTv;

  @NonNull
  public final TextView popMessageTopContentTv;

  @NonNull
  public final TextView popMessageTopTitleTv;

  /**
   * Typed as plain View, so any view class carrying R.id.v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private PopMessageTopConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox popMessageTopCheckBox, @NonNull TextView popMessageTopContentCancelTv,
      @NonNull TextView popMessageTopContentSureTv, @NonNull TextView popMessageTopContentTv,
      @NonNull TextView popMessageTopTitleTv, @NonNull View vLine) {
    this.rootView = rootView;
    this.popMessageTopCheckBox = popMessageTopCheckBox;
    this.popMessageTopContentCancelTv = popMessageTopContentCancelTv;
    this.popMessageTopContentSureTv = popMessageTopContentSureTv;
    this.popMessageTopContentTv = popMessageTopContentTv;
    this.popMessageTopTitleTv = popMessageTopTitleTv;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static PopMessageTopConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMessageTopConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater uses parent only for layout params. Because
    // addView is called on parent below, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_message_top_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Expects the ConstraintLayout root of this layout; a root of another class passes every lookup
   * but then fails the cast with ClassCastException.
   */
  @NonNull
  public static PopMessageTopConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.pop_message_top_checkBox;
      CheckBox popMessageTopCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (popMessageTopCheckBox == null) {
        break missingId;
      }

      id = R.id.pop_message_top_content_cancel_tv;
      TextView popMessageTopContentCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (popMessageTopContentCancelTv == null) {
        break missingId;
      }

      id = R.id.pop_message_top_content_sure_tv;
      TextView popMessageTopContentSureTv = ViewBindings.findChildViewById(rootView, id);
      if (popMessageTopContentSureTv == null) {
        break missingId;
      }

      id = R.id.pop_message_top_content_tv;
      TextView popMessageTopContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popMessageTopContentTv == null) {
        break missingId;
      }

      id = R.id.pop_message_top_title_tv;
      TextView popMessageTopTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popMessageTopTitleTv == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new PopMessageTopConfirmBinding((ConstraintLayout) rootView, popMessageTopCheckBox,
          popMessageTopContentCancelTv, popMessageTopContentSureTv, popMessageTopContentTv,
          popMessageTopTitleTv, vLine);
    }
    // Converts the first unresolved id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
