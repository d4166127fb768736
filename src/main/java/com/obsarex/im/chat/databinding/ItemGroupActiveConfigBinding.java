/*
 * Binds the item_group_active_config layout, a FrameLayout root with two TextViews, to typed
 * fields. Inflation in both overloads flows into bind, which checks the two children in turn and
 * throws on the first absent id, so both public fields are non-null whenever a binding exists.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.chat.R;

public final class ItemGroupActiveConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLevelIntegral;

  @NonNull
  public final TextView tvLevelName;

  /**
   * Private; bind creates every instance, passing views it has already null-checked.
   */
  private ItemGroupActiveConfigBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvLevelIntegral, @NonNull TextView tvLevelName) {
    this.rootView = rootView;
    this.tvLevelIntegral = tvLevelIntegral;
    this.tvLevelName = tvLevelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupActiveConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupActiveConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in all cases, so the returned root is the layout's top
    // view rather than the parent, which bind needs for its cast. When attaching, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_group_active_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupActiveConfigBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: tv_level_integral is checked before
      // tv_level_name.
      id = R.id.tv_level_integral;
      TextView tvLevelIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelIntegral == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ItemGroupActiveConfigBinding((FrameLayout) rootView, tvLevelIntegral,
          tvLevelName);
    }
    // Runs only after a break. If tv_level_integral exists but tv_level_name does not, id still
    // holds R.id.tv_level_name and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
