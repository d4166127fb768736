// Stand-in for the wheel picker (com.wheelpicker), not served by any registry: the picked date.
package com.wheelpicker;

public interface IDateTimePicker {
    long getTime();
}
