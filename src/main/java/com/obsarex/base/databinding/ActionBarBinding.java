/*
 * Wraps an inflated action_bar layout in typed references to its back icon, title and four
 * ViewStubs. inflate() builds the view tree and hands it to bind(). bind() looks up each required
 * child by id and either returns the binding or throws naming the first id it could not find. The
 * stubs are held as found, and inflating any of them is left to the caller.
 */
package com.obsarex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.base.R;

/**
 * Binding for action_bar: back icon, centred title, and stubs for the optional left text menu,
 * right text menu, right icon menu and bottom line.
 */
public final class ActionBarBinding implements ViewBinding {
  /**
   * The root is the RelativeLayout itself; bind() casts rootView to it, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final TextView tvCenterTitle;

  /**
   * A ViewStub replaces itself in its parent when inflated, so this reference stays the stub;
   * bind() must run before any stub is inflated or its lookup fails.
   */
  @NonNull
  public final ViewStub vsLeftMenu;

  @NonNull
  public final ViewStub vsRightTvMenu;

  @NonNull
  public final ViewStub vsRightIvMenu;

  @NonNull
  public final ViewStub vsLine;

  private ActionBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeftBack,
      @NonNull TextView tvCenterTitle, @NonNull ViewStub vsLeftMenu, @NonNull ViewStub vsRightTvMenu,
      @NonNull ViewStub vsRightIvMenu, @NonNull ViewStub vsLine) {
    this.rootView = rootView;
    this.ivLeftBack = ivLeftBack;
    this.tvCenterTitle = tvCenterTitle;
    this.vsLeftMenu = vsLeftMenu;
    this.vsRightTvMenu = vsRightTvMenu;
    this.vsRightIvMenu = vsRightIvMenu;
    this.vsLine = vsLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater apply the parent's layout params
    // while leaving the add to the next step.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    // parent must be non-null when attaching, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // the declared order.
    missingId: {
      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }
      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }
      id = R.id.vs_left_menu;
      ViewStub vsLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (vsLeftMenu == null) {
        break missingId;
      }
      id = R.id.vs_right_tv_menu;
      ViewStub vsRightTvMenu = ViewBindings.findChildViewById(rootView, id);
      if (vsRightTvMenu == null) {
        break missingId;
      }
      id = R.id.vs_right_iv_menu;
      ViewStub vsRightIvMenu = ViewBindings.findChildViewById(rootView, id);
      if (vsRightIvMenu == null) {
        break missingId;
      }
      id = R.id.vs_line;
      ViewStub vsLine = ViewBindings.findChildViewById(rootView, id);
      if (vsLine == null) {
        break missingId;
      }
      return new ActionBarBinding((RelativeLayout) rootView, ivLeftBack, tvCenterTitle, vsLeftMenu,
          vsRightTvMenu, vsRightIvMenu, vsLine);
    }
    // Turns the id into its package-qualified resource name for the message, e.g. a missing title
    // reports the full name of tv_center_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
