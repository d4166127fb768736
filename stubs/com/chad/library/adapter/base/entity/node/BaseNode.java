// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served by any registry): the members the project calls.
package com.chad.library.adapter.base.entity.node;

import androidx.annotation.Nullable;

import java.util.List;

/** A node of the tree a BaseNodeAdapter shows flat; a leaf returns null or an empty list. */
public abstract class BaseNode {
    @Nullable
    public abstract List<BaseNode> getChildNode();
}
