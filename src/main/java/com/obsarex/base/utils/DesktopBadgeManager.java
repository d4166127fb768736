package com.obsarex.base.utils;

/**
 * Keeps the launcher icon used for the unread badge.
 */
public class DesktopBadgeManager {
    private static final DesktopBadgeManager INSTANCE = new DesktopBadgeManager();
    private int iconRes;

    public static DesktopBadgeManager getInstance() {
        return INSTANCE;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
