/*
 * Drives the daily sign-in screen: it shows the user's sign-in summary, marks the days signed in
 * for one month on a calendar, and lets the user sign in for today. initView first requests the
 * summary through loadInfo. It then calls initDefaults, which sets year and month to the current
 * date and calls refreshCalendar to scroll the calendar and request that month's records. Network
 * callbacks hand their responses to static update methods, which forward to bindInfo,
 * setRecordMarks and selectDate on the activity. The year and month fields are the shared state:
 * the month picker rewrites them and every record request reads them.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.CalendarUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.api.SignInGetInfoApi;
import com.obsarex.im.mine.api.SignInGetRecordApi;
import com.obsarex.im.mine.api.SignInTodayApi;
import com.obsarex.im.mine.databinding.ActivitySignInBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.wheelpicker.DataPicker;
import com.wheelpicker.IDateTimePicker;
import com.wheelpicker.PickOption;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @describtion:签到
 */
public class SignInActivity extends BaseActivity<ActivitySignInBinding> {

    /**
     * Month of the displayed calendar page, held 1-based; showMonthPicker subtracts 1 because
     * java.util.Calendar counts months from 0.
     */
    public int month;
    public int year;

    /**
     * Rule type passed to the rule screen; it stays 2 until a summary response arrives and
     * bindInfo overwrites it.
     */
    public int ruleType = 2;
    /**
     * Built once in initDefaults and reused by every month picker opened from the calendar title.
     */
    public PickOption pickOption;

    @Override
    public void initView() {

        setViewNavigationHeight(mBinding.getRoot());

        setTitle(getString(R.string.mine_ac_sign_in_title));
        // Placeholder tip with a value of 0, shown until loadInfo returns and bindInfo fills in
        // the real value.
        mBinding.tvSignInTips.setText(StringUtils.getString(R.string.mine_ac_sign_in_area_sign_in_bt_tips,0));
        showRightTv(true);
        setRightTvText(getString(R.string.mine_ac_sign_in_bt_record));

        // loadInfo only starts a request, so the summary binds later, independent of the calendar
        // setup below.
        loadInfo();

        // Must run before the title button can open the picker, since it builds pickOption and
        // sets year and month.
        initDefaults();
    }

    @Override
    public void onEvent() {
        // The right title text and the sign-in count area both open the same record screen.
        click(mTvRightSubTitle, this::onRecordClick);
        click(mBinding.llSignIn, this::onSignInRecordClick);
        click(mBinding.llPoints, this::onPointsClick);
        click(mBinding.btRule, this::onRuleClick);
        click(mBinding.btSignIn, this::onSignInClick);
        click(mBinding.btCalendarTitleYear,this::onYearTitleClick);
    }

    private void onRecordClick(View unused){
        SignInRecordActivity.start(this);
    }

    private void onSignInRecordClick(View unused){
        SignInRecordActivity.start(this);
    }

    private void onPointsClick(View unused){
        PointRecordActivity.start(this);
    }

    private void onRuleClick(View unused){
        SignInRuleActivity.start(this,ruleType);
    }

    private void onSignInClick(View unused){
        signIn();
    }

