/*
 * Static bridge that casts the untyped slider to RangeSlider and passes value and fromUser to the
 * listener's onValueChange.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderChangeDispatch {

    public static void onRangeValueChanged(RangeSlider.OnChangeListener listener, @NonNull Object slider, float value, boolean fromUser) {
        listener.onValueChange((RangeSlider) slider, value, fromUser);
    }
}
