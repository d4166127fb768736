// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {
    void onHeaderFinish(RefreshHeader header, boolean success);
}
