/*
 * Declares the abstract data-binding type for the fragment_file_msg_history layout, exposing a
 * RecyclerView and a SmartRefreshLayout as final fields. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this layout's ID. The bind overloads funnel into
 * ViewDataBinding's bind. Overloads without a component argument use DataBindingUtil's default
 * component. Each result is cast back to this type.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obsarex.im.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.fragment_file_msg_history. Each view is looked up once and held in a field.
 */
public abstract class FragmentFileMsgHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Called by a concrete subclass with the two views already resolved. _localFieldCount is passed
   * to ViewDataBinding for its observed-field tracking.
   */
  public FragmentFileMsgHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.srl = srl;
  }

  @NonNull
  public static FragmentFileMsgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFileMsgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileMsgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag and the parent go straight to inflateInternal, which handles
    // attaching. The cast assumes the binding returned belongs to this layout ID.
    return (FragmentFileMsgHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_msg_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFileMsgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFileMsgHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_msg_history, null, false, component);
  }

  public static FragmentFileMsgHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileMsgHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists. The layout ID tells ViewDataBinding which binding to
    // produce, and the cast narrows the result to this type.
    return (FragmentFileMsgHistoryBinding)bind(component, view, R.layout.fragment_file_msg_history);
  }
}
