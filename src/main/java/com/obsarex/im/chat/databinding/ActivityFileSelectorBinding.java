/*
 * Inflates or binds the activity_file_selector layout and exposes its root LinearLayout, a send
 * TextView, a RecyclerView and the included header as a HeaderFileSelectorBinding. bind looks the
 * views up in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_file_selector layout, each looked up once by ID.
 */
public final class ActivityFileSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderFileSelectorBinding areaHeader;

  @NonNull
  public final TextView headerBtSend;

  @NonNull
  public final RecyclerView rv;

  private ActivityFileSelectorBinding(@NonNull LinearLayout rootView, @NonNull HeaderFileSelectorBinding areaHeader, @NonNull TextView headerBtSend, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.areaHeader = areaHeader;
    this.headerBtSend = headerBtSend;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds by hand when asked, so the result's root is the layout's own
    // view; attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.activity_file_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.area_header;
      // The header is first found as a plain View, because it is an included layout that gets its
      // own binding.
      View areaHeader = ViewBindings.findChildViewById(rootView, id);
      if (areaHeader == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so a missing area_header is reported here
      // rather than inside the header's bind.
      HeaderFileSelectorBinding binding_areaHeader = HeaderFileSelectorBinding.bind(areaHeader);

      id = R.id.header_bt_send;
      TextView headerBtSend = ViewBindings.findChildViewById(rootView, id);
      if (headerBtSend == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; the nested binding is stored, not the raw header
      // view.
      return new ActivityFileSelectorBinding((LinearLayout) rootView, binding_areaHeader, headerBtSend, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
