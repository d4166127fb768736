/*
 * Binds a layout for sending test messages: a radio group with two radio buttons, two text inputs,
 * a result label and a send control. inflate creates the view tree, and bind collects the seven
 * children by ID in declaration order. If any one is missing, bind throws a NullPointerException
 * naming the first missing one. Callers show getRoot and work with the inputs and the group
 * through the public fields.
 */
package com.obsarex.im.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.mine.R;

public final class ActivityTestSendMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton groupRb;

  @NonNull
  public final EditText idEdt;

  @NonNull
  public final EditText numEdt;

  @NonNull
  public final TextView resultTv;

  /**
   * rg is looked up on its own, apart from groupRb and singleRb. bind does not check that the
   * buttons sit inside this group, only that each ID exists somewhere below the root.
   */
  @NonNull
  public final RadioGroup rg;

  /**
   * Typed as TextView, so any TextView subclass, including a Button, may sit at send_btn in the
   * layout.
   */
  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final RadioButton singleRb;

  private ActivityTestSendMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton groupRb,
      @NonNull EditText idEdt,
      @NonNull EditText numEdt,
      @NonNull TextView resultTv,
      @NonNull RadioGroup rg,
      @NonNull TextView sendBtn,
      @NonNull RadioButton singleRb) {
    this.rootView = rootView;
    this.groupRb = groupRb;
    this.idEdt = idEdt;
    this.numEdt = numEdt;
    this.resultTv = resultTv;
    this.rg = rg;
    this.sendBtn = sendBtn;
    this.singleRb = singleRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root take effect only after it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; attaching is done by addView below so the root cannot be
    // added twice.
    View root = inflater.inflate(R.layout.activity_test_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSendMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go group_rb, id_edt, num_edt, result_tv, rg, send_btn, single_rb. If, say, num_edt
    // is missing, the first two succeed, the third breaks out with id equal to num_edt, and that
    // name is reported.
    missingId: {
      id = R.id.group_rb;
      RadioButton groupRb = ViewBindings.findChildViewById(rootView, id);
      if (groupRb == null) {
        break missingId;
      }

      id = R.id.id_edt;
      EditText idEdt = ViewBindings.findChildViewById(rootView, id);
      if (idEdt == null) {
        break missingId;
      }

      id = R.id.num_edt;
      EditText numEdt = ViewBindings.findChildViewById(rootView, id);
      if (numEdt == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.single_rb;
      RadioButton singleRb = ViewBindings.findChildViewById(rootView, id);
      if (singleRb == null) {
        break missingId;
      }

      // Requires a LinearLayout at the layout's top; another root type throws ClassCastException
      // at this cast.
      return new ActivityTestSendMessageBinding((LinearLayout) rootView, groupRb, idEdt, numEdt, resultTv, rg, sendBtn, singleRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
