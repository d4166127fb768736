/*
 * Gives typed access to R.layout.pop_notice_translate_setting, a CardView root containing a
 * NestedScrollView and a RecyclerView. inflate creates the tree and calls bind. bind requires both
 * ids and throws naming the first one it cannot find.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.chat.R;

public final class PopNoticeTranslateSettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CardView, so card-specific methods need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rv;

  private PopNoticeTranslateSettingBinding(@NonNull CardView rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNoticeTranslateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNoticeTranslateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_notice_translate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The NestedScrollView is checked before the RecyclerView, so if both are missing the error
   * names nestedScrollView.
   */
  @NonNull
  public static PopNoticeTranslateSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new PopNoticeTranslateSettingBinding((CardView) rootView, nestedScrollView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
