/*
 * Wraps the group notice layout. The root LinearLayout serves both as the root and as
 * chatGroupNoticeLayout, so bind checks only the notice TextView and throws a NullPointerException
 * naming that ID if it is missing.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the layout_group_chat_notice layout, each looked up once by ID.
 */
public final class LayoutGroupChatNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatGroupNoticeLayout;

  @NonNull
  public final TextView groupNotice;

  private LayoutGroupChatNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatGroupNoticeLayout, @NonNull TextView groupNotice) {
    this.rootView = rootView;
    this.chatGroupNoticeLayout = chatGroupNoticeLayout;
    this.groupNotice = groupNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupChatNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupChatNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself when asked; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_group_chat_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupChatNoticeBinding bind(@NonNull View rootView) {
    int id;
    // chatGroupNoticeLayout is not searched for, since it is the root view given to bind.
    missingId: {
      id = R.id.group_notice;
      TextView groupNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupNotice == null) {
        break missingId;
      }

      // The same root object fills two fields, so getRoot() and chatGroupNoticeLayout are one
      // view; the casts fail if the root is not a LinearLayout.
      return new LayoutGroupChatNoticeBinding((LinearLayout) rootView, (LinearLayout) rootView, groupNotice);
    }
    // Reached only after the break, with id still holding R.id.group_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
