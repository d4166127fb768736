/*
 * Binds the activity_chat_history layout: a ConstraintLayout root holding a TabLayout, an
 * RtlViewPager, a divider view and an included action bar wrapped in ActionBarBinding. Both
 * inflate overloads go through bind, which resolves each ID once. It either returns a fully
 * populated instance or throws, naming the first view it could not find.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.base.databinding.ActionBarBinding;
import com.obsarex.base.view.rtlviewpager.RtlViewPager;
import com.obsarex.im.chat.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout chatHistoryTab;

  @NonNull
  public final RtlViewPager chatHistoryVp;

  @NonNull
  public final View divider;

  @NonNull
  public final ActionBarBinding flActionBar;

  private ActivityChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout chatHistoryTab, @NonNull RtlViewPager chatHistoryVp,
      @NonNull View divider, @NonNull ActionBarBinding flActionBar) {
    this.rootView = rootView;
    this.chatHistoryTab = chatHistoryTab;
    this.chatHistoryVp = chatHistoryVp;
    this.divider = divider;
    this.flActionBar = flActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout root rather than the parent. With
    // attachToParent true, a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tab, pager, divider, then action bar. A break leaves id on the failed lookup, so
    // with no pager the exception names chat_history_vp even if later views are also missing.
    missingId: {
      id = R.id.chat_history_tab;
      TabLayout chatHistoryTab = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryTab == null) {
        break missingId;
      }

      id = R.id.chat_history_vp;
      RtlViewPager chatHistoryVp = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryVp == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_action_bar;
      View flActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flActionBar == null) {
        break missingId;
      }
      // Only the root of the included action bar is found here; ActionBarBinding.bind resolves the
      // views inside it.
      ActionBarBinding binding_flActionBar = ActionBarBinding.bind(flActionBar);

      // The cast requires the bound view to be this layout's ConstraintLayout root, or it throws
      // ClassCastException.
      return new ActivityChatHistoryBinding((ConstraintLayout) rootView, chatHistoryTab,
          chatHistoryVp, divider, binding_flActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
