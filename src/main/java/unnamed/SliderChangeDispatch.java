/*
 * Static bridge that casts the untyped slider to Slider and forwards value and fromUser to
 * onValueChange.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderChangeDispatch {

    public static void onSliderValueChanged(Slider.OnChangeListener listener, @NonNull Object slider, float value, boolean fromUser) {
        listener.onValueChange((Slider) slider, value, fromUser);
    }
}
