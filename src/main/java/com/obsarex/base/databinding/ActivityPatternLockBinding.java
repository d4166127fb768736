/*
 * Binds activity_pattern_lock to a cancel text, a PatternLockerView, a logo image and a title
 * under a LinearLayout root. inflate() creates the views and bind() checks each id in turn. A
 * layout missing any of the four children therefore throws rather than yielding a binding with
 * null fields.
 */
package com.obsarex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.base.R;
import com.obsarex.base.view.custom.lockview.PatternLockerView;

/**
 * Binding for activity_pattern_lock.
 */
public final class ActivityPatternLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final PatternLockerView lockerView;

  @NonNull
  public final ImageView patternLockLogo;

  @NonNull
  public final TextView patternLockTitle;

  private ActivityPatternLockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv,
      @NonNull PatternLockerView lockerView,
      @NonNull ImageView patternLockLogo,
      @NonNull TextView patternLockTitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.lockerView = lockerView;
    this.patternLockLogo = patternLockLogo;
    this.patternLockTitle = patternLockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the inflater from adding root, so the add below happens at
    // most once.
    View root = inflater.inflate(R.layout.activity_pattern_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternLockBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first absent child and id still names it; later ids are not checked.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.locker_view;
      // The lookup is generic, so a view with this id that is not a PatternLockerView fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      PatternLockerView lockerView = ViewBindings.findChildViewById(rootView, id);
      if (lockerView == null) {
        break missingId;
      }

      id = R.id.pattern_lock_logo;
      ImageView patternLockLogo = ViewBindings.findChildViewById(rootView, id);
      if (patternLockLogo == null) {
        break missingId;
      }

      id = R.id.pattern_lock_title;
      TextView patternLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (patternLockTitle == null) {
        break missingId;
      }

      return new ActivityPatternLockBinding((LinearLayout) rootView, cancelTv, lockerView, patternLockLogo, patternLockTitle);
    }
    // E.g. if locker_view is absent, cancel_tv was found first and the message names locker_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
