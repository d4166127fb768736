// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served by any registry): the members the project calls.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter: its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
