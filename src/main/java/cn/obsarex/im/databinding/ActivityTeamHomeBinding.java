/*
 * Binds the team home layout: a ConstraintLayout root with twelve child views, among them a
 * SmartRefreshLayout and a RecyclerView, reached through final public fields. inflate builds the
 * tree and hands it to bind. bind looks up each id in a fixed order and either returns a complete
 * binding or throws a NullPointerException naming the first id it could not find. Each binding
 * holds references into one view tree only.
 */
package cn.obsarex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityTeamHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentTeamCreateTv;

  @NonNull
  public final TextView fragmentTeamMyTv;

  @NonNull
  public final TextView fragmentTeamTitleTv;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView teamHomeAllDataIv;

  @NonNull
  public final TextView teamMonthTv;

  @NonNull
  public final RecyclerView teamRv;

  @NonNull
  public final LinearLayout teamTeamAllDataLl;

  @NonNull
  public final TextView teamTodayTv;

  @NonNull
  public final TextView teamYestodayTv;

  /**
   * Private, so every instance has first passed through bind's null checks.
   */
  private ActivityTeamHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentTeamCreateTv, @NonNull TextView fragmentTeamMyTv,
      @NonNull TextView fragmentTeamTitleTv, @NonNull ImageView ivLeftBack,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitle,
      @NonNull ImageView teamHomeAllDataIv, @NonNull TextView teamMonthTv,
      @NonNull RecyclerView teamRv, @NonNull LinearLayout teamTeamAllDataLl,
      @NonNull TextView teamTodayTv, @NonNull TextView teamYestodayTv) {
    this.rootView = rootView;
    this.fragmentTeamCreateTv = fragmentTeamCreateTv;
    this.fragmentTeamMyTv = fragmentTeamMyTv;
    this.fragmentTeamTitleTv = fragmentTeamTitleTv;
    this.ivLeftBack = ivLeftBack;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.teamHomeAllDataIv = teamHomeAllDataIv;
    this.teamMonthTv = teamMonthTv;
    this.teamRv = teamRv;
    this.teamTeamAllDataLl = teamTeamAllDataLl;
    this.teamTodayTv = teamTodayTv;
    this.teamYestodayTv = teamYestodayTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root; adding to parent is done by hand below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_team_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // with refresh_layout absent, the four earlier lookups succeed and the message reports
    // refresh_layout.
    missingId: {
      id = R.id.fragment_team_create_tv;
      TextView fragmentTeamCreateTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTeamCreateTv == null) {
        break missingId;
      }

      id = R.id.fragment_team_my_tv;
      TextView fragmentTeamMyTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTeamMyTv == null) {
        break missingId;
      }

      id = R.id.fragment_team_title_tv;
      TextView fragmentTeamTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTeamTitleTv == null) {
        break missingId;
      }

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

      id = R.id.team_home_all_data_iv;
      ImageView teamHomeAllDataIv = ViewBindings.findChildViewById(rootView, id);
      if (teamHomeAllDataIv == null) {
        break missingId;
      }

      id = R.id.team_month_tv;
      TextView teamMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (teamMonthTv == null) {
        break missingId;
      }

      id = R.id.team_rv;
      // A view under team_rv that is not a RecyclerView fails the implicit cast with
      // ClassCastException instead of producing the missing-view error.
      RecyclerView teamRv = ViewBindings.findChildViewById(rootView, id);
      if (teamRv == null) {
        break missingId;
      }

      id = R.id.team_team_all_data_ll;
      LinearLayout teamTeamAllDataLl = ViewBindings.findChildViewById(rootView, id);
      if (teamTeamAllDataLl == null) {
        break missingId;
      }

      id = R.id.team_today_tv;
      TextView teamTodayTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTodayTv == null) {
        break missingId;
      }

      id = R.id.team_yestoday_tv;
      TextView teamYestodayTv = ViewBindings.findChildViewById(rootView, id);
      if (teamYestodayTv == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups returned null. The argument order must line
      // up with the constructor, because several TextView parameters would silently accept each
      // other's views.
      return new ActivityTeamHomeBinding((ConstraintLayout) rootView, fragmentTeamCreateTv,
          fragmentTeamMyTv, fragmentTeamTitleTv, ivLeftBack, refreshLayout, rlTitle,
          teamHomeAllDataIv, teamMonthTv, teamRv, teamTeamAllDataLl, teamTodayTv, teamYestodayTv);
    }
    // Converts the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
