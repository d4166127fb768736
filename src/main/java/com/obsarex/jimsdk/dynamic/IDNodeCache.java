/*
 * Keeps a process-wide pool of node ids per key, backed by IDNodeCacheManage. setContext must be
 * called before the first getInstance, which builds the single instance under a lock. updateNodes
 * resets the stored nodes when the supplied id list differs and starts a repeating ScheduleTask
 * over them. acquireId then hands out the best-ranked node that is neither already handed out nor
 * the caller's current one, recording it in usedIds until clearUsed.
 */
package com.obsarex.jimsdk.dynamic;

import android.content.Context;

import com.obsarex.jimsdk.dynamic.cache.IDNodeCacheManage;
import com.obsarex.jimsdk.dynamic.callback.RefreshNodeCallback;
import com.obsarex.jimsdk.dynamic.model.ConcurrentHashSet;
import com.obsarex.jimsdk.dynamic.model.NodeModel;
import com.obsarex.jimsdk.dynamic.schedule.ScheduleTask;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import unnamed.CachedNodeFilter;

/**
 * 动态节点池
 */
public class IDNodeCache {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile IDNodeCache instance;

    public static Context context;

    public static Object instanceLock = new Object();

    public ConcurrentHashSet<String> usedIds;

    public IDNodeCacheManage manager;

    public RefreshNodeCallback refreshCallback;

    public Timer timer;

    public IDNodeCache() {
        manager = null;
        usedIds = new ConcurrentHashSet<>();

        if (context == null) {
            // Thrown when getInstance runs before setContext, since the manager is built from the
            // context.
            throw new IllegalArgumentException("context is null");
        }
        manager = new IDNodeCacheManage(context);
    }

    public static boolean isUsable(NodeModel nodeModel) {
        return isValid(nodeModel);
    }

    public static IDNodeCache getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new IDNodeCache();
                }
            }
        }
        return instance;
    }

    public static void setContext(Context context) {
        IDNodeCache.context = context;
    }

    public static boolean isValid(NodeModel nodeModel) {
        return nodeModel.getScore() > 0 && nodeModel.isAvailable();
    }

    public final <T> boolean isSameMultiset(List<T> list1, List<T> list2) {
        // Example: [a, a, b] against [a, b, b] has matching sizes of 3, but a appears twice in the
        // first and once in the second, so the result is false. Equal sizes plus matching counts
        // for every element of list1 are enough, so list2 is not scanned separately.
        if (list1.size() != list2.size()) {
            return false;
        }
        for (T t1 : list1) {
            int fre1 = Collections.frequency(list1, t1);
            int fre2 = Collections.frequency(list2, t1);
            if (fre1 != fre2) {
                return false;
            }
        }
        return true;
    }

    public void clearUsed() {
        usedIds.clear();
    }

    public String acquireId(String key, String nodeId) {
        List<NodeModel> nodeModelList = getSortedNodes(key);
        if (nodeModelList.isEmpty()) {
            return null;
        }
        for (NodeModel nodeModel : nodeModelList) {
            String candidateId = nodeModel.getNode();
            // Ids handed out since the last clearUsed, and the caller's nodeId, are skipped; if
            // every node is skipped the result is null.
            if (!usedIds.contains(candidateId) && !candidateId.equals(nodeId)) {
                usedIds.add(candidateId);
                return candidateId;
            }
        }
        return null;
    }

    public final List<NodeModel> getSortedNodes(String key) {
        List<NodeModel> nodeModelList = manager.getNodes(key);
        if (nodeModelList.isEmpty()) {
            return Collections.emptyList();
        }

        return nodeModelList.stream()
                .filter((Predicate<NodeModel>) new CachedNodeFilter())
                .sorted(Comparator.comparingInt(NodeModel::getScore)
                        .reversed().thenComparingLong(NodeModel::getResponseTime))
                .collect(Collectors.toList());
    }

    public void setRefreshCallback(RefreshNodeCallback callback) {
        this.refreshCallback = callback;
    }

    public void updateNodes(String key, List<String> nodeIds, int timeout) {
        List<String> appIdList = manager.getNodeIds(key);
        // A change in the ids, counting duplicates, drops the stored nodes so a fresh list is
        // built from nodeIds below; a change in order alone does not.
        if (!isSameMultiset(appIdList, nodeIds)) {
            manager.removeNodes(key);
        }
        List<NodeModel> originNodeList = manager.getNodes(key);
        if (originNodeList.isEmpty()) {
            for (String nodeId : nodeIds) {
                NodeModel nodeModel = new NodeModel();
                nodeModel.setKey(key);
                nodeModel.setNode(nodeId);

                originNodeList.add(nodeModel);
            }
        }
        schedule(originNodeList, timeout);
    }

    public final void schedule(List<NodeModel> originNodeList, int timeout) {
        // Cancelling the previous timer keeps a single repeating task per IDNodeCache.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        ScheduleTask scheduleTask = new ScheduleTask(originNodeList, manager);
        // timeout is in seconds, so for example 60 gives a 60000 ms period.
        long duration = timeout > 0 ? timeout * 1000 : 3000L * 100;
        // 延迟0毫秒开始执行任务，默认每隔5分钟(300000毫秒)执行一次
        timer.schedule(scheduleTask, 0, duration);
    }

}
