/*
 * Lists the user's sign-in records and total points for one chosen month. initDefaults sets the
 * month to the current one and calls updateTitle, which writes the month label and requests that
 * month's records. Picking a month in the picker rewrites the time fields and repeats the same
 * call. Each successful response replaces the list and the total points text.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.CalendarUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.view.custom.xdivider.builder.XLinearBuilder;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.adapter.AcSignInRecordRvAdapter;
import com.obsarex.im.mine.api.SignInGetRecordApi;
import com.obsarex.im.mine.databinding.ActivitySignInRecordBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.wheelpicker.DataPicker;
import com.wheelpicker.IDateTimePicker;
import com.wheelpicker.PickOption;

import java.util.Calendar;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SignInRecordActivity extends BaseActivity<ActivitySignInRecordBinding> {

    public AcSignInRecordRvAdapter adapter;
    public PickOption pickOption;
    /**
     * Timestamp behind the month label. Year and month are derived from it and used for the
     * request, so all three are updated together.
     */
    public long timeMillis;
    public int month;
    public int year;

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());

        setTitle(getString(R.string.mine_ac_sign_in_bt_record));

        // Shows 0 total points until the first record response arrives.
        mBinding.tvTotalPoint.setText(StringUtils.getString(R.string.mine_ac_sign_in_record_tv_total_point,"0"));

        initAdapter();
        // The adapter must exist before initDefaults runs, because initDefaults triggers the first
        // record request and its reply fills the adapter.
        initDefaults();
    }

    @Override
    public void onEvent() {
        click(mBinding.btCalendar, this::onCalendarClick);
    }

    private void onCalendarClick(View unused){
        showMonthPicker();
    }

    private void initDefaults(){
        // Same picker styling as the sign-in screen: six visible rows and the app's cancel and
        // confirm strings as title buttons.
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

        timeMillis = System.currentTimeMillis();
        month = CalendarUtil.getMonth(timeMillis);
        year = CalendarUtil.getYear(timeMillis);

        updateTitle();
    }

    private void showMonthPicker(){
        Calendar calendar = Calendar.getInstance();
        // Opens on day 1 of the shown month; the field holds a 1-based month, so month 3 becomes
        // Calendar index 2.
        calendar.set(year, month - 1, 1);
        DataPicker.pickDate(this, calendar.getTime(), pickOption, this::onDatePicked);
    }

    /**
     * The picked timestamp is kept whole for the label, while year and month are taken from it for
     * the request.
     */
    private void onDatePicked(IDateTimePicker dateTime) {
        long timestamp = dateTime.getTime();
        timeMillis = timestamp;
        month = CalendarUtil.getMonth(timestamp);
        year = CalendarUtil.getYear(timestamp);
        updateTitle();
    }

    /**
     * The label shows the year and two-digit month, then records are reloaded, so every label
     * change also refetches.
     */
    private void updateTitle(){
        mBinding.tvCalendar.setText(TimeUtils.millis2String(timeMillis,"yyyy-MM"));
        loadRecords();
    }

    private void initAdapter(){
        adapter=new AcSignInRecordRvAdapter();
        mBinding.rv.setAdapter(adapter);
        // Shown by the adapter when a month has no records.
        adapter.setEmptyView(R.layout.layout_chat_list_no_data);
        mBinding.rv.addItemDecoration(new XLinearBuilder(this).setSpacing(1).setColor(Color.TRANSPARENT).build());
    }

    /**
     * Requests records for the current year and month fields as unpadded strings. A reply without
     * data leaves the previous list and total on screen.
     */
    private void loadRecords(){
        HttpEngine.postWithOwner(this,new SignInGetRecordApi().setUserUid(SpManager.getInstance().getLoginInfo().getUserUID())
                .setYear(""+ year)
                .setMonth("" + month),new SimpleHttpCallback<HttpData<SignInGetRecordApi.Response>>(new HttpListener<>()){
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onSucceed(HttpData<SignInGetRecordApi.Response> data) {
                if(data.getData()!=null){
                    adapter.setList(data.getData().getRecords());

                    mBinding.tvTotalPoint.setText(StringUtils.getString(R.string.mine_ac_sign_in_record_tv_total_point,data.getData().getTotalPoints()));
                }
            }
        });
    }

    public static void start(Context context){
        Intent intent = new Intent(context, SignInRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static accessor that returns the activity's adapter.
     */
    public static AcSignInRecordRvAdapter getAdapter(SignInRecordActivity activity){
        return activity.adapter;
    }
}
