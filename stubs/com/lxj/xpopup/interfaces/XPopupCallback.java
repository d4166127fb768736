// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: popup life callbacks.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);
}
