/*
 * Declares typed fields for the fragment_contact_tab_friend layout: a loading indicator, a friend
 * list and a SideBarLayout. A concrete subclass supplies these views from the resolved layout, and
 * they are assigned once in the constructor. The static inflate and bind methods go through the
 * data-binding library with the default component and cast the result to this type.
 */
package com.obsarex.imsdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.obsarex.imsdk.contact.view.sidebar.SideBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsarex.imsdk.contact.R;

/**
 * Abstract binding for R.layout.fragment_contact_tab_friend.
 */
public abstract class FragmentContactTabFriendBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar contentLoading;

  @NonNull
  public final RecyclerView rvFriend;

  @NonNull
  public final SideBarLayout sbvFriend;

  /**
   * _bindingComponent, _root and _localFieldCount are forwarded to ViewDataBinding untouched. The
   * three views must already be resolved by the caller.
   */
  public FragmentContactTabFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar contentLoading, RecyclerView rvFriend, SideBarLayout sbvFriend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLoading = contentLoading;
    this.rvFriend = rvFriend;
    this.sbvFriend = sbvFriend;
  }

  @NonNull
  public static FragmentContactTabFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot goes straight to the library, which inflates and attaches in one call and
    // returns the binding for the layout root.
    return (FragmentContactTabFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_tab_friend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContactTabFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return (FragmentContactTabFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_tab_friend, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view inflated elsewhere from fragment_contact_tab_friend. The cast depends on the
   * library choosing this binding type for that layout.
   */
  public static FragmentContactTabFriendBinding bind(@NonNull View view) {
    return (FragmentContactTabFriendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_contact_tab_friend);
  }
}
