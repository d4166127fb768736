/*
 * Race task that reads a bucket's config over a raw socket. It connects to bucket.getUrl() parsed
 * as host:port, sends raceTag plus a newline, reads until the server closes the stream and decodes
 * the text with RaceOssByHttpTask.decodeOssResult. The socket is closed in finally on every path.
 * cancel() sets cancelled and closes the socket from another thread, which makes a blocked connect
 * or read throw; the catch then sees the flag and reports a cancellation.
 */
package com.welnetia.network.race;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.NavConfigEntity;
import com.dradario.network.entity.RaceOssResultEntity;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 通过 TCP 读取桶中的连接配置：连接 bucket.url（host:port），发送一行连接ID，读到连接关闭为止；
 * 内容格式同 RaceOssByHttpTask
 */
public class RaceOssByTcpTask extends BaseRaceTask<RaceOssResultEntity> {
    public final String raceTag;
    public final NavConfigEntity.NavBucket bucket;
    public final boolean useInnerProxy;
    public volatile Socket socket;
    public volatile boolean cancelled;

    public RaceOssByTcpTask(String raceTag, NavConfigEntity.NavBucket bucket, boolean useInnerProxy, int priority, ConnectErrorEntity connectError) {
        super(priority, connectError);
        this.raceTag = raceTag;
        this.bucket = bucket;
        this.useInnerProxy = useInnerProxy;
    }

    @Override
    public RaceOssResultEntity execute() throws Exception {
        String url = bucket.getUrl();
        String body;
        try {
            Utils.HostPortInfo hostPort = Utils.parseHostPort(url);
            socket = new Socket(RaceOssByHttpTask.toProxy(useInnerProxy));
            socket.connect(new InetSocketAddress(hostPort.getHost(), hostPort.getPort()), 10000);
            // Each read waits at most 10 s, so a server that stops sending without closing ends in
            // a timeout failure rather than a hang.
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            out.write((raceTag + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            // End of stream is the only end marker, so the whole reply is buffered in memory.
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            body = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (cancelled) {
                throw updateConnectError("00", "OssRace failed, connection cancel, url= " + url, false);
            }
            throw updateConnectError("00", "OssRace failed, connection is throw exception, url= " + url + ", e= " + e);
        } finally {
            closeSocket();
        }
        return RaceOssByHttpTask.decodeOssResult(this, bucket, raceTag, body, url);
    }

    private void closeSocket() {
        Socket s = socket;
        // Closing twice, from cancel() and from finally, is harmless, and close errors are
        // ignored.
        if (s != null) {
            try {
                s.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String getTag() {
        return "tcp-" + bucket.getUrl();
    }

    @Override
    public void cancel() {
        // Set before closing, so the exception the close causes is reported as a cancellation.
        cancelled = true;
        closeSocket();
    }

    @Override
    public List<RaceFailure> getFailureList() {
        return connectError.getOssFailure();
    }
}
