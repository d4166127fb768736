/*
 * Shows the user's point record for one chosen month: a list of entries plus earned and used
 * totals fetched from SignInGetPointRecordApi. The year, month and selectedMillis fields together
 * hold the chosen month. initPicker sets all three from the current time; after that the date
 * picker callback is the only place that changes them. Each change runs through
 * updateCalendarText, which rewrites the yyyy-MM label and immediately requests that month's
 * records. The calendar button opens a wheel date picker preset to the first day of the chosen
 * month.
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
import com.obsarex.base.view.custom.xdivider.builder.XLinearBuilder;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.adapter.AcSignInPointRecordRvAdapter;
import com.obsarex.im.mine.api.SignInGetPointRecordApi;
import com.obsarex.im.mine.databinding.ActivityPointRecordBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.wheelpicker.DataPicker;
import com.wheelpicker.PickOption;

import java.util.Calendar;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PointRecordActivity extends BaseActivity<ActivityPointRecordBinding> {
    /**
     * Must exist before the first request returns, because the success callback calls setList on
     * it.
     */
    public AcSignInPointRecordRvAdapter adapter;
    /**
     * Built once in initPicker and reused each time the picker opens.
     */
    public PickOption pickOption;
    // 选中的日期数据
    public long selectedMillis;

    /**
     * Derived from selectedMillis each time it changes, so it always agrees with the label.
     */
    public int year;
    /**
     * Expected to run from 1 to 12, since showDatePicker subtracts 1 before handing it to
     * Calendar.
     */
    public int month;


    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());

        setTitle(getString(R.string.mine_ac_point_bt_record));


        // initAdapter must come first because initPicker ends by firing the first request.
        initAdapter();
        initPicker();
    }

    private void initAdapter() {
        adapter = new AcSignInPointRecordRvAdapter();
        mBinding.rv.setAdapter(adapter);
        // Shown whenever the adapter holds no items, including a month with no records.
        adapter.setEmptyView(R.layout.layout_chat_list_no_data);
        mBinding.rv.addItemDecoration(new XLinearBuilder(this)
                .setSpacing(1f)
                .setColor(Color.TRANSPARENT)
                .build());
    }

    public final void initPicker() {
        pickOption = PickOption.getPickDefaultOptionBuilder(this)
                .setLeftTitleColor(ColorUtils.getColor(R.color.color_666666_cccccc))
                .setRightTitleColor(ColorUtils.getColor(R.color.color_333333))
                .setTitleBackground(ColorUtils.getColor(R.color.color_ffffff))
                .setBackgroundColor(ColorUtils.getColor(R.color.color_ffffff))
                .setItemTextColor(ColorUtils.getColor(R.color.color_333333))
                .setItemTextSize(AutoSizeUtils.sp2px(this, 16))
                .setLeftTitleText(StringUtils.getString(R.string.cancel))
                .setRightTitleText(StringUtils.getString(R.string.sure))
                .setVisibleItemCount(6)
                .setAheadYears(100)
                .setAfterYears(0)
                .build();
        // 初始化为当前月份
        long currentMillis = System.currentTimeMillis();
        // Month and year come from the same millis value as selectedMillis, so label and request
        // describe the same month.
        month = CalendarUtil.getMonth(currentMillis);
        year = CalendarUtil.getYear(currentMillis);
        selectedMillis = currentMillis;
        updateCalendarText();
    }

    public final void updateCalendarText() {
        // The label and the request must change together; for a time in March the label ends in
        // "-03" while the request sends month as "3".
        mBinding.tvCalendar.setText(TimeUtils.millis2String(selectedMillis, "yyyy-MM"));
        requestPointRecord();
    }

    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // month - 1 converts to Calendar's zero-based month; day 1 presets the wheel to the
        // month's start, and the time of day keeps its current value.
        calendar.set(year, month - 1, 1);
        DataPicker.pickDate(this, calendar.getTime(), pickOption, picker -> {
            // The chosen day is kept in selectedMillis but only its month and year reach the
            // request.
            selectedMillis = picker.getTime();
            month = CalendarUtil.getMonth(selectedMillis);
            year = CalendarUtil.getYear(selectedMillis);
            updateCalendarText();
        });
    }

    @Override
    public void onEvent() {
        click(mBinding.btCalendar, this::onCalendarClick);
    }


    // ------------------------ 点击事件 ------------------------
    private void onCalendarClick(View view) {
        showDatePicker();
    }

    public final void requestPointRecord() {
        HttpEngine.postWithOwner(this, new SignInGetPointRecordApi()
                        .setYear(year + "")
                        .setMonth(month + ""),
                new SimpleHttpCallback<HttpData<SignInGetPointRecordApi.Response>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        // Only the default handling runs, so the list and totals keep the previous
                        // month's values on failure.
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<SignInGetPointRecordApi.Response> data) {
                        // A null payload also leaves the previous month's list and totals on
                        // screen.
                        if (data.getData() != null) {
                            adapter.setList(data.getData().getList());
                            // Both totals are formatted into string resources with the raw point
                            // values as arguments.
                            mBinding.tvPointGet.setText(StringUtils.getString(R.string.mine_ac_point_record_get, data.getData().getEarnedPoint()));
                            mBinding.tvPointUsed.setText(StringUtils.getString(R.string.mine_ac_point_record_used, data.getData().getUsedPoint()));
                        }
                    }
                });
    }

    // ------------------------ 外部跳转 ------------------------

    public static void start(Context context) {
        Intent intent = new Intent(context, PointRecordActivity.class);
        context.startActivity(intent);
    }
}
