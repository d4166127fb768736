/*
 * Caches nodes in memory as one list per key. cacheNodes groups an incoming list by each node's
 * key and replaces whole lists per key, and getNodes and getNodeIds return copies, so callers
 * cannot change cached lists. Keys missing from a new batch keep their old lists until removeNodes
 * is called.
 */
package com.obsarex.jimsdk.dynamic.cache;

import android.content.Context;

import com.obsarex.jimsdk.dynamic.model.NodeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 节点缓存管理：按 key（企业号）缓存节点列表，保存在内存中
 */
public class IDNodeCacheManage {

    private final Context context;
    private final Map<String, List<NodeModel>> nodes = new ConcurrentHashMap<>();

    public IDNodeCacheManage(Context context) {
        this.context = context;
    }

    /**
     * 返回 key 下节点的副本，没有时为空列表
     */
    public List<NodeModel> getNodes(String key) {
        // ConcurrentHashMap rejects null keys, so a null key is answered with an empty list
        // instead of a lookup that would throw.
        List<NodeModel> list = key == null ? null : nodes.get(key);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<String> getNodeIds(String key) {
        List<String> ids = new ArrayList<>();
        for (NodeModel nodeModel : getNodes(key)) {
            ids.add(nodeModel.getNode());
        }
        return ids;
    }

    public void removeNodes(String key) {
        if (key != null) {
            nodes.remove(key);
        }
    }

    /**
     * 按各节点的 key 覆盖缓存
     */
    public void cacheNodes(List<NodeModel> list) {
        // Grouping first and then putAll replaces each key's list as a whole rather than appending
        // to it. A node with a null key throws, because ConcurrentHashMap takes no null keys, and
        // a null list throws on iteration.
        Map<String, List<NodeModel>> grouped = new ConcurrentHashMap<>();
        for (NodeModel nodeModel : list) {
            List<NodeModel> group = grouped.get(nodeModel.getKey());
            if (group == null) {
                group = new ArrayList<>();
                grouped.put(nodeModel.getKey(), group);
            }
            group.add(nodeModel);
        }
        nodes.putAll(grouped);
    }
}
