/*
 * Holds typed references to the twenty-one views of the team detail layout, plus its
 * ConstraintLayout root, so callers reach them as fields instead of repeating id lookups. Both
 * inflate overloads end in bind. bind resolves each view id under the root in a fixed order and
 * builds the object only if every lookup succeeds. The first id that cannot be found stops the
 * search and is reported by resource name in a NullPointerException. All fields are final and set
 * once in the private constructor, so the references never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obsarex.im.R;

/**
 * Instances come only from bind, because the constructor is private, so none of the public view
 * fields can be null once an instance exists.
 */
public final class ActivityTeamDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final LinearLayout peopleLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView teamDetailsCardIv;

  @NonNull
  public final ImageView teamDetailsDataIv;

  @NonNull
  public final ImageView teamDetailsDownloadLinksCopyIv;

  @NonNull
  public final TextView teamDetailsDownloadLinksTv;

  @NonNull
  public final ImageView teamDetailsEditNameIv;

  @NonNull
  public final ImageView teamDetailsInviteCodeCopyIv;

  @NonNull
  public final TextView teamDetailsInviteCodeTv;

  @NonNull
  public final TextView teamDetailsMonthTv;

  @NonNull
  public final TextView teamDetailsNameTv;

  @NonNull
  public final ImageView teamDetailsQrcodeIv;

  @NonNull
  public final TextView teamDetailsSetTopTv;

  @NonNull
  public final TextView teamDetailsTitleTv;

  @NonNull
  public final TextView teamDetailsTodayTv;

  @NonNull
  public final TextView teamDetailsTotalTv;

  @NonNull
  public final TextView teamDetailsYesterdayTv;

  @NonNull
  public final LinearLayout todayLayout;

  @NonNull
  public final LinearLayout yesterdayLayout;

  /**
   * Only stores its arguments and makes no checks of its own, because bind has already rejected
   * every null view before calling it.
   */
  private ActivityTeamDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeftBack,
      @NonNull LinearLayout monthLayout, @NonNull LinearLayout peopleLayout,
      @NonNull RelativeLayout rlTitle, @NonNull ImageView teamDetailsCardIv,
      @NonNull ImageView teamDetailsDataIv, @NonNull ImageView teamDetailsDownloadLinksCopyIv,
      @NonNull TextView teamDetailsDownloadLinksTv, @NonNull ImageView teamDetailsEditNameIv,
      @NonNull ImageView teamDetailsInviteCodeCopyIv, @NonNull TextView teamDetailsInviteCodeTv,
      @NonNull TextView teamDetailsMonthTv, @NonNull TextView teamDetailsNameTv,
      @NonNull ImageView teamDetailsQrcodeIv, @NonNull TextView teamDetailsSetTopTv,
      @NonNull TextView teamDetailsTitleTv, @NonNull TextView teamDetailsTodayTv,
      @NonNull TextView teamDetailsTotalTv, @NonNull TextView teamDetailsYesterdayTv,
      @NonNull LinearLayout todayLayout, @NonNull LinearLayout yesterdayLayout) {
    this.rootView = rootView;
    this.ivLeftBack = ivLeftBack;
    this.monthLayout = monthLayout;
    this.peopleLayout = peopleLayout;
    this.rlTitle = rlTitle;
    this.teamDetailsCardIv = teamDetailsCardIv;
    this.teamDetailsDataIv = teamDetailsDataIv;
    this.teamDetailsDownloadLinksCopyIv = teamDetailsDownloadLinksCopyIv;
    this.teamDetailsDownloadLinksTv = teamDetailsDownloadLinksTv;
    this.teamDetailsEditNameIv = teamDetailsEditNameIv;
    this.teamDetailsInviteCodeCopyIv = teamDetailsInviteCodeCopyIv;
    this.teamDetailsInviteCodeTv = teamDetailsInviteCodeTv;
    this.teamDetailsMonthTv = teamDetailsMonthTv;
    this.teamDetailsNameTv = teamDetailsNameTv;
    this.teamDetailsQrcodeIv = teamDetailsQrcodeIv;
    this.teamDetailsSetTopTv = teamDetailsSetTopTv;
    this.teamDetailsTitleTv = teamDetailsTitleTv;
    this.teamDetailsTodayTv = teamDetailsTodayTv;
    this.teamDetailsTotalTv = teamDetailsTotalTv;
    this.teamDetailsYesterdayTv = teamDetailsYesterdayTv;
    this.todayLayout = todayLayout;
    this.yesterdayLayout = yesterdayLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // adding the view yet. Adding happens separately below so that bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_team_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Can still throw if the inflated layout lacks one of the expected ids.
    return bind(root);
  }

  @NonNull
  public static ActivityTeamDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup assigns id before searching, so on a break id names exactly the first view not
    // found, and ids later in the order are never checked. For example, if month_layout is absent,
    // iv_left_back succeeds, id is set to month_layout's id, that lookup returns null, and control
    // leaves the block carrying that id.
    missingId: {
      id = R.id.iv_left_back;
      // The generic result is assigned to the declared type without an explicit check, so a view
      // of another class under this id fails with ClassCastException rather than the missing-view
      // error.
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.month_layout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.people_layout;
      LinearLayout peopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (peopleLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.team_details_card_iv;
      ImageView teamDetailsCardIv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsCardIv == null) {
        break missingId;
      }

      id = R.id.team_details_data_iv;
      ImageView teamDetailsDataIv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsDataIv == null) {
        break missingId;
      }

      id = R.id.team_details_download_links_copy_iv;
      ImageView teamDetailsDownloadLinksCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsDownloadLinksCopyIv == null) {
        break missingId;
      }

      id = R.id.team_details_download_links_tv;
      TextView teamDetailsDownloadLinksTv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsDownloadLinksTv == null) {
        break missingId;
      }

      id = R.id.team_details_edit_name_iv;
      ImageView teamDetailsEditNameIv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsEditNameIv == null) {
        break missingId;
      }

      id = R.id.team_details_invite_code_copy_iv;
      ImageView teamDetailsInviteCodeCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsInviteCodeCopyIv == null) {
        break missingId;
      }

      id = R.id.team_details_invite_code_tv;
      TextView teamDetailsInviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsInviteCodeTv == null) {
        break missingId;
      }

      id = R.id.team_details_month_tv;
      TextView teamDetailsMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsMonthTv == null) {
        break missingId;
      }

      id = R.id.team_details_name_tv;
      TextView teamDetailsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsNameTv == null) {
        break missingId;
      }

      id = R.id.team_details_qrcode_iv;
      ImageView teamDetailsQrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsQrcodeIv == null) {
        break missingId;
      }

      id = R.id.team_details_set_top_tv;
      TextView teamDetailsSetTopTv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsSetTopTv == null) {
        break missingId;
      }

      id = R.id.team_details_title_tv;
      TextView teamDetailsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsTitleTv == null) {
        break missingId;
      }

      id = R.id.team_details_today_tv;
      TextView teamDetailsTodayTv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsTodayTv == null) {
        break missingId;
      }

      id = R.id.team_details_total_tv;
      TextView teamDetailsTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsTotalTv == null) {
        break missingId;
      }

      id = R.id.team_details_yesterday_tv;
      TextView teamDetailsYesterdayTv = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailsYesterdayTv == null) {
        break missingId;
      }

      id = R.id.today_layout;
      LinearLayout todayLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayLayout == null) {
        break missingId;
      }

      id = R.id.yesterday_layout;
      LinearLayout yesterdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views. The argument order must
      // match the constructor's parameter order, because many TextView and ImageView arguments
      // would compile in the wrong slot.
      return new ActivityTeamDetailBinding((ConstraintLayout) rootView, ivLeftBack, monthLayout,
          peopleLayout, rlTitle, teamDetailsCardIv, teamDetailsDataIv,
          teamDetailsDownloadLinksCopyIv, teamDetailsDownloadLinksTv, teamDetailsEditNameIv,
          teamDetailsInviteCodeCopyIv, teamDetailsInviteCodeTv, teamDetailsMonthTv,
          teamDetailsNameTv, teamDetailsQrcodeIv, teamDetailsSetTopTv, teamDetailsTitleTv,
          teamDetailsTodayTv, teamDetailsTotalTv, teamDetailsYesterdayTv, todayLayout,
          yesterdayLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception signals a layout that does not match the binding, such as a view id removed
    // from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
