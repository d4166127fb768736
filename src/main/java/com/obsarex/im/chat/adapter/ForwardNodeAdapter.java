/*
 * Drives a two-level forward picker of FirstNode headers with SecondNode children, sending clicks
 * from both providers to one listener. Selection is a flag on each SecondNode, and an equal node
 * can sit in several headers. changeSelection and selectGroup therefore copy the flag to equal
 * nodes in the headers held in firstNodes. refreshList then rebuilds the selected list,
 * de-duplicated by peer UID and skipping disabledNodes, passes it to onResult and redraws.
 * firstNodes must be filled through addFirstNodes, because propagation walks that list while
 * collection walks getData().
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.imsdk.contact.adapter.provider.RootNodeProvider;
import com.obsarex.imsdk.contact.adapter.provider.SecondNodeProvider;
import com.obsarex.imsdk.contact.bean.FirstNode;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.drasano.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/**
 * description :转发的时候，可添加群，好友的
 */
public class ForwardNodeAdapter extends BaseNodeAdapter {
    /**
     * Headers searched when copying selection flags; kept apart from the adapter data and only
     * appended to by addFirstNodes.
     */
    public List<FirstNode> firstNodes = new ArrayList<>();
    /**
     * Cleared and refilled by every refresh, so a reference from getSecondNodes or onResult
     * changes on the next refresh.
     */
    public List<SecondNode> secondNodes = new ArrayList<>();
    /**
     * Matched with contains, so SecondNode equality decides membership; nodes in it are left out
     * of the reported result even when selected.
     */
    public Set<SecondNode> disabledNodes = new HashSet<>();//已经选择禁用的群
    public onClickListener listener;
    /**
     * Captured in the constructor and handed to SecondNodeProvider.
     */
    public int language;


    public ForwardNodeAdapter() {
        RootNodeProvider rootNodeProvider = new RootNodeProvider();
        rootNodeProvider.setOnClickListener(new RootNodeProvider.onClickListener() {
            @Override
            public void onClick(FirstNode firstNode) {
                if (listener != null) {
                    listener.onFirstNodeClick(firstNode);
                }
            }
        });
        // The header provider spans the full row width when a grid layout is used.
        addFullSpanNodeProvider(rootNodeProvider);

        language = MultiLanguageUtil.getInstance().getLanguageType();
        SecondNodeProvider secondNodeProvider = new SecondNodeProvider(language);
        secondNodeProvider.setOnClickListener(new SecondNodeProvider.onClickListener() {
            @Override
            public void onClick(BaseNode baseNode) {
                if (listener != null) {
                    listener.onNodeClick(baseNode);
                }
            }
        });
        addNodeProvider(secondNodeProvider);
    }

    /**
     * Picks the provider by returning 0 for a FirstNode, 1 for a SecondNode and -1 for any other
     * node.
     */
    @Override
    public int getItemType(@NotNull List<? extends BaseNode> list, int i) {
        BaseNode node = list.get(i);
        if (node instanceof FirstNode) {
            //一级索引
            return 0;
        } else if (node instanceof SecondNode) {
            //二级索引
            return 1;
        }
        return -1;
    }

    /**
     * 获取已选的第二级数据
     */
    public List<SecondNode> getSecondNodes() {
        // Holds the result of the last refresh; it is empty until refreshList has run with a
        // listener set.
        return secondNodes;
    }

    /**
     * 添加一级节点
     */
    public void addFirstNodes(List<FirstNode> firstNodes) {
        // Appends without clearing, so passing the same headers twice lists them twice.
        this.firstNodes.addAll(firstNodes);
    }

    public void setDisabledNodes(Set<SecondNode> disabledNodes) {
        this.disabledNodes = disabledNodes;
    }

    /**
     * Marks every node equal to secondNode in each header of firstNodes. Passing isRefresh false
     * lets a caller batch several changes and refresh once.
     */
    public void changeSelection(SecondNode secondNode, boolean isSelected, boolean isRefresh) {
        // A node without a peer UID is ignored entirely, with no refresh.
        if (TextUtils.isEmpty(secondNode.getPeerUid())) {
            return;
        }
        long time = System.currentTimeMillis();
        // indexOf uses equals, so a contact listed in both a friends header and a group header
        // gets the flag in both; only the first match inside each header is changed.
        firstNodes.stream().filter(ForwardNodeAdapter::hasChildren).forEach(firstNode -> {
            // 同一个节点可能出现在多个分组中
            int index = firstNode.getChildNode().indexOf(secondNode);
            if (index >= 0) {
                ((SecondNode) firstNode.getChildNode().get(index)).setSelected(isSelected);
            }
        });
        Logger.logMessage("选择耗时: selectChange timeMillis = " + (System.currentTimeMillis() - time));
        if (isRefresh)
            refreshList();
    }

