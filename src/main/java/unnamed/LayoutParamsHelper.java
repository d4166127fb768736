/*
 * Static helper that assigns the given mode to the layoutInDisplayCutoutMode field of a
 * WindowManager.LayoutParams.
 */
package unnamed;

import android.view.WindowManager;

public final class LayoutParamsHelper {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
