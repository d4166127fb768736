package com.dradario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.obsarex.base.ETestSupport;
import com.dradario.network.entity.ConnectConfigEntity;
import com.dradario.network.entity.IMServerListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import server.ImServer;

/**
 * B4: a given IM server list is raced (HTTP pick, TCP race with the ECDH probe) into a connect
 * config; with the HTTP DNS down, the fallback navigation hosts, resolved by the public DNS, give
 * the IM server list of an enterprise code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectConfigTest {
    private ImServer server;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        server = ImServer.startOnFreePorts();
        com.dradario.network.util.Utils.geoIpUrl = server.baseUrl() + "/geoip";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static IMServerListEntity serverList(String appId, int... ports) {
        IMServerListEntity list = new IMServerListEntity();
        list.setAppId(appId);
        IMServerListEntity.IMServerEndpoint[] endpoints = new IMServerListEntity.IMServerEndpoint[ports.length];
        for (int i = 0; i < ports.length; i++) {
            endpoints[i] = new IMServerListEntity.IMServerEndpoint();
            endpoints[i].setServerId("s" + i);
            endpoints[i].setIp("127.0.0.1");
            endpoints[i].setPort(ports[i]);
            endpoints[i].setStatus("ACTIVE");
            endpoints[i].setWeight(1);
            endpoints[i].setProtocols(Arrays.asList("http", "tcp"));
        }
        list.setImServers(Arrays.asList(endpoints));
        return list;
    }

    @Test
    public void racesGivenServerList() {
        ConnectConfigEntity config = ConnectConfigManager.getInstance()
                .getConnectConfig("app1", serverList("app1", server.tcpPort()), false);
        assertNotNull(config);
        // The single endpoint wins both races: the TCP result is a bare host:port, and the HTTP
        // result reuses that same TCP port with an https scheme.
        assertEquals("127.0.0.1:" + server.tcpPort(), config.getRacTcpResult().getUrl());
        assertEquals("https://127.0.0.1:" + server.tcpPort(), config.getRacHttpResult().getUrl());
    }

    @Test
    public void fallbackNavigationWhenHttpDnsIsDown() throws Exception {
        ETestSupport.pointNavigationAt(server);
        int closedPort;
        // Binding port 0 and then closing the socket gives a port that was free a moment ago and
        // now has nothing listening, so the HTTP DNS request finds no server.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // The list belongs to a singleton, so this replacement stays in place after the test ends.
        NavTcpConfigManager.getInstance().httpDnsServers = Collections.singletonList(
                new NavTcpConfigManager.HttpDnsServer("uid", "ak", "secret", "http://127.0.0.1:" + closedPort));
        ConnectConfigEntity config = ConnectConfigManager.getInstance().getConnectConfigForApp("northwind7", true);
        assertEquals(server.tcpAddress(), config.getRacTcpResult().getUrl());
        assertEquals("https://127.0.0.1:" + server.httpPort(), config.getRacHttpResult().getUrl());
    }
}
