/*
 * Gives typed, final references to four views in fragment_stickers_package: two TextViews, a
 * RecyclerView and a SmartRefreshLayout. Callers obtain an instance from inflate or bind. These
 * pass DataBindingUtil's default component unless one is supplied, and cast the binding that
 * ViewDataBinding creates for this layout. A subclass supplies the views, already found, through
 * the constructor, and they stay fixed after that.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obsarex.im.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.fragment_stickers_package. Each view is looked up once and held in a field.
 */
public abstract class FragmentStickersPackageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btDelete;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters follow alphabetical field order: btDelete, rv, srl, tvTitle. The subclass
   * passes its bindings slots 1 to 4 in that same order.
   */
  public FragmentStickersPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btDelete, RecyclerView rv, SmartRefreshLayout srl, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDelete = btDelete;
    this.rv = rv;
    this.srl = srl;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentStickersPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStickersPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be a real container, since the inflated view is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStickersPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentStickersPackageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stickers_package, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStickersPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated standalone and attachment is left to the caller.
    return (FragmentStickersPackageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stickers_package, null, false, component);
  }

  public static FragmentStickersPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStickersPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID passed here lets ViewDataBinding choose the binding class; the cast then
    // narrows the result to this type.
    return (FragmentStickersPackageBinding)bind(component, view, R.layout.fragment_stickers_package);
  }
}
