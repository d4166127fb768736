/*
 * Static helpers that pull fields out of a packed int of flags with fixed bit masks and merge such
 * fields back by bitwise OR.
 */
package unnamed;

import android.annotation.SuppressLint;

public final class BitFlags {
    @SuppressLint("WrongConstant")
    public static int getDirectionMask(int flags) {
        return flags & 0x180;
    }

    @SuppressLint("WrongConstant")
    public static int getEnabledMask(int flags) {
        return flags & 0x20;
    }

    @SuppressLint("WrongConstant")
    public static int getGravityMask(int flags) {
        // Keeps the low three bits, so 0x1F gives 7.
        return flags & 7;
    }

    @SuppressLint("WrongConstant")
    public static int getJustifyMask(int flags) {
        // Keeps bits 3 and 4, so 0x1F gives 0x18.
        return flags & 0x18;
    }

    @SuppressLint("WrongConstant")
    public static int getVisibilityMask(int flags) {
        return flags & 0x40;
    }

    /**
     * Overlapping bits merge rather than add, and argument order does not change the result.
     */
    @SuppressLint("WrongConstant")
    public static int combineFlagsAll(int direction, int justify, int visibility, int enabled, int gravity) {
        return visibility | direction | justify | enabled | gravity;
    }

    public static int combineFlags3(int direction, int justify, int gravity) {
        // Always sets 0x80, so direction 0x100, justify 0x8 and gravity 0x20 yield 0x1A8.
        return combineFlagsAll(direction, justify, 0, gravity, 128);
    }

    public static int combineFlags(int direction) {
        // With the other parts zero, this gives direction | 0x80, so 0x100 gives 0x180.
        return combineFlags3(direction, 0, 0);
    }
}
