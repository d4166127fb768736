/*
 * Binds the small layout R.layout.pop_call_float: a LinearLayout, a FrameLayout named renderer and
 * a TextView below a FrameLayout root. inflate creates the tree, and bind looks up the three
 * children, throwing a NullPointerException that names the first missing one.
 */
package com.obsarex.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.call.R;

/**
 * Binding for pop_call_float.
 */
public final class PopCallFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout areaAudio;

  /**
   * A separate child FrameLayout with ID renderer; its contents are left entirely to callers.
   */
  @NonNull
  public final FrameLayout renderer;

  @NonNull
  public final TextView tvDuring;

  private PopCallFloatBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout areaAudio,
      @NonNull FrameLayout renderer,
      @NonNull TextView tvDuring) {
    this.rootView = rootView;
    this.areaAudio = areaAudio;
    this.renderer = renderer;
    this.tvDuring = tvDuring;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCallFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCallFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachment is never left to the inflater. When parent
    // is null, the root's layout_ attributes are not applied.
    View root = inflater.inflate(R.layout.pop_call_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCallFloatBinding bind(@NonNull View rootView) {
    int id;
    // Break target for every failed lookup; leaving the block this way means id names the view
    // that was missing.
    missingId: {
      id = R.id.area_audio;
      LinearLayout areaAudio = ViewBindings.findChildViewById(rootView, id);
      if (areaAudio == null) {
        break missingId;
      }

      id = R.id.renderer;
      FrameLayout renderer = ViewBindings.findChildViewById(rootView, id);
      if (renderer == null) {
        break missingId;
      }

      id = R.id.tv_during;
      TextView tvDuring = ViewBindings.findChildViewById(rootView, id);
      if (tvDuring == null) {
        break missingId;
      }

      // All three lookups succeeded at this point; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new PopCallFloatBinding((FrameLayout) rootView, areaAudio, renderer, tvDuring);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
