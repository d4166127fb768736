/*
 * Gives typed access to the activity_sign_in layout. Under a LinearLayout root it has twelve
 * required views: nine TextViews, two LinearLayouts and a CalendarView from the haibin calendar
 * library. inflate builds the tree and defers to bind. bind resolves all twelve IDs one by one,
 * stops at the first that is absent and throws with that ID's name. Only a complete set reaches
 * the private constructor, so each public field is non-null once a binding exists.
 */
package com.obsarex.im.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.im.mine.R;

import com.haibin.calendarview.CalendarView;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields starting with bt are TextViews, not Buttons, so they act as clickable text and expose
   * the TextView API only.
   */
  @NonNull
  public final TextView btCalendarTitleYear;

  @NonNull
  public final TextView btRule;

  @NonNull
  public final TextView btSignIn;

  /**
   * The third-party CalendarView, not the platform android.widget.CalendarView. Its setup and
   * listeners come from that library.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * Two of the children are LinearLayout groups. Views nested inside them that are not listed here
   * have no field and must be found separately.
   */
  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final TextView tvAreaSignInTips;

  @NonNull
  public final TextView tvCumulativeSignIn;

  @NonNull
  public final TextView tvSignInPoints;

  @NonNull
  public final TextView tvSignInTips;

  @NonNull
  public final TextView tvSignInTitle;

  @NonNull
  public final TextView tvTotalPoints;

  /**
   * Private, and it takes the twelve children in the same order that bind checks them. A new view
   * in the layout needs a field, a parameter here and a lookup in bind.
   */
  private ActivitySignInBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btCalendarTitleYear,
      @NonNull TextView btRule,
      @NonNull TextView btSignIn,
      @NonNull CalendarView calendarView,
      @NonNull LinearLayout llPoints,
      @NonNull LinearLayout llSignIn,
      @NonNull TextView tvAreaSignInTips,
      @NonNull TextView tvCumulativeSignIn,
      @NonNull TextView tvSignInPoints,
      @NonNull TextView tvSignInTips,
      @NonNull TextView tvSignInTitle,
      @NonNull TextView tvTotalPoints) {
    this.rootView = rootView;
    this.btCalendarTitleYear = btCalendarTitleYear;
    this.btRule = btRule;
    this.btSignIn = btSignIn;
    this.calendarView = calendarView;
    this.llPoints = llPoints;
    this.llSignIn = llSignIn;
    this.tvAreaSignInTips = tvAreaSignInTips;
    this.tvCumulativeSignIn = tvCumulativeSignIn;
    this.tvSignInPoints = tvSignInPoints;
    this.tvSignInTips = tvSignInTips;
    this.tvSignInTitle = tvSignInTitle;
    this.tvTotalPoints = tvTotalPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are applied only after a caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root, which bind casts to
    // LinearLayout. Attaching happens afterwards only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, from bt_calendar_title_year through tv_total_points,
    // and each one overwrites id before it is tried. For example, if calendar_view and
    // tv_total_points are both missing, the block is left at the fourth check, and only
    // calendar_view is named.
    missingId: {
      id = R.id.bt_calendar_title_year;
      TextView btCalendarTitleYear = ViewBindings.findChildViewById(rootView, id);
      if (btCalendarTitleYear == null) {
        break missingId;
      }

      id = R.id.bt_rule;
      TextView btRule = ViewBindings.findChildViewById(rootView, id);
      if (btRule == null) {
        break missingId;
      }

      id = R.id.bt_sign_in;
      TextView btSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btSignIn == null) {
        break missingId;
      }

      // Looked up with the same generic call as the TextViews. The result is typed as the library
      // CalendarView, so the view in the layout must be of that type.
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.ll_sign_in;
      LinearLayout llSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.tv_area_sign_in_tips;
      TextView tvAreaSignInTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaSignInTips == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_sign_in;
      TextView tvCumulativeSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_points;
      TextView tvSignInPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInPoints == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_tips;
      TextView tvSignInTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTips == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_title;
      TextView tvSignInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_points;
      TextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root must be a LinearLayout, or this
      // cast throws a ClassCastException.
      return new ActivitySignInBinding((LinearLayout) rootView, btCalendarTitleYear, btRule, btSignIn, calendarView, llPoints, llSignIn, tvAreaSignInTips, tvCumulativeSignIn, tvSignInPoints, tvSignInTips, tvSignInTitle, tvTotalPoints);
    }
    // Turns the ID of the failed lookup into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
