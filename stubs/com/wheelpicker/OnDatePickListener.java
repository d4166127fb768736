// Stand-in for the wheel picker (com.wheelpicker), not served by any registry: a date was picked.
package com.wheelpicker;

public interface OnDatePickListener {
    void onDatePicked(IDateTimePicker picker);
}
