/*
 * TimerTask that, each time it fires, hands the same node list to a ThreadPool for one probing
 * round. The pool is built once, sized to the list at construction. The list is held by reference,
 * so later changes to it appear in the next round.
 */
package com.obsarex.jimsdk.dynamic.schedule;

import com.obsarex.jimsdk.dynamic.cache.IDNodeCacheManage;
import com.obsarex.jimsdk.dynamic.model.NodeModel;
import com.obsarex.jimsdk.dynamic.thread.pool.ThreadPool;

import java.util.List;
import java.util.TimerTask;

/**
 * 定时测速任务：每轮对所有节点发起一次请求
 */
public class ScheduleTask extends TimerTask {

    private final List<NodeModel> nodeModels;
    private final ThreadPool threadPool;

    public ScheduleTask(List<NodeModel> nodeModels, IDNodeCacheManage manager) {
        this.nodeModels = nodeModels;
        // Math.max keeps at least one thread: 0 nodes gives a pool of 1, 4 nodes a pool of 4.
        this.threadPool = new ThreadPool(Math.max(1, nodeModels.size()), manager);
    }

    @Override
    public void run() {
        if (!nodeModels.isEmpty()) {
            threadPool.executeRound(nodeModels);
        }
    }
}
