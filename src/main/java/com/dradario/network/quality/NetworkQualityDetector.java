/*
 * Contract for probing IM server endpoints in the background. startDetection takes the server
 * list, and the query methods report quality results. The listener is told when the server list or
 * navigation nodes should be refreshed, or when a better endpoint was found.
 */
package com.dradario.network.quality;

import com.dradario.network.entity.IMServerListEntity;

/**
 * 网络质量检测器：后台检测各 IM 服务器的连通性与延迟，并给出刷新/切换建议
 */
public interface NetworkQualityDetector {

    /**
     * 检测结果触发的动作
     */
    interface NetworkQualityListener {
        void onNeedRefreshIMServerList();

        void onNeedRefreshNavigationNodes();

        /**
         * Receives the endpoint the detector rates above the current one.
         */
        void onBetterServerFound(IMServerListEntity.IMServerEndpoint betterNode);
    }

    void setDetectionListener(NetworkQualityListener listener);

    void startDetection(IMServerListEntity imServerListEntity);

    void stopDetection();

    boolean shouldRefreshIMServerList();

    boolean shouldRefreshNavigationNodes();

    IMServerListEntity.IMServerEndpoint checkForBetterServer();

    ServerQualityData getBestAvailableQualityData();

    IMServerListEntity.IMServerEndpoint getBestAvailableServer();

    boolean hasAvailableResults();
}
