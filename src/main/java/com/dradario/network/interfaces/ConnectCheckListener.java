/*
 * A check run delivers onCheckResult once for each item and onCheckComplete with the stage's
 * entity when a stage finishes.
 */
package com.dradario.network.interfaces;

import com.dradario.network.entity.CheckBaseEntity;

/**
 * 网络检测回调：每个检测项的结果，以及每个检测阶段完成
 */
public interface ConnectCheckListener {
    void onCheckResult(CheckBaseEntity.ConnectCheckResultEntity result);

    void onCheckComplete(CheckBaseEntity entity);
}