    private void onYearTitleClick(View unused){
        showMonthPicker();
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,SignInActivity.class));
    }

    private void showMonthPicker(){
        Calendar calendar = Calendar.getInstance();
        // Opens the picker on day 1 of the displayed month; for example, month 3 is set as
        // Calendar month index 2.
        calendar.set(year, month - 1, 1);
        DataPicker.pickDate(this, calendar.getTime(), pickOption, this::onDatePicked);
    }

    /**
     * Keeps the calendar page, the title text and the record marks in step; it is called after
     * every change to year or month.
     */
    public final void refreshCalendar(){
        mBinding.calendarView.scrollToCalendar(year,month,1);
        mBinding.btCalendarTitleYear.setText(StringUtils.getString(R.string.mine_ac_sign_in_tv_calendar_title,""+year,""+month));
        loadRecords();
    }

    /**
     * Builds the scheme map the calendar view uses to mark signed-in days. Keys come from the
     * calendar's toString, so two records on the same day collapse into one entry. With no
     * records, an empty map is passed and no day is marked.
     */
    public final void setRecordMarks(SignInGetRecordApi.Response response){
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

        if (response.getRecords() != null) {
            for (SignInGetRecordApi.RecordEntity item : response.getRecords()) {
                com.haibin.calendarview.Calendar calendar=new com.haibin.calendarview.Calendar();

                calendar.setYear(CalendarUtil.getYear(item.getSignInTime()));
                calendar.setMonth(CalendarUtil.getMonth(item.getSignInTime()));
                calendar.setDay(CalendarUtil.getDay(item.getSignInTime()));

                map.put(calendar.toString(),calendar);
            }
        }
        mBinding.calendarView.setSchemeDate(map);
    }

    /**
     * Highlights the day of the given timestamp; a zero or negative value, such as an absent
     * sign-in time, falls back to today.
     */
    public final void selectDate(long timestamp){
        if(timestamp<=0){
            timestamp = System.currentTimeMillis();
        }
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(CalendarUtil.getYear(timestamp));
        calendar.setMonth(CalendarUtil.getMonth(timestamp));
        calendar.setDay(CalendarUtil.getDay(timestamp));
        mBinding.calendarView.setSelectedCalendar(calendar);
    }

    /**
     * Requests the sign-in records for the year and month fields as they are when the call is
     * made; month 3 is sent as "3" with no padding. Responses with no data are ignored.
     */
    private void loadRecords(){
        HttpEngine.postWithOwner(this,new SignInGetRecordApi().setUserUid(SpManager.getInstance().getLoginInfo().getUserUID())
                .setYear(""+ year)
                .setMonth("" + month),new SimpleHttpCallback<HttpData<SignInGetRecordApi.Response>>(new HttpListener<>()){
            @Override
            public void onSucceed(HttpData<SignInGetRecordApi.Response> data) {
                if(data.getData()!=null){
                    updateRecords(SignInActivity.this,data.getData());
                }
            }
        });
    }

    /**
     * Fetches the sign-in summary for the logged-in user; a response without data leaves the
     * screen as it was.
     */
    public final void loadInfo(){
        HttpEngine.postWithOwner(this,new SignInGetInfoApi().setUserUid(SpManager.getInstance().getLoginInfo().getUserUID()),new SimpleHttpCallback<HttpData<SignInGetInfoApi.Response>>(new HttpListener<>()){
            @Override
            public void onSucceed(HttpData<SignInGetInfoApi.Response> data) {
                if(data.getData()!=null){
                    updateInfo(SignInActivity.this,data.getData());
                }
            }
        });
    }

    /**
     * The picker shows six rows per wheel and uses the app's cancel and confirm strings as its two
     * title buttons.
     */
    public final void initDefaults(){
        pickOption=PickOption.getPickDefaultOptionBuilder(this)
                .setLeftTitleColor(ColorUtils.getColor(R.color.color_666666_cccccc))
                .setRightTitleColor(ColorUtils.getColor(R.color.color_333333))
                .setTitleBackground(ColorUtils.getColor(R.color.color_ffffff))
                .setBackgroundColor(ColorUtils.getColor(R.color.color_ffffff))
                .setItemTextColor(ColorUtils.getColor(R.color.color_333333))
                .setItemTextSize(AutoSizeUtils.sp2px(this,16))
                .setLeftTitleText(StringUtils.getString(R.string.cancel))
                .setRightTitleText(StringUtils.getString(R.string.sure))
                .setVisibleItemCount(6)
                .setAheadYears(100)
                .setAfterYears(0).build();

        // Starts on the current month before the first record request.
        long timestamp = System.currentTimeMillis();
        month = CalendarUtil.getMonth(timestamp);
        year = CalendarUtil.getYear(timestamp);
        refreshCalendar();
    }

    /**
     * Only the year and month of the picked time are kept; refreshCalendar always scrolls to day
     * 1.
     */
    public final void onDatePicked(IDateTimePicker dateTime) {
        long timestamp = dateTime.getTime();
        month = CalendarUtil.getMonth(timestamp);
        year = CalendarUtil.getYear(timestamp);
        refreshCalendar();
    }

    /**
     * Copies the summary onto the screen. Once the user has signed in today, the button is
     * disabled and both the title and the area tip switch to their signed-in strings. It also
     * stores ruleType for the rule screen.
     */
    public final void bindInfo(SignInGetInfoApi.Response item){
        ruleType = item.getRuleType();

        mBinding.btSignIn.setEnabled(!item.isSignedIn());
        mBinding.tvSignInTitle.setText(item.isSignedIn()?R.string.mine_ac_sign_in_area_sign_in_bt_signed_in:R.string.mine_ac_sign_in_area_sign_in_bt_sign_in);
        mBinding.tvCumulativeSignIn.setText(item.getCumulativeSignIn());
        mBinding.tvTotalPoints.setText(item.getTotalPoints());
        mBinding.tvSignInPoints.setText(item.getSignInPoints());
        mBinding.tvSignInTips.setText(StringUtils.getString(R.string.mine_ac_sign_in_area_sign_in_bt_tips,item.getSignInTipsValue()));
        mBinding.tvAreaSignInTips.setText(StringUtils.getString(item.isSignedIn()?R.string.mine_ac_sign_in_area_sign_in_tv_tips_signed_in:R.string.mine_ac_sign_in_area_sign_in_tv_tips));
    }

    /**
     * Signs in for today. The reply has the same shape as the summary, so one response both
     * refreshes the summary and gives the sign-in time to highlight.
     */
    public final void signIn(){
        HttpEngine.postWithOwner(this,new SignInTodayApi().setUserUid(SpManager.getInstance().getLoginInfo().getUserUID()),new SimpleHttpCallback<HttpData<SignInGetInfoApi.Response>>(new HttpListener<>()){
            @Override
            public void onSucceed(HttpData<SignInGetInfoApi.Response> data) {
                if(data.getData()!=null){
                    // The points gained are shown with a leading plus; for example, 5 points read
                    // "+5".
                    ToastUtil.show(StringUtils.getString(R.string.mine_ac_sign_in_toast_success,"+"+data.getData().getSignInPoints()));

                    updateInfo(SignInActivity.this,data.getData());

                    // Runs after updateInfo, so the highlighted day comes from this reply's
                    // sign-in time; the month's marks are not reloaded here.
                    updateSelectedDate(SignInActivity.this,data.getData().getSignInTime());
                }
            }
        });
    }

    /**
     * Static forwarders that the anonymous HTTP callbacks use to reach the activity's bind
     * methods.
     */
    public static void updateInfo(SignInActivity activity, SignInGetInfoApi.Response response){
        activity.bindInfo(response);
    }

    public static void updateRecords(SignInActivity activity, SignInGetRecordApi.Response response){
        activity.setRecordMarks(response);
    }

    public static void updateSelectedDate(SignInActivity activity, long timestamp){
        activity.selectDate(timestamp);
    }
}
