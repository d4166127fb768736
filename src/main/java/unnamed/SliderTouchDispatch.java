/*
 * Static bridges that cast the untyped slider to Slider and forward the start and stop of touch
 * tracking to the listener. A non-Slider argument throws ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderTouchDispatch {

    public static void onSliderStartTouch(Slider.OnSliderTouchListener listener, @NonNull Object slider) {
        listener.onStartTrackingTouch((Slider) slider);
    }

    public static void onSliderStopTouch(Slider.OnSliderTouchListener listener, @NonNull Object slider) {
        listener.onStopTrackingTouch((Slider) slider);
    }
}
