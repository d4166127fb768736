/*
 * Gives callers typed, non-null references to a scroll container, a RecyclerView and five text
 * views under a LinearLayout root. An instance comes from inflate, which builds the tree from
 * R.layout.activity_group_active_config and passes it to bind. A caller can also call bind
 * directly on a tree it already has. bind resolves every ID in a fixed order and builds the object
 * only when all seven are found, and the final fields keep the views found at bind time.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_group_active_config layout, each looked up once by ID.
 */
public final class ActivityGroupActiveConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvGroupOnlineTips;

  @NonNull
  public final TextView tvGroupSpeakTips;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLevelNumber;

  @NonNull
  public final TextView tvUpperLimit;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityGroupActiveConfigBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rv, @NonNull TextView tvGroupOnlineTips, @NonNull TextView tvGroupSpeakTips, @NonNull TextView tvLevelName, @NonNull TextView tvLevelNumber, @NonNull TextView tvUpperLimit) {
    this.rootView = rootView;
    this.nsvContent = nsvContent;
    this.rv = rv;
    this.tvGroupOnlineTips = tvGroupOnlineTips;
    this.tvGroupSpeakTips = tvGroupSpeakTips;
    this.tvLevelName = tvLevelName;
    this.tvLevelNumber = tvLevelNumber;
    this.tvUpperLimit = tvUpperLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupActiveConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupActiveConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because with true
    // LayoutInflater returns the parent instead of the layout root, and bind would then search and
    // cast the wrong view. The parent is still passed so that it generates the root's layout
    // params. Attaching is done separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_active_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupActiveConfigBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block before the constructor. Because id is set
    // before each search, it names the first missing view, and the views after it are never
    // searched.
    missingId: {
      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_group_online_tips;
      TextView tvGroupOnlineTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOnlineTips == null) {
        break missingId;
      }

      id = R.id.tv_group_speak_tips;
      TextView tvGroupSpeakTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSpeakTips == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_level_number;
      TextView tvLevelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNumber == null) {
        break missingId;
      }

      id = R.id.tv_upper_limit;
      TextView tvUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvUpperLimit == null) {
        break missingId;
      }

      return new ActivityGroupActiveConfigBinding((LinearLayout) rootView, nsvContent, rv, tvGroupOnlineTips, tvGroupSpeakTips, tvLevelName, tvLevelNumber, tvUpperLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
