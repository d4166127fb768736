/*
 * Declares the typed fields for the fragment_contact_tab_subset layout, a loading ProgressBar and
 * a RecyclerView. A concrete subclass supplies them from the mapped layout and the constructor
 * assigns them once. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil with the default component and cast the result to this type.
 */
package com.obsarex.imsdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsarex.imsdk.contact.R;

/**
 * Abstract binding for R.layout.fragment_contact_tab_subset.
 */
public abstract class FragmentContactTabSubsetBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar contentLoading;

  @NonNull
  public final RecyclerView rvGroup;

  /**
   * Forwards the first three arguments to ViewDataBinding and keeps the two resolved views as
   * final fields.
   */
  public FragmentContactTabSubsetBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar contentLoading, RecyclerView rvGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLoading = contentLoading;
    this.rvGroup = rvGroup;
  }

  @NonNull
  public static FragmentContactTabSubsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The library inflates fragment_contact_tab_subset, applies attachToRoot itself and returns
    // the binding object.
    return (FragmentContactTabSubsetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_tab_subset, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContactTabSubsetBinding inflate(@NonNull LayoutInflater inflater) {
    return (FragmentContactTabSubsetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_tab_subset, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view. The cast holds only if the library maps this layout to this
   * binding type.
   */
  public static FragmentContactTabSubsetBinding bind(@NonNull View view) {
    return (FragmentContactTabSubsetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_contact_tab_subset);
  }
}
