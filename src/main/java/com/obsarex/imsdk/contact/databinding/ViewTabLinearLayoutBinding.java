/*
 * Binds the view_tab_linear_layout layout, whose views are inflated straight into a given parent
 * rather than under a root of their own. inflate adds the layout's children to parent, and bind
 * then looks up the TabLayout and the RtlViewPager inside that parent. getRoot therefore returns
 * the parent passed in, not a view created by the layout.
 */
package com.obsarex.imsdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.base.view.rtlviewpager.RtlViewPager;
import com.obsarex.imsdk.contact.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewTabLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RtlViewPager vp;

  private ViewTabLinearLayoutBinding(@NonNull View rootView, @NonNull TabLayout tabLayout,
      @NonNull RtlViewPager vp) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated children are attached to it, and the binding
    // uses it as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent.
    inflater.inflate(R.layout.view_tab_linear_layout, parent);
    // The parent itself is bound, so both views must end up among its descendants.
    return bind(parent);
  }

  @NonNull
  public static ViewTabLinearLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      RtlViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new ViewTabLinearLayoutBinding(rootView, tabLayout, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