    /**
     * 选择分组（全选，全部反选）
     *
     * @param maxSelection 最多选择的数量，-1 表示不限制
     */
    public void selectGroup(FirstNode firstNode, boolean isSelected, int maxSelection) {
        if (firstNode.getChildNode() == null || firstNode.getChildNode().isEmpty())
            return;
        HashSet<SecondNode> changedNodes = new HashSet<>();
        Stream<SecondNode> stream = firstNode.getChildNode().stream()
                .filter(ForwardNodeAdapter::isSecondNode)
                .map(ForwardNodeAdapter::toSecondNode)
                .filter(ForwardNodeAdapter::isSelectableNode);
        // limit keeps the first maxSelection selectable children in list order: with 3 and five
        // selectable children, only the first three change, and 0 changes none. Any negative value
        // other than -1 makes limit throw IllegalArgumentException.
        if (maxSelection != -1)
            stream = stream.limit(maxSelection);
        stream.forEach(node -> selectAndRecord(isSelected, changedNodes, node));
        // Type 0 headers copy their changes into every header of another type; headers of any
        // other type copy them into every type 0 header. In both cases the copy is matched through
        // the HashSet of changed nodes.
        if (firstNode.getType() == 0) {
            firstNodes.stream().filter(ForwardNodeAdapter::isNonRootWithChildren)
                    .forEach(node -> selectChildrenInSet(changedNodes, isSelected, node));
            //刷新
            refreshList();
            return;
        }
        firstNodes.stream().filter(ForwardNodeAdapter::isGroupWithChildren)
                .forEach(node -> selectChildrenInSet(changedNodes, isSelected, node));
        //刷新
        refreshList();

    }

    public void refreshList() {
        // Without a listener nothing is reported and the list is not redrawn.
        if (listener == null)
            return;
        long time = System.currentTimeMillis();
        // The result is delivered before the redraw.
        listener.onResult(collectSelectedNodes());
        notifyDataSetChanged();
        Logger.logMessage("选择耗时: reFresh onSuccess timeMillis = " + (System.currentTimeMillis() - time));
    }

    private List<SecondNode> collectSelectedNodes() {
        secondNodes.clear();
        HashSet<String> selectedPeerUid = new HashSet<>();
        // Walks the children of every node in the adapter data. The first selected occurrence of
        // each peer UID wins, so a contact selected in two headers is reported once.
        getData().stream()
                .filter(ForwardNodeAdapter::hasChildren)
                .flatMap(ForwardNodeAdapter::childStream)
                .filter(ForwardNodeAdapter::isSecondNode)
                .map(ForwardNodeAdapter::toSecondNode)
                .filter(node -> isNewlySelected(selectedPeerUid, node))
                .forEach(node -> addSelectedSecond(selectedPeerUid, node));

        return secondNodes;
    }

    private boolean isNewlySelected(Set<String> selectedPeerUid, SecondNode node) {
        // Example: with nodes A (uid 7, selected), B (uid 7, selected) and C (uid 9, unselected),
        // only A passes. B repeats uid 7 and C is unselected.
        return !disabledNodes.contains(node) && node.isSelected() && !selectedPeerUid.contains(node.getPeerUid());
    }

    private void addSelectedSecond(Set<String> selectedPeerUid, SecondNode node) {
        secondNodes.add(node);
        selectedPeerUid.add(node.getPeerUid());
    }


    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * onResult fires on each refresh with the de-duplicated selection; the other two relay
     * provider clicks.
     */
    public interface onClickListener {
        void onResult(List<SecondNode> secondNodeList);

        void onNodeClick(BaseNode item);

        void onFirstNodeClick(FirstNode firstNode);
    }

    //region stream helpers
    private static boolean isSecondNode(BaseNode baseNode) {
        return baseNode instanceof SecondNode;
    }

    /**
     * Both the enabled flag and the status flag must allow selection; otherwise selectGroup leaves
     * the node unchanged.
     */
    private static boolean isSelectableNode(SecondNode node) {
        return node.isEnabled() && !node.isStatusDisabled();
    }

    /**
     * Null-safe, so headers without a child list are skipped instead of throwing.
     */
    private static boolean hasChildren(BaseNode node) {
        return node != null && node.getChildNode() != null && !node.getChildNode().isEmpty();
    }

    private static boolean isGroupWithChildren(FirstNode firstNode) {
        return firstNode != null && firstNode.getType() == 0 && hasChildren(firstNode);
    }

    private static boolean isNonRootWithChildren(FirstNode firstNode) {
        return firstNode != null && firstNode.getType() != 0 && hasChildren(firstNode);
    }

    private static void selectAndRecord(boolean isSelected, Set<SecondNode> changedNodes, SecondNode node) {
        node.setSelected(isSelected);
        changedNodes.add(node);
    }

    /**
     * Only children present in the set are touched; the cast holds because the set is filled with
     * SecondNode values only.
     */
    private static void selectChildrenInSet(Set<SecondNode> set, boolean isSelected, FirstNode firstNode) {
        firstNode.getChildNode().stream()
                .filter(set::contains)
                .forEach(baseNode -> ((SecondNode) baseNode).setSelected(isSelected));
    }

    private static Stream<BaseNode> childStream(BaseNode node) {
        return node.getChildNode().stream();
    }

    private static SecondNode toSecondNode(BaseNode node) {
        return (SecondNode) node;
    }
    //endregion
}
