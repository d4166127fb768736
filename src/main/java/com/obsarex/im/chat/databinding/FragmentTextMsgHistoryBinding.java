/*
 * Gives typed, final references to the RecyclerView and SmartRefreshLayout of
 * fragment_text_msg_history. The static inflate and bind methods are the only way to get an
 * instance. The ones without a component forward DataBindingUtil's default component to the
 * deprecated overloads. Those overloads call ViewDataBinding with this layout's ID and cast the
 * binding it returns.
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
 * Abstract binding for R.layout.fragment_text_msg_history. Each view is looked up once and held in a field.
 */
public abstract class FragmentTextMsgHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Both views must already be found by the subclass. They are stored once and never changed.
   */
  public FragmentTextMsgHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.srl = srl;
  }

  @NonNull
  public static FragmentTextMsgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTextMsgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets LayoutInflater give the new view layout parameters from it, whether or not
    // it is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextMsgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTextMsgHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_text_msg_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTextMsgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone inflation: no parent, no attachment.
    return (FragmentTextMsgHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_text_msg_history, null, false, component);
  }

  public static FragmentTextMsgHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextMsgHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing view of this layout. The binding class is chosen from the layout ID,
    // and the cast matches it.
    return (FragmentTextMsgHistoryBinding)bind(component, view, R.layout.fragment_text_msg_history);
  }
}
