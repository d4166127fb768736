package com.obsarex.jimsdk.model;

import com.dradario.network.entity.RaceOssResultEntity;

/**
 * 启动信息中的 OSS 节点配置（与竞速得到的 OSS 结果同一结构）
 */
public class OssInfo extends RaceOssResultEntity {
}
