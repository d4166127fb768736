/*
 * Static factory that wraps a map of regions to delegate views in an
 * AccessibilityNodeInfo.TouchDelegateInfo.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public final class TouchDelegateInfos {
    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map touchDelegateMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(touchDelegateMap);
    }
}
