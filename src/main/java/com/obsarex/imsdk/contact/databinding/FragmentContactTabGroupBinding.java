/*
 * Declares the single typed field of the fragment_contact_tab_group layout, a RecyclerView, and
 * the static ways to obtain a binding for it. The field is set once by the constructor from a view
 * the concrete subclass has already resolved. The inflate and bind methods go through
 * ViewDataBinding and DataBindingUtil with the default component.
 */
package com.obsarex.imsdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsarex.imsdk.contact.R;

/**
 * Abstract binding for R.layout.fragment_contact_tab_group.
 */
public abstract class FragmentContactTabGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGroup;

  /**
   * The binding component, root and local field count pass unchanged to ViewDataBinding.
   */
  public FragmentContactTabGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroup = rvGroup;
  }

  @NonNull
  public static FragmentContactTabGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates through the data-binding library, which honours attachToRoot directly and returns
    // the binding rather than a view.
    return (FragmentContactTabGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_tab_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContactTabGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return (FragmentContactTabGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_tab_group, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout. The cast assumes the registered binding for
   * fragment_contact_tab_group is this type.
   */
  public static FragmentContactTabGroupBinding bind(@NonNull View view) {
    return (FragmentContactTabGroupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_contact_tab_group);
  }
}
