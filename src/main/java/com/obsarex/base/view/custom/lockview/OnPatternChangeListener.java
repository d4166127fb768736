package com.obsarex.base.view.custom.lockview;

import java.util.List;

/**
 * Drawing events of a PatternLockerView; lists hold the touched cell indices (0-8) in order.
 */
public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
