/*
 * Declares the abstract data-binding type for the fragment_emoji layout, exposing an ImageView and
 * a RecyclerView as final fields. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's ID, and every bind overload ends in ViewDataBinding's bind. The data binding
 * runtime decides which concrete subclass is built, and the result is cast back to this type. The
 * overloads without a component argument pass the default component.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obsarex.im.chat.R;

/**
 * Abstract binding for R.layout.fragment_emoji. Each view is looked up once and held in a field.
 */
public abstract class FragmentEmojiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Subclasses call this constructor with views already found in the layout. _localFieldCount goes
   * to ViewDataBinding to size its tracking of observed fields.
   */
  public FragmentEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.rvContent = rvContent;
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leads to the component overload with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the runtime returning a binding for R.layout.fragment_emoji, which is the
    // layout ID passed in.
    return (FragmentEmojiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_emoji, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentEmojiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_emoji, null, false, component);
  }

  public static FragmentEmojiBinding bind(@NonNull View view) {
    // This overload uses the default component, then binds the existing view against the
    // fragment_emoji layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmojiBinding)bind(component, view, R.layout.fragment_emoji);
  }
}
