/*
 * Inflates or binds the activity_forward_error layout, exposing its root LinearLayout and the
 * RecyclerView rvData. bind fails with a NullPointerException naming rv_data when it is absent, so
 * a returned binding never holds a null view.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_forward_error layout, each looked up once by ID.
 */
public final class ActivityForwardErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  private ActivityForwardErrorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout root's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds by hand when asked, keeping the returned root the layout's own
    // view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forward_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardErrorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the message below can name the missing
    // view.
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      return new ActivityForwardErrorBinding((LinearLayout) rootView, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
