/*
 * Checks that the public-IP lookup walks its URL list, skips a path that answers 500, and returns
 * the address from the next path. When only the failing path is left, it returns an empty string.
 * The URL list is a static field, so release is called before the list is changed and the
 * singleton is asked again.
 */
package com.drasano.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** B3: the public IP comes from the first lookup URL that answers with an address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicIpTest {

    @Test
    public void fetchesFromAnsweringUrl() throws Exception {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bad", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.createContext("/ip", ex -> {
            // The body ends in a newline but the expected value does not, so the lookup must strip
            // it.
            byte[] body = "203.0.113.7\n".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            PublicIPUtils.ipUrls = Arrays.asList(base + "/bad", base + "/ip");
            PublicIPUtils utils = PublicIPUtils.getInstance();
            assertEquals("203.0.113.7", utils.fetchPublicIp());
            utils.release();
            PublicIPUtils.ipUrls = Arrays.asList(base + "/bad");
            // An empty string, not null, is what the lookup gives when no URL answered with an
            // address.
            assertEquals("", PublicIPUtils.getInstance().fetchPublicIp());
        } finally {
            server.stop(0);
        }
    }
}
