// Stand-in for the wheel picker (com.wheelpicker), not served by any registry: a dialog with a
// date picker; confirming hands the picked date to the listener.
package com.wheelpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class DataPicker {

    /**
     * Of option, only background colour, button texts and year range are used here; the wheel
     * picker also styles its title bar and wheels with the rest.
     */
    public static void pickDate(Context context, Date initDate, PickOption option, OnDatePickListener listener) {
        Calendar now = Calendar.getInstance();
        Calendar init = Calendar.getInstance();
        init.setTime(initDate);
        DatePicker picker = new DatePicker(context);
        picker.setBackgroundColor(option.backgroundColor);
        Calendar min = Calendar.getInstance();
        min.set(now.get(Calendar.YEAR) - option.aheadYears, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.set(now.get(Calendar.YEAR) + option.afterYears, Calendar.DECEMBER, 31);
        picker.setMinDate(min.getTimeInMillis());
        picker.setMaxDate(max.getTimeInMillis());
        picker.init(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH), null);
        new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(option.leftTitleText, null)
                .setPositiveButton(option.rightTitleText, (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    long time = picked.getTimeInMillis();
                    listener.onDatePicked(() -> time);
                })
                .show();
    }
}
