/*
 * View binding for activity_main: the root LinearLayout and three children found by id, one plain
 * View and two FrameLayouts. It uses the same inflate-then-bind flow as the other view bindings.
 * bind throws NullPointerException naming the first id it can't find.
 */
package cn.obsarex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obsarex.im.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mainBottomPadding;

  @NonNull
  public final FrameLayout mainBottomTab;

  @NonNull
  public final FrameLayout mainTabContent;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull View mainBottomPadding,
      @NonNull FrameLayout mainBottomTab,
      @NonNull FrameLayout mainTabContent) {
    this.rootView = rootView;
    this.mainBottomPadding = mainBottomPadding;
    this.mainBottomTab = mainBottomTab;
    this.mainTabContent = mainTabContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root itself; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the error names when several views are missing.
    missingId: {
      id = R.id.main_bottom_padding;
      // Declared as plain View, so any widget type with this id is accepted.
      View mainBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomPadding == null) {
        break missingId;
      }

      id = R.id.main_bottom_tab;
      FrameLayout mainBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomTab == null) {
        break missingId;
      }

      id = R.id.main_tab_content;
      FrameLayout mainTabContent = ViewBindings.findChildViewById(rootView, id);
      if (mainTabContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, mainBottomPadding, mainBottomTab, mainTabContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
