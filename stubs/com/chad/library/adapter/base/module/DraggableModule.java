// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served by any registry): the members the project calls.
package com.chad.library.adapter.base.module;

/** Marks an adapter whose rows can be dragged to reorder (BaseQuickAdapter.getDraggableModule). */
public interface DraggableModule {
}
