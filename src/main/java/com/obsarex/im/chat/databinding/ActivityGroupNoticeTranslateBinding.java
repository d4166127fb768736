/*
 * Binds the activity_group_notice_translate layout, whose ConstraintLayout root holds the nested
 * action bar binding, an original-text row and its text view, a publish text view and a
 * RecyclerView. Callers obtain an instance from one of the two inflate methods or from bind on an
 * existing tree. bind resolves the five child ids in a fixed order, wrapping the action bar view
 * in its own binding, and throws as soon as one id has no matching view. Once built, the instance
 * only hands out the same final references.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.base.databinding.ActionBarBinding;
import com.obsarex.im.chat.R;

public final class ActivityGroupNoticeTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarBinding flActionBar;

  @NonNull
  public final LinearLayout llOriginal;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under notice_publish must be
   * that class or a subclass of it for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView noticePublish;

  @NonNull
  public final RecyclerView recList;

  @NonNull
  public final TextView tvOriginal;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private ActivityGroupNoticeTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding flActionBar, @NonNull LinearLayout llOriginal,
      @NonNull AppCompatTextView noticePublish, @NonNull RecyclerView recList,
      @NonNull TextView tvOriginal) {
    this.rootView = rootView;
    this.flActionBar = flActionBar;
    this.llOriginal = llOriginal;
    this.noticePublish = noticePublish;
    this.recList = recList;
    this.tvOriginal = tvOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNoticeTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, leaving the root without LayoutParams until the
    // caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is supplied; attaching is left to the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_notice_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNoticeTranslateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw; success returns from inside it, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.id.fl_action_bar;
      View flActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flActionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_flActionBar = ActionBarBinding.bind(flActionBar);

      id = R.id.ll_original;
      LinearLayout llOriginal = ViewBindings.findChildViewById(rootView, id);
      if (llOriginal == null) {
        break missingId;
      }

      id = R.id.notice_publish;
      AppCompatTextView noticePublish = ViewBindings.findChildViewById(rootView, id);
      if (noticePublish == null) {
        break missingId;
      }

      id = R.id.rec_list;
      RecyclerView recList = ViewBindings.findChildViewById(rootView, id);
      if (recList == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children were found, so a wrong
      // root type surfaces as a ClassCastException rather than as a missing-id message.
      return new ActivityGroupNoticeTranslateBinding((ConstraintLayout) rootView, binding_flActionBar,
          llOriginal, noticePublish, recList, tvOriginal);
    }
    // The id left over from the failed lookup, for example rec_list, is turned into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
