/*
 * Wraps a LinearLayout root holding an EditText and two TextViews from
 * R.layout.activity_group_nick. inflate builds the tree and forwards it to bind. bind resolves the
 * three IDs in order and builds the binding only if all are present, so the fields can be used
 * without null checks.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_group_nick layout, each looked up once by ID.
 */
public final class ActivityGroupNickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final TextView noticeCount;

  @NonNull
  public final TextView noticeTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityGroupNickBinding(@NonNull LinearLayout rootView, @NonNull EditText nicknameInput, @NonNull TextView noticeCount, @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.nicknameInput = nicknameInput;
    this.noticeCount = noticeCount;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root, which bind expects.
    // The root is added to parent afterwards only when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_group_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nickname_input;
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.notice_count;
      TextView noticeCount = ViewBindings.findChildViewById(rootView, id);
      if (noticeCount == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      return new ActivityGroupNickBinding((LinearLayout) rootView, nicknameInput, noticeCount, noticeTitle);
    }
    // Reached only through a break. id still holds the ID that was missing, and its resource name
    // is appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
