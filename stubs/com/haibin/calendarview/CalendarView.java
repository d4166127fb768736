// Stands in for com.haibin.calendarview.CalendarView (CalendarView library, not served): a month
// view that shows a year/month, marks the given (scheme) days and keeps one selected day.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    private int curYear;
    private int curMonth;
    private int curDay;
    private final Map<String, Calendar> schemeDates = new HashMap<>();
    private Calendar selectedCalendar;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the month of the given day. */
    public void scrollToCalendar(int year, int month, int day) {
        curYear = year;
        curMonth = month;
        curDay = day;
        invalidate();
    }

    /** Marks these days (keyed by Calendar.toString()), replacing the earlier marks. */
    public void setSchemeDate(Map<String, Calendar> dates) {
        schemeDates.clear();
        if (dates != null) {
            schemeDates.putAll(dates);
        }
        invalidate();
    }

    /** Selects the day and shows its month. */
    public void setSelectedCalendar(Calendar calendar) {
        selectedCalendar = calendar;
        scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    public Map<String, Calendar> getSchemeDates() {
        return schemeDates;
    }

    public Calendar getSelectedCalendar() {
        return selectedCalendar;
    }
}
