/*
 * Wraps the header_file_selector layout: its root LinearLayout and the child view with ID attach.
 * inflate creates the layout, attaches it by hand if asked, and passes the root to bind. bind
 * looks up attach and builds the binding only if it is found. Otherwise bind throws with the ID's
 * resource name.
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
import com.obsarex.im.chat.R;

/**
 * Holds the views of the header_file_selector layout, each looked up once by ID.
 */
public final class HeaderFileSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View attach;

  private HeaderFileSelectorBinding(@NonNull LinearLayout rootView, @NonNull View attach) {
    this.rootView = rootView;
    this.attach = attach;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFileSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so parent only supplies layout parameters here. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.header_file_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFileSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block with break skips the successful return and reaches the error path
    // below. This keeps one exit for every missing view.
    missingId: {
      id = R.id.attach;
      // ViewBindings searches the root's children for the ID, not the root itself. If no child
      // matches, the result is null.
      View attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      return new HeaderFileSelectorBinding((LinearLayout) rootView, attach);
    }
    // The numeric ID is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
