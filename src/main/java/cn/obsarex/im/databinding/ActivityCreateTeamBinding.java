/*
 * View binding for activity_create_team: the root LinearLayout plus eight child views found by id.
 * inflate always inflates detached and, when attachToParent is true, adds the root to the parent
 * itself; it then delegates to bind. bind looks up each child in a fixed order and throws on the
 * first one it can't find, so a caller gets either a binding whose fields are all non-null or an
 * exception.
 */
package cn.obsarex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obsarex.im.R;

import com.obsarex.base.view.custom.button.SwitchButton;

public final class ActivityCreateTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btSave;

  @NonNull
  public final EditText createTeamCodeEdt;

  @NonNull
  public final TextView createTeamCodeTipsTv;

  @NonNull
  public final EditText createTeamNameEdt;

  @NonNull
  public final TextView createTeamRandomTv;

  @NonNull
  public final SwitchButton createTeamTopSwitch;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final RelativeLayout rlTitle;

  private ActivityCreateTeamBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btSave,
      @NonNull EditText createTeamCodeEdt,
      @NonNull TextView createTeamCodeTipsTv,
      @NonNull EditText createTeamNameEdt,
      @NonNull TextView createTeamRandomTv,
      @NonNull SwitchButton createTeamTopSwitch,
      @NonNull ImageView ivLeftBack,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.createTeamCodeEdt = createTeamCodeEdt;
    this.createTeamCodeTipsTv = createTeamCodeTipsTv;
    this.createTeamNameEdt = createTeamNameEdt;
    this.createTeamRandomTv = createTeamRandomTv;
    this.createTeamTopSwitch = createTeamTopSwitch;
    this.ivLeftBack = ivLeftBack;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned view as the
    // inflated root rather than the parent, which the cast in bind relies on. parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTeamBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each failed lookup breaks out with id still holding the missing view's id,
    // and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.bt_save;
      // findChildViewById searches below rootView, so the ids must belong to descendants of the
      // root, not to the root itself.
      TextView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.create_team_code_edt;
      EditText createTeamCodeEdt = ViewBindings.findChildViewById(rootView, id);
      if (createTeamCodeEdt == null) {
        break missingId;
      }

      id = R.id.create_team_code_tips_tv;
      TextView createTeamCodeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (createTeamCodeTipsTv == null) {
        break missingId;
      }

      id = R.id.create_team_name_edt;
      EditText createTeamNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (createTeamNameEdt == null) {
        break missingId;
      }

      id = R.id.create_team_random_tv;
      TextView createTeamRandomTv = ViewBindings.findChildViewById(rootView, id);
      if (createTeamRandomTv == null) {
        break missingId;
      }

      id = R.id.create_team_top_switch;
      SwitchButton createTeamTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (createTeamTopSwitch == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast assumes the layout's root is a
      // LinearLayout; any other root type throws ClassCastException.
      return new ActivityCreateTeamBinding((LinearLayout) rootView, btSave, createTeamCodeEdt, createTeamCodeTipsTv, createTeamNameEdt, createTeamRandomTv, createTeamTopSwitch, ivLeftBack, rlTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies exactly
    // which of the eight ids is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
