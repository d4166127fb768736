/*
 * Gives typed access to a TabLayout and a ViewPager2 inside a LinearLayout root, either by
 * inflating R.layout.activity_group_aid or by binding an existing tree. Every inflate path ends in
 * bind, so each path applies the same all-or-nothing lookup of the two IDs.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_group_aid layout, each looked up once by ID.
 */
public final class ActivityGroupAidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout groupAidTab;

  @NonNull
  public final ViewPager2 groupAidVp;

  private ActivityGroupAidBinding(@NonNull LinearLayout rootView, @NonNull TabLayout groupAidTab, @NonNull ViewPager2 groupAidVp) {
    this.rootView = rootView;
    this.groupAidTab = groupAidTab;
    this.groupAidVp = groupAidVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_aid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAidBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw, and id is
    // assigned before each lookup so that it names the missing view. For example, if group_aid_tab
    // resolves but group_aid_vp does not, the block breaks with id equal to R.id.group_aid_vp, and
    // the message ends with that ID's resource name.
    missingId: {
      id = R.id.group_aid_tab;
      TabLayout groupAidTab = ViewBindings.findChildViewById(rootView, id);
      if (groupAidTab == null) {
        break missingId;
      }

      id = R.id.group_aid_vp;
      ViewPager2 groupAidVp = ViewBindings.findChildViewById(rootView, id);
      if (groupAidVp == null) {
        break missingId;
      }

      return new ActivityGroupAidBinding((LinearLayout) rootView, groupAidTab, groupAidVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
