/*
 * Gives typed access to R.layout.pop_quit_chat_tips, a LinearLayout root with three TextViews and
 * a plain View. The inflate overloads produce the view tree and then call bind. bind finds the
 * four ids in order and either returns a complete binding or throws naming the first one absent.
 * The fields are final and public, so callers read views directly and cannot replace them.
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

public final class PopQuitChatTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final TextView popTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Plain View type, so the lookup accepts whatever view class the layout uses for R.id.v_line.
   */
  @NonNull
  public final View vLine;

  private PopQuitChatTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView btOk,
      @NonNull TextView popTitle, @NonNull TextView tvContent, @NonNull View vLine) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.popTitle = popTitle;
    this.tvContent = tvContent;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static PopQuitChatTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQuitChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done below by addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_quit_chat_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup is made relative to rootView, so the same ids elsewhere in the window are never
   * matched.
   */
  @NonNull
  public static PopQuitChatTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.bt_ok;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.pop_title;
      TextView popTitle = ViewBindings.findChildViewById(rootView, id);
      if (popTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the LinearLayout cast rejects any other root
      // class.
      return new PopQuitChatTipsBinding((LinearLayout) rootView, btOk, popTitle, tvContent, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
