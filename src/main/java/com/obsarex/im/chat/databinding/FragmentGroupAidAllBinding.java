/*
 * Gives typed, final references to the eight ID'd views of the fragment_group_aid_all layout, so
 * calling code needs no lookups. Instances come only from the static inflate and bind methods,
 * which hand off to ViewDataBinding and cast the result. A subclass fills the fields through the
 * constructor. The overloads without a component argument pass DataBindingUtil's default component
 * and end in the deprecated ones that take it.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obsarex.im.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.fragment_group_aid_all. Each view is looked up once and held in a field.
 */
public abstract class FragmentGroupAidAllBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final LinearLayout checkboxLl;

  @NonNull
  public final View divider;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView refuseBtn;

  @NonNull
  public final RecyclerView rv;

  /**
   * _localFieldCount is how many observable fields the binding watches. The views arrive already
   * looked up, in the order the subclass reads them from its bindings array.
   */
  public FragmentGroupAidAllBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView agreeBtn, LinearLayout bottomLl, ImageView checkBox, LinearLayout checkboxLl, View divider, SmartRefreshLayout refreshLayout, TextView refuseBtn, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeBtn = agreeBtn;
    this.bottomLl = bottomLl;
    this.checkBox = checkBox;
    this.checkboxLl = checkboxLl;
    this.divider = divider;
    this.refreshLayout = refreshLayout;
    this.refuseBtn = refuseBtn;
    this.rv = rv;
  }

  @NonNull
  public static FragmentGroupAidAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupAidAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is passed through to inflation, so LayoutInflater still uses it for the new view's
    // layout parameters even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupAidAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGroupAidAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_aid_all, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGroupAidAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return (FragmentGroupAidAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_aid_all, null, false, component);
  }

  public static FragmentGroupAidAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupAidAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The layout ID tells ViewDataBinding which
    // concrete binding to build, and the cast narrows the result to this type.
    return (FragmentGroupAidAllBinding)bind(component, view, R.layout.fragment_group_aid_all);
  }
}
