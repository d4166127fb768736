// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served by any registry): the members the project calls.
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows a tree of nodes as a flat list: each node is followed by its children, except the children
 * of a collapsed BaseExpandNode. getData() holds the shown nodes only.
 */
public abstract class BaseNodeAdapter extends BaseProviderMultiAdapter<BaseNode> {

    private final Set<Integer> fullSpanTypes = new HashSet<>();

    public BaseNodeAdapter(@Nullable List<BaseNode> nodeList) {
        super(null);
        if (nodeList != null && !nodeList.isEmpty()) {
            getData().addAll(flatData(nodeList));
        }
    }

    public BaseNodeAdapter() {
        this(null);
    }

    public void addNodeProvider(@NonNull BaseNodeProvider provider) {
        addItemProvider(provider);
    }

    /** A provider whose rows take a whole line when the list is a grid. */
    public void addFullSpanNodeProvider(@NonNull BaseNodeProvider provider) {
        fullSpanTypes.add(provider.getItemViewType());
        addItemProvider(provider);
    }

    @Override
    protected boolean isFullSpanType(int type) {
        return super.isFullSpanType(type) || fullSpanTypes.contains(type);
    }

    @Override
    public void setList(@Nullable Collection<? extends BaseNode> list) {
        super.setList(list == null ? null : flatData(list));
    }

    @Override
    public void addData(@NonNull Collection<? extends BaseNode> newData) {
        super.addData(flatData(newData));
    }

    @Override
    public void addData(int position, @NonNull Collection<? extends BaseNode> newData) {
        super.addData(position, flatData(newData));
    }

    /** The nodes as shown: each followed by its children unless it is a collapsed expand node. */
    private static List<BaseNode> flatData(Collection<? extends BaseNode> list) {
        List<BaseNode> out = new ArrayList<>();
        for (BaseNode node : list) {
            out.add(node);
            if (node instanceof BaseExpandNode && !((BaseExpandNode) node).isExpanded()) {
                continue;
            }
            List<BaseNode> children = node.getChildNode();
            if (children != null && !children.isEmpty()) {
                out.addAll(flatData(children));
            }
        }
        return out;
    }

    /** Opens a collapsed node or closes an open one at this data index; returns the rows added or removed. */
    public int expandOrCollapse(int position, boolean animate) {
        BaseNode node = getItemOrNull(position);
        if (!(node instanceof BaseExpandNode)) {
            return 0;
        }
        BaseExpandNode expandNode = (BaseExpandNode) node;
        int header = getHeaderLayoutCount();
        if (expandNode.isExpanded()) {
            int count = shownChildren(expandNode).size();
            expandNode.setExpanded(false);
            getData().subList(position + 1, position + 1 + count).clear();
            notifyItemChanged(position + header);
            notifyItemRangeRemoved(position + 1 + header, count);
            return count;
        }
        expandNode.setExpanded(true);
        List<BaseNode> children = shownChildren(expandNode);
        getData().addAll(position + 1, children);
        notifyItemChanged(position + header);
        notifyItemRangeInserted(position + 1 + header, children.size());
        return children.size();
    }

    private static List<BaseNode> shownChildren(BaseNode node) {
        List<BaseNode> children = node.getChildNode();
        return children == null ? new ArrayList<>() : flatData(children);
    }

    /** Replaces the children of parentNode, and the rows that show them. */
    public void nodeReplaceChildData(@NonNull BaseNode parentNode, @NonNull Collection<? extends BaseNode> newData) {
        List<BaseNode> children = parentNode.getChildNode();
        if (children == null) {
            return;
        }
        int parentIndex = getData().indexOf(parentNode);
        boolean shown = parentIndex != -1
                && !(parentNode instanceof BaseExpandNode && !((BaseExpandNode) parentNode).isExpanded());
        int header = getHeaderLayoutCount();
        if (shown) {
            int oldCount = shownChildren(parentNode).size();
            getData().subList(parentIndex + 1, parentIndex + 1 + oldCount).clear();
            notifyItemRangeRemoved(parentIndex + 1 + header, oldCount);
        }
        children.clear();
        children.addAll(newData);
        if (shown) {
            List<BaseNode> rows = flatData(newData);
            getData().addAll(parentIndex + 1, rows);
            notifyItemRangeInserted(parentIndex + 1 + header, rows.size());
        }
    }
}
