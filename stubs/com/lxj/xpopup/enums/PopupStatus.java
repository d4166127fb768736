// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: popup life states.
package com.lxj.xpopup.enums;

public enum PopupStatus { Show, Dismiss }
