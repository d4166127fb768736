/*
 * Shows a two-level tree of groups (FirstNode, full-span headers) and their members (SecondNode)
 * through two node providers, forwarding taps on either to one host listener. Selection lives in
 * each SecondNode's flag. selectChildren and selectPeers copy a change to equal members in other
 * groups listed in firstNodes, then refreshSelection rebuilds a selected list with duplicate peer
 * UIDs removed from the adapter data, reports it and redraws. Groups must be registered with
 * addFirstNodes for this syncing to reach them.
 */
package com.obsarex.imsdk.contact.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.imsdk.contact.adapter.provider.RootNodeProvider;
import com.obsarex.imsdk.contact.adapter.provider.SecondNodeProvider;
import com.obsarex.imsdk.contact.bean.FirstNode;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.drasano.Logger;

import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class NodeAdapter extends BaseNodeAdapter {

    /**
     * Groups used only for cross-group syncing; it is filled by addFirstNodes, not by setting the
     * adapter data.
     */
    public List<FirstNode> firstNodes = new ArrayList<>();
    /**
     * Rebuilt on each refresh; getSelectedNodes returns this same list, not a copy.
     */
    public List<SecondNode> selectedNodes = new ArrayList<>();
    /**
     * Members never reported as selected even when their flag is set; looked up by hashCode and
     * equals.
     */
    public Set<SecondNode> excludedNodes = new HashSet<>();
    public onClickListener clickListener;
    public int language;

    public NodeAdapter(boolean showNo) {
        RootNodeProvider nodeProvider = new RootNodeProvider();
        nodeProvider.setOnClickListener(new RootNodeProvider.onClickListener() {
            @Override
            public void onClick(FirstNode node) {
                if (clickListener != null) {
                    clickListener.onFirstNodeClick(node);
                }
            }

        });
        addFullSpanNodeProvider(nodeProvider);
        language = MultiLanguageUtil.getInstance().getLanguageType();

        SecondNodeProvider secondProvider = new SecondNodeProvider(language);
        secondProvider.setOnClickListener(new SecondNodeProvider.onClickListener() {
            @Override
            public void onClick(BaseNode item) {
                if (clickListener != null) {
                    clickListener.onSecondNodeClick(item);
                }
            }
        });
        addNodeProvider(secondProvider);
    }

    /**
     * Takes the children of every data node that has any, keeps selected SecondNodes that are not
     * excluded, and drops later nodes whose peer UID was already seen. If one peer is selected in
     * three groups, only the first occurrence is kept.
     */
    private List<SecondNode> collectSelectedNodes() {
        selectedNodes.clear();
        Set<String> selectedPeerUIDs = new HashSet<>();
        getData().stream()
                .filter(node -> node != null && node.getChildNode() != null && !node.getChildNode().isEmpty())
                .flatMap(node -> node.getChildNode().stream())
                .filter(node -> node instanceof SecondNode)
                .map(node -> (SecondNode) node)
                .filter(node -> !excludedNodes.contains(node) && node.isSelected() && !selectedPeerUIDs.contains(node.getPeerUid()))
                .forEach(node -> {
                    selectedNodes.add(node);
                    selectedPeerUIDs.add(node.getPeerUid());
                });
        return selectedNodes;
    }

    /**
     * With no listener set nothing happens, not even a redraw. Otherwise the listener gets the
     * fresh list, then every row is redrawn and the elapsed milliseconds are logged.
     */
    public void refreshSelection() {
        if (clickListener != null) {
            long s = System.currentTimeMillis();
            clickListener.onSelectionChanged(collectSelectedNodes());
            notifyDataSetChanged();
            Logger.logMessage("选择耗时: reFresh onSuccess timeMillis = " + (System.currentTimeMillis() - s));
        }
    }

    public List<SecondNode> getSelectedNodes() {
        return selectedNodes;
    }

    /**
     * Type 0 marks group headers and 1 member rows; each type is drawn by the provider that
     * declares it, and any other node gets -1.
     */
    @Override
    public int getItemType(@NotNull List<? extends BaseNode> list, int i) {
        BaseNode node = list.get(i);
        if (node instanceof FirstNode) {
            return 0;
        } else if (node instanceof SecondNode) {
            return 1;
        }
        return -1;
    }

    /**
     * Changes only enabled children that are not status-disabled and whose flag differs from
     * check. number caps how many change, and -1 means all: with number 3 and five such children,
     * the first three in list order change. A group without children returns before any refresh.
     */
    public void selectChildren(FirstNode parentNode, boolean check, int number) {
        if (parentNode.getChildNode() == null || parentNode.getChildNode().isEmpty()) {
            return;
        }
        Set<SecondNode> firstNodeChild = new HashSet<>();
        Stream<SecondNode> stream = parentNode.getChildNode().stream()
                .filter(node -> node instanceof SecondNode)
                .map(node -> (SecondNode) node)
                .filter(node -> node.isEnabled() && !node.isStatusDisabled() && check != node.isSelected());
        if (number != -1) {
            stream.limit(number).forEach(node -> {
                node.setSelected(check);
                firstNodeChild.add(node);
            });
        } else {
            stream.forEach(node -> {
                node.setSelected(check);
                firstNodeChild.add(node);
            });
        }

        // Changed members are copied across categories: from a type-0 group into every other-type
        // group, or from any other type into type-0 groups, matched by hashCode and equals.
        if (parentNode.getType() == 0) {
            // 同步到其他类型分组中的相同成员
            firstNodes.stream()
                    .filter(node -> node != null && node.getType() != 0 && node.getChildNode() != null && !node.getChildNode().isEmpty())
                    .forEach(node -> node.getChildNode().stream()
                            .filter(firstNodeChild::contains)
                            .forEach(child -> ((SecondNode) child).setSelected(check)));
            refreshSelection();
        } else {
            // 同步到类型为 0 的分组中的相同成员
            firstNodes.stream()
                    .filter(node -> node != null && node.getType() == 0 && node.getChildNode() != null && !node.getChildNode().isEmpty())
                    .forEach(node -> node.getChildNode().stream()
                            .filter(firstNodeChild::contains)
                            .forEach(child -> ((SecondNode) child).setSelected(check)));
            refreshSelection();
        }
    }

    /**
     * Sets the flag on the first equal child in each registered group, so one member listed in
     * several groups updates everywhere at once. A node with an empty peer UID is ignored and
     * nothing is refreshed.
     */
    public void selectPeers(SecondNode soceNode, boolean check) {
        if (TextUtils.isEmpty(soceNode.getPeerUid())) {
            return;
        }
        long s = System.currentTimeMillis();
        firstNodes.stream()
                .filter(node -> node != null && node.getChildNode() != null && !node.getChildNode().isEmpty())
                .forEach(node -> {
                    int index = node.getChildNode().indexOf(soceNode);
                    if (index >= 0) {
                        ((SecondNode) node.getChildNode().get(index)).setSelected(check);
                    }
                });
        Logger.logMessage("选择耗时: selectChange timeMillis = " + (System.currentTimeMillis() - s));
        refreshSelection();
    }

    /**
     * Appends without clearing earlier groups or dropping duplicates.
     */
    public void addFirstNodes(List<FirstNode> firstNodes1) {
        this.firstNodes.addAll(firstNodes1);
    }

    /**
     * Keeps the caller's set itself, so later changes the caller makes to it apply on the next
     * refresh.
     */
    public void setExcludedNodes(Set<SecondNode> excludedNodes) {
        this.excludedNodes = excludedNodes;
    }

    public void setClickListener(onClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Host callbacks for header taps, member taps and each rebuilt selection.
     */
    public interface onClickListener {
        void onFirstNodeClick(FirstNode item);

        void onSecondNodeClick(BaseNode item);

        void onSelectionChanged(List<SecondNode> selectedAccounts);
    }
}
