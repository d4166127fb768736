/*
 * Declares the typed view fields for the fragment_contact data-binding layout and the static entry
 * points to obtain them. The fields are filled by a concrete subclass constructor that passes in
 * views already resolved from the layout. The inflate and bind methods go through ViewDataBinding
 * and DataBindingUtil with the default binding component. That path selects the concrete class for
 * R.layout.fragment_contact, and the result is cast to this type.
 */
package com.obsarex.imsdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsarex.imsdk.contact.R;

/**
 * Abstract binding for R.layout.fragment_contact.
 */
public abstract class FragmentContactBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final LinearLayout friendRoot;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView titleRightIcon;

  /**
   * The first three arguments go unchanged to ViewDataBinding. The concrete subclass passes 0 for
   * _localFieldCount, so no observable fields are tracked.
   */
  public FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView fragmentRecyclerView, LinearLayout friendRoot, ImageView imgSearch, ImageView titleRightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.friendRoot = friendRoot;
    this.imgSearch = imgSearch;
    this.titleRightIcon = titleRightIcon;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflation and binding run in one step through the data-binding library. attachToRoot is
    // passed through, unlike the view-binding holders, which attach separately.
    return (FragmentContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return (FragmentContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from fragment_contact. The cast assumes the library maps that
   * layout to this binding type.
   */
  public static FragmentContactBinding bind(@NonNull View view) {
    return (FragmentContactBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_contact);
  }
}
