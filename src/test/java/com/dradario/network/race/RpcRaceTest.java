/*
 * Reads a value through the RPC race against an in-process HTTP server that has two paths. One
 * path always answers 502 with no body; the other answers with a JSON-RPC result. The node list
 * puts the failing path first, so a correct value shows the race got past it. The test also
 * captures the request body to check for the eth_call method and the key's encoded call data.
 */
package com.dradario.network.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dradario.network.entity.RpcConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** B8: a value is read by racing the RPC nodes; a failing node loses to an answering one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RpcRaceTest {

    @Test
    public void getValueFromAnsweringNode() throws Exception {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        RaceWithRpc rpc = new RaceWithRpc();
        // Set on the server's handler thread and read on the test thread, which is why it is an
        // atomic reference.
        AtomicReference<String> request = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bad", ex -> {
            ex.sendResponseHeaders(502, -1);
            ex.close();
        });
        server.createContext("/rpc", ex -> {
            request.set(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The result hex is built with the same instance's encoder that getValue decodes from,
            // so the assertion holds only if encoding and decoding agree.
            byte[] body = ("{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":\"0x" + rpc.encodeAbiString("value-1") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            rpc.rpcConfig = new RpcConfig("0xc0ffee", Arrays.asList(base + "/bad", base + "/rpc"));
            assertEquals("value-1", rpc.getValue("k1"));
            // If only the failing node had been asked, request would still be null and this line
            // would throw instead of passing.
            assertTrue(request.get().contains("\"method\":\"eth_call\""));
            assertTrue(request.get().contains(rpc.encodeCallData("k1")));
        } finally {
            server.stop(0);
        }
    }
}
