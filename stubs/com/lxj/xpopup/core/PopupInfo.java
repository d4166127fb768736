// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the options a popup is shown with.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * In this stub only the back-press, outside-touch, autoDismiss, shadow and offset options and the
 * callback are read; the library acts on the rest too.
 */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean isMoveUpToKeyboard = true;
    public boolean autoFocusEditText = true;
    public boolean enableDrag = true;
    public boolean hasNavigationBar = true;
    public boolean isCenterHorizontal;
    public boolean isDarkTheme;
    public boolean isDestroyOnDismiss;
    public boolean isLightStatusBar;
    public boolean isViewMode;
    public float borderRadius = 15;
    public int offsetX;
    public int offsetY;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
