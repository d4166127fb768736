/*
 * Forwards the start and stop of slider touch tracking to a RangeSlider.OnSliderTouchListener,
 * casting the untyped slider argument to RangeSlider.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderTouchDispatch {
    public static void dispatchStartTrackingTouch(RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull Object slider) {
        // A slider of any other type throws ClassCastException before the listener runs.
        onSliderTouchListener.onStartTrackingTouch((RangeSlider) slider);
    }

    public static void dispatchStopTrackingTouch(RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull Object slider) {
        onSliderTouchListener.onStopTrackingTouch((RangeSlider) slider);
    }
}
