/*
 * Turns a connect address and a list of address strings into an IMServerListEntity of endpoint
 * records. The connect address becomes the first endpoint, marked http with id "im-server-001",
 * and each list entry follows it, marked tcp. Every endpoint gets the same fixed load, weight,
 * latency and ACTIVE status. Any entry that Utils.parseHostPort rejects is printed and skipped.
 */
package com.dradario.network.util;

import android.annotation.SuppressLint;

import com.dradario.network.entity.IMServerListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * IM服务器列表工具类
 * <p>
 * 负责IM服务器地址的解析和结构化
 */
public class IMServerListUtils {

    /**
     * 构建IM服务器列表
     * <p>
     * 将IP列表转换为结构化的响应对象，用于客户端连接管理
     *
     * @param connectAddrUrl 连接地址URL
     * @param ipList         IP地址列表
     * @return 构建完成的服务器列表，IP列表为空时返回null
     */
    @SuppressLint("DefaultLocale")
    public static IMServerListEntity buildServerList(String connectAddrUrl, List<String> ipList) {
        // 检查输入参数
        if (ipList.isEmpty()) {
            // The list must not be null; an empty list gives null even when connectAddrUrl would
            // parse.
            return null;
        }

        // 初始化结果对象
        IMServerListEntity response = new IMServerListEntity();
        List<IMServerListEntity.IMServerEndpoint> ipEndpoints = new ArrayList<>();

        // 配置主服务器端点
        IMServerListEntity.IMServerEndpoint connectEndpoint = new IMServerListEntity.IMServerEndpoint();
        // If the connect address fails to parse, its stack trace is printed and the result starts
        // with the first list entry, so "im-server-001" does not appear.
        try {
            Utils.HostPortInfo mainServer = Utils.parseHostPort(connectAddrUrl);
            connectEndpoint.setIp(mainServer.getHost());
            connectEndpoint.setPort(mainServer.getPort());
            connectEndpoint.setLoad(30);
            connectEndpoint.setWeight(50);
            connectEndpoint.setLatency(50L);
            connectEndpoint.setStatus("ACTIVE");
            connectEndpoint.setServerId("im-server-001");

            // 设置第一个服务器支持的协议
            List<String> mainProtocols = new ArrayList<>();
            mainProtocols.add("http");
            connectEndpoint.setProtocols(mainProtocols);
            ipEndpoints.add(connectEndpoint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 处理其余IP端点
        for (int i = 0; i < ipList.size(); i++) {
            String ipPort = ipList.get(i);
            IMServerListEntity.IMServerEndpoint endpoint = new IMServerListEntity.IMServerEndpoint();
            try {
                Utils.HostPortInfo hostAndPort = Utils.parseHostPort(ipPort);
                endpoint.setIp(hostAndPort.getHost());
                endpoint.setPort(hostAndPort.getPort());
                endpoint.setLoad(30);
                endpoint.setWeight(50);
                endpoint.setLatency(50L);
                endpoint.setStatus("ACTIVE");
                // Ids are offset by two to follow im-server-001 and padded to three digits; for
                // example, index 0 gives "im-server-002" and index 10 gives "im-server-012". A
                // skipped entry leaves a gap in the numbering.
                endpoint.setServerId("im-server-" + String.format("%03d", i + 2));
                // 设置协议类型为tcp
                List<String> list = new ArrayList<>();
                list.add("tcp");
                endpoint.setProtocols(list);
                ipEndpoints.add(endpoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        response.setImServers(ipEndpoints);
        return response;
    }
}
