/*
 * Binds the team member list layout: five views under a ConstraintLayout root, namely an
 * ImageView, a RelativeLayout, a TextView, a SmartRefreshLayout and a RecyclerView. inflate
 * produces the tree and bind checks each id in turn. bind returns a binding only when all ids are
 * found, and otherwise throws a NullPointerException naming the first absent id.
 */
package cn.obsarex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obsarex.im.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTeamMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView teamMemberListTitleTv;

  @NonNull
  public final RecyclerView teamRv;

  /**
   * Private; the fields are set only here, after bind has shown each view is present.
   */
  private ActivityTeamMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeftBack, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTitle, @NonNull TextView teamMemberListTitleTv,
      @NonNull RecyclerView teamRv) {
    this.rootView = rootView;
    this.ivLeftBack = ivLeftBack;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.teamMemberListTitleTv = teamMemberListTitleTv;
    this.teamRv = teamRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamMemberListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // On a break, id holds the first id whose lookup returned null. For example, if only team_rv
    // is missing, the first four lookups pass and the error names team_rv.
    missingId: {
      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.team_member_list_title_tv;
      TextView teamMemberListTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (teamMemberListTitleTv == null) {
        break missingId;
      }

      id = R.id.team_rv;
      RecyclerView teamRv = ViewBindings.findChildViewById(rootView, id);
      if (teamRv == null) {
        break missingId;
      }

      return new ActivityTeamMemberListBinding((ConstraintLayout) rootView, ivLeftBack,
          refreshLayout, rlTitle, teamMemberListTitleTv, teamRv);
    }
    // The message uses the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
