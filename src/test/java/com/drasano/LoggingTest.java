/*
 * Covers both halves of logging. A record written through Logger must appear in the Logan files
 * under the app's files directory, with a prefix naming the calling test method. A recorded
 * channel-close event must then be among the recent messages that the upload helper posts to a
 * local HTTP server, and the server's reply comes back as the upload result. The publish URL is
 * set only after the server has started and knows its port.
 */
package com.drasano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** B1: log records reach the Logan file with the caller's prefix; recent records are uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggingTest {

    @Test
    public void writesLogFileAndUploadsRecentRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        LoganHelper.getInstance();
        // one LoganHelper per process: point its Logan at this test's files dir
        com.dianping.logan.Logan.init(new File(app.getFilesDir(), "logan"));
        Logger.info("T", "hello-info");
        // Flushing pushes buffered records out to the files, so the reads below can see them.
        LoganHelper.getInstance().flush();
        StringBuilder text = new StringBuilder();
        // Every file in the directory is concatenated, so the check does not depend on how Logan
        // names or splits its files. If the directory was never created, listFiles gives null and
        // this loop throws.
        for (File f : new File(app.getFilesDir(), "logan").listFiles()) {
            text.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(text.toString().contains("hello-info"));
        // the prefix names this test method, not Logger's own delegating member
        assertTrue(text.toString().contains("LoggingTest.writesLogFileAndUploadsRecentRecords(Line:"));

        RecordHelper.initConfig(app);
        RecordHelper.getInstance().recordChannelClose("TCPReadHandler", "channelInactive boom");
        AtomicReference<String> received = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", ex -> {
            received.set(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "ok-123".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            LoganHelper.updatePublishUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
            // The recent messages are joined with blank lines into a single upload body, which the
            // server stores for the containment check.
            String logs = String.join("\n\n", RecordHelper.getInstance().getRecentMessages());
            // The result is the server's reply body, ok-123, which ties the return value to this
            // particular upload.
            assertEquals("ok-123", com.drasano.util.Utils.uploadContent(logs, false));
            assertTrue(received.get().contains("channelInactive boom"));
        } finally {
            server.stop(0);
        }
    }
}
