// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: how a header or footer moves.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle();
}
