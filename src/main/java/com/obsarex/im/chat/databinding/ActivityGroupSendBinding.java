/*
 * Binds a LinearLayout-rooted screen to twenty typed members. These are ImageViews, two EditText
 * fields, a RadioGroup, two RadioButtons, containers, text views and a RecyclerView. The tree
 * comes from R.layout.activity_group_send through inflate, or from a caller passing an existing
 * root to bind. bind resolves all twenty IDs in a fixed sequence and builds the binding only when
 * none is missing. Otherwise it throws a NullPointerException that names the first absent ID.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsarex.im.chat.R;

/**
 * Holds the views of the activity_group_send layout, each looked up once by ID.
 */
public final class ActivityGroupSendBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; bind stores the tree root here after casting it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAttachIv;

  @NonNull
  public final LinearLayout addAttachLl;

  @NonNull
  public final ImageView attachIv;

  /**
   * The binding stores attachRb, textRb and typeRg as found and adds no handling of checked state
   * itself.
   */
  @NonNull
  public final RadioButton attachRb;

  @NonNull
  public final TextView attachReselect;

  @NonNull
  public final ImageView fileIv;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final TextView fileSizeTv;

  @NonNull
  public final TextView fileSuffixTv;

  @NonNull
  public final LinearLayout imageVideoLayout;

  @NonNull
  public final TextView inputNumTv;

  @NonNull
  public final EditText labelEdt;

  @NonNull
  public final LinearLayout llTopTip;

  @NonNull
  public final RecyclerView memberRv;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final EditText textEdt;

  @NonNull
  public final RadioButton textRb;

  @NonNull
  public final RadioGroup typeRg;

  @NonNull
  public final ImageView videoPlayIv;

  /**
   * Parameters follow the order of bind's final call exactly. Many share a type (six TextView,
   * four ImageView, four LinearLayout, two EditText), so a reordering would still compile while
   * putting views in the wrong fields.
   */
  private ActivityGroupSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView addAttachIv, @NonNull LinearLayout addAttachLl, @NonNull ImageView attachIv, @NonNull RadioButton attachRb, @NonNull TextView attachReselect, @NonNull ImageView fileIv, @NonNull LinearLayout fileLayout, @NonNull TextView fileNameTv, @NonNull TextView fileSizeTv, @NonNull TextView fileSuffixTv, @NonNull LinearLayout imageVideoLayout, @NonNull TextView inputNumTv, @NonNull EditText labelEdt, @NonNull LinearLayout llTopTip, @NonNull RecyclerView memberRv, @NonNull TextView sendTv, @NonNull EditText textEdt, @NonNull RadioButton textRb, @NonNull RadioGroup typeRg, @NonNull ImageView videoPlayIv) {
    this.rootView = rootView;
    this.addAttachIv = addAttachIv;
    this.addAttachLl = addAttachLl;
    this.attachIv = attachIv;
    this.attachRb = attachRb;
    this.attachReselect = attachReselect;
    this.fileIv = fileIv;
    this.fileLayout = fileLayout;
    this.fileNameTv = fileNameTv;
    this.fileSizeTv = fileSizeTv;
    this.fileSuffixTv = fileSuffixTv;
    this.imageVideoLayout = imageVideoLayout;
    this.inputNumTv = inputNumTv;
    this.labelEdt = labelEdt;
    this.llTopTip = llTopTip;
    this.memberRv = memberRv;
    this.sendTv = sendTv;
    this.textEdt = textEdt;
    this.textRb = textRb;
    this.typeRg = typeRg;
    this.videoPlayIv = videoPlayIv;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true LayoutInflater would return parent instead of the layout root, so
    // inflation always detaches and the add is done by hand. parent is still passed for layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and each sets id before searching, so the first null leaves
    // id on that view's ID and breaks out. Nothing after it is searched and no object is built.
    // For example, if add_attach_iv through image_video_layout resolve but input_num_tv does not,
    // eleven lookups succeed, id equals R.id.input_num_tv, and the thrown message names it.
    missingId: {
      id = R.id.add_attach_iv;
      ImageView addAttachIv = ViewBindings.findChildViewById(rootView, id);
      if (addAttachIv == null) {
        break missingId;
      }

      id = R.id.add_attach_ll;
      LinearLayout addAttachLl = ViewBindings.findChildViewById(rootView, id);
      if (addAttachLl == null) {
        break missingId;
      }

      id = R.id.attach_iv;
      ImageView attachIv = ViewBindings.findChildViewById(rootView, id);
      if (attachIv == null) {
        break missingId;
      }

      id = R.id.attach_rb;
      RadioButton attachRb = ViewBindings.findChildViewById(rootView, id);
      if (attachRb == null) {
        break missingId;
      }

      id = R.id.attach_reselect;
      TextView attachReselect = ViewBindings.findChildViewById(rootView, id);
      if (attachReselect == null) {
        break missingId;
      }

      id = R.id.file_iv;
      ImageView fileIv = ViewBindings.findChildViewById(rootView, id);
      if (fileIv == null) {
        break missingId;
      }

      id = R.id.file_layout;
      LinearLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.file_size_tv;
      TextView fileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTv == null) {
        break missingId;
      }

      id = R.id.file_suffix_tv;
      TextView fileSuffixTv = ViewBindings.findChildViewById(rootView, id);
      if (fileSuffixTv == null) {
        break missingId;
      }

      id = R.id.image_video_layout;
      LinearLayout imageVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoLayout == null) {
        break missingId;
      }

      id = R.id.input_num_tv;
      TextView inputNumTv = ViewBindings.findChildViewById(rootView, id);
      if (inputNumTv == null) {
        break missingId;
      }

      id = R.id.label_edt;
      EditText labelEdt = ViewBindings.findChildViewById(rootView, id);
      if (labelEdt == null) {
        break missingId;
      }

      id = R.id.ll_top_tip;
      LinearLayout llTopTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopTip == null) {
        break missingId;
      }

      // The generic result is cast to the local's type at this line, so a view with this ID that
      // is not a RecyclerView raises ClassCastException instead of the missing-view exception.
      id = R.id.member_rv;
      RecyclerView memberRv = ViewBindings.findChildViewById(rootView, id);
      if (memberRv == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.text_edt;
      EditText textEdt = ViewBindings.findChildViewById(rootView, id);
      if (textEdt == null) {
        break missingId;
      }

      id = R.id.text_rb;
      RadioButton textRb = ViewBindings.findChildViewById(rootView, id);
      if (textRb == null) {
        break missingId;
      }

      id = R.id.type_rg;
      RadioGroup typeRg = ViewBindings.findChildViewById(rootView, id);
      if (typeRg == null) {
        break missingId;
      }

      id = R.id.video_play_iv;
      ImageView videoPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIv == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all twenty lookups, so a root of the wrong type is
      // still searched in full before the ClassCastException.
      return new ActivityGroupSendBinding((LinearLayout) rootView, addAttachIv, addAttachLl, attachIv, attachRb, attachReselect, fileIv, fileLayout, fileNameTv, fileSizeTv, fileSuffixTv, imageVideoLayout, inputNumTv, labelEdt, llTopTip, memberRv, sendTv, textEdt, textRb, typeRg, videoPlayIv);
    }
    // Turns the numeric id into its package:type/entry name, which tells more in the message than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
