/*
 * Asks a single navigation node for the IM server list over one TCP exchange. execute connects
 * either straight to the node or through a SOCKS5 proxy picked by useInnerProxy; for the proxy
 * case, socks5Handshake negotiates auth and CONNECT on the same socket first. It then writes one
 * length-delimited NavMessage built by buildNavMessage and reads one back. The reply's type is
 * checked, and parseResponse maps its status code to thrown errors, decrypts the body with a key
 * derived from appId and builds an IMServerListEntity. The socket field is shared by execute,
 * closeSocket and cancel, so closing it from cancel makes a blocked read in execute fail.
 */
package com.dradario.network.race;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.google.protobuf.ByteString;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.NavigationNodeEntity;
import com.dradario.network.proto.Nav;
import com.dradario.network.proxy.ProxyConfig;
import com.dradario.network.proxy.ProxyManager;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.DecoderUtil;
import com.dradario.network.util.SignatureUtils;
import com.drasano.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用单个导航节点发送 IMServerList 请求。
 */
public class NavigationRequestTask extends BaseRaceTask<IMServerListEntity> {

    /**
     * Sent in the request, fed into the signature, and its MD5 hex string is the AES key used by
     * decryptResponseBody.
     */
    public final String appId;
    public final NavigationNodeEntity node;
    /**
     * When true, execute takes the proxy settings from ProxyManager's inner config instead of its
     * current config.
     */
    public final boolean useInnerProxy;
    // 区域
    public final String region;

    /**
     * Assigned in execute before connecting and closed by closeSocket or cancel, which may run on
     * another thread to abort a blocked read.
     */
    public Socket socket;
    // 记录最后的 statuscode
    public int lastStatusCode;

    /**
     * priority and connectError are handed to the base class; getPriority returns that priority
     * and getFailureList reads from connectError.
     */
    public NavigationRequestTask(String appId, NavigationNodeEntity node, String region, boolean useInnerProxy, int priority, ConnectErrorEntity connectError) {
        super(priority, connectError);
        this.appId = appId;
        this.node = node;
        this.region = region;
        this.useInnerProxy = useInnerProxy;
    }

    /**
     * 构建 SOCKS5 CONNECT 请求
     * 格式: version(1) + cmd(1) + rsv(1) + atyp(1) + addr + port(2)
     */
    public final byte[] buildConnectRequest(String targetHost, int targetPort) throws IOException {
        // Holds either the raw IP bytes or, for a hostname, a length-prefixed name; addrType
        // records which SOCKS5 address form was chosen.
        byte[] ipBytes;
        int addrType;

        // 判断是 IP 还是域名
        try {
            // For an IP literal no lookup happens. A hostname is resolved locally here, and if
            // that succeeds the resolved IP is sent; only names that fail to resolve fall to the
            // catch and are sent as ATYP 0x03.
            InetAddress addr = InetAddress.getByName(targetHost);
            ipBytes = addr.getAddress();
            if (ipBytes.length == 4) {
                addrType = 0x01; // IPv4
            } else if (ipBytes.length == 16) {
                addrType = 0x04; // IPv6
            } else {
                throw new IOException("Unsupported IP address length");
            }
        } catch (Exception e) {
            // 域名
            ipBytes = targetHost.getBytes("UTF-8");
            // SOCKS5 domain form is one length byte followed by the name bytes, e.g. "abc" becomes
            // {3,'a','b','c'}.
            byte[] domainBytes = new byte[ipBytes.length + 1];
            domainBytes[0] = (byte) ipBytes.length;
            System.arraycopy(ipBytes, 0, domainBytes, 1, ipBytes.length);
            ipBytes = domainBytes;
            addrType = 0x03; // Domain name
        }

        // Header of 4 bytes, the address, then a 2-byte port; e.g. an IPv4 target on port 8080
        // gives 4+4+2 = 10 bytes ending 0x1F, 0x90 (8080 >> 8 = 31, 8080 & 0xFF = 144).
        int len = 4 + ipBytes.length + 2;
        byte[] request = new byte[len];
        request[0] = 0x05;                  // VER
        request[1] = 0x01;                  // CMD (CONNECT)
        request[2] = 0x00;                  // RSV
        request[3] = (byte) addrType;       // ATYP
        System.arraycopy(ipBytes, 0, request, 4, ipBytes.length);
        request[4 + ipBytes.length] = (byte) (targetPort >> 8);   // PORT high
        request[4 + ipBytes.length + 1] = (byte) targetPort;      // PORT low

        return request;
    }

    @Override
    public IMServerListEntity execute() throws Exception {
        Logger.logTagged(TAG, "Navigation Request: " + node.getAddress());
        // Built before any socket exists, so an exception from building or signing propagates as
        // thrown and no connection is attempted.
        Nav.NavMessage requestMessage = buildNavMessage();
        try {
            String host = node.getIp();
            int port = node.getPort();
            // 检查是否设置了代理
            ProxyConfig proxyConfig;
            if (useInnerProxy) {
                proxyConfig = ProxyManager.getInstance().getInnerConfig();
            } else {
                proxyConfig = ProxyManager.getInstance().getCurrentConfig();
            }

            // Any proxy type other than SOCKS5 falls through to a direct connection to the node.
            if (proxyConfig.type == ProxyManager.ProxyType.SOCKS5) {
                // 通过 SOCKS5 代理连接
                socket = new Socket();
                // Only the proxy address is dialled here (10 s connect timeout); the node's host
                // and port travel inside the CONNECT request sent by the handshake.
                socket.connect(new InetSocketAddress(proxyConfig.host, proxyConfig.port), (int) TimeUnit.SECONDS.toMillis(10));

                // 手动完成 SOCKS5 握手
                socks5Handshake(host, port, proxyConfig.username, proxyConfig.password);
            } else {
                // 直连 Navigation Server
                socket = new Socket();
                socket.connect(new InetSocketAddress(host, port), (int) TimeUnit.SECONDS.toMillis(10));
            }

            // Set after the handshake, this 10 s read timeout governs the request and response
            // reads below; expiry surfaces as SocketTimeoutException in the second try.
            socket.setSoTimeout((int) TimeUnit.SECONDS.toMillis(10));
            Logger.logTagged(TAG, "TCP connection established, node=" + node.getAddress());
        } catch (Exception e) {
            // Closes a socket that may already be connected to the proxy when the handshake fails,
            // before the error is rethrown.
            closeSocket();
            throw updateConnectError("00", "Failed to connect to navigation node, node=" + node.getAddress() + ", useInnerProxy=" + useInnerProxy + ", e=" + e);
        }
        Nav.NavMessage responseMessage;
        // Closing these streams also closes the socket; the finally block's closeSocket still runs
        // and skips an already closed socket.
        try (
                OutputStream out = socket.getOutputStream();
                InputStream in = socket.getInputStream()
        ) {
            // 发送请求
            requestMessage.writeDelimitedTo(out);
            out.flush();
            Logger.logTagged(TAG, "Request sent to navigation node=" + node.getAddress());
            // 接收响应
            responseMessage = Nav.NavMessage.parseDelimitedFrom(in);
            Logger.logTagged(TAG, "Response received from navigation node=" + node.getAddress());
        } catch (SocketTimeoutException e) {
            throw updateConnectError("00", "Socket timeout, node=" + node.getAddress());
        } catch (SocketException e) {
            // A close from cancel shows up as a SocketException whose text is compared here, so it
            // is reported with the extra false argument instead of as an ordinary socket error.
            if ("socket closed".equals(e.getMessage()) || "connection reset".equals(e.getMessage())) {
                // Socket 已关闭或连接被重置，视为请求被取消
                throw updateConnectError("00", "Connection cancelled, node=" + node.getAddress(), false);
            }
            throw updateConnectError("00", "Socket exception, node=" + node.getAddress() + ", e=" + e);
        } catch (Exception e) {
            throw updateConnectError("00", "Request failed, node=" + node.getAddress() + ", e=" + e);
        } finally {
            closeSocket();
        }

        // parseDelimitedFrom returns null when the node closes the stream before any response byte.
        if (responseMessage == null) {
            throw updateConnectError("00", "Connection closed before response, node=" + node.getAddress());
        }
        // Any reply that is not an IM server list response is rejected before its payload is read.
        if (responseMessage.getDataType() != Nav.NavMessage.DataType.imServerListResp) {
            throw updateConnectError("00", "Unexpected response type, node=" + node.getAddress() + ", dataType=" + responseMessage.getDataType());
        }

        return parseResponse(responseMessage.getImServerListResponse());
    }

    /**
     * 读取指定长度的字节到目标数组
     */
    public final void readFully(InputStream in, byte[] buffer) throws IOException {
        readFullyRange(in, buffer, 0, buffer.length);
    }

    /**
     * 读取指定范围的字节到目标数组
     */
    public final void readFullyRange(InputStream in, byte[] buffer, int offset, int len) throws IOException {
        // InputStream.read may return fewer bytes than requested, so the loop repeats until len
        // bytes are in place; a len of 0 returns at once.
        int totalRead = 0;
        while (totalRead < len) {
            int read = in.read(buffer, offset + totalRead, len - totalRead);
            // End of stream before len bytes throws, so callers never see a partly filled range.
            if (read == -1) {
                throw new IOException("Unexpected end of stream");
            }
            totalRead += read;
        }
    }

    /**
     * SOCKS5 握手和 CONNECT 请求
     */
    public final void socks5Handshake(String targetHost, int targetPort, String username, String password) throws IOException {
        // Requires socket to be connected to the proxy already; the streams are not closed here
        // because execute reuses them for the navigation exchange.
        OutputStream out = socket.getOutputStream();
        InputStream in = socket.getInputStream();

        // 1. 发送认证方法协商请求
        // 支持: 0x00 (无认证), 0x02 (用户名/密码)
        byte[] authRequest = new byte[]{
                0x05,  // VER: SOCKS5
                0x02,  // NMETHODS: 支持 2 种方法
                0x00,  // METHOD: 无认证
                0x02   // METHOD: 用户名/密码
        };
        // Greeting offering two methods; the proxy answers with exactly two bytes, its version and
        // the chosen method.
        out.write(authRequest);
        out.flush();

        // 2. 读取服务器选择的方法
        byte[] authResponse = new byte[2];
        readFully(in, authResponse);

        if (authResponse[0] != 0x05) {
            throw new IOException("Invalid SOCKS version: " + authResponse[0]);
        }

        byte selectedMethod = authResponse[1];
        // Method 0x02 leads to username/password subnegotiation; 0x00 skips straight to CONNECT;
        // any other value, including a refusal of both, throws below.
        if (selectedMethod == 0x02) {
            // 用户名/密码认证
            if (username == null || password == null) {
                throw new IOException("SOCKS5 proxy requires authentication but no credentials provided");
            }

            byte[] usernameBytes = username.getBytes("UTF-8");
            byte[] passwordBytes = password.getBytes("UTF-8");

            // Layout is version, username length, username, password length, password; e.g.
            // "ab"/"xyz" gives 3+2+3 = 8 bytes {1,2,'a','b',3,'x','y','z'}.
            byte[] usernamePasswordAuth = new byte[3 + usernameBytes.length + passwordBytes.length];
            usernamePasswordAuth[0] = 0x01;  // VER for username/password auth
            usernamePasswordAuth[1] = (byte) usernameBytes.length;
            System.arraycopy(usernameBytes, 0, usernamePasswordAuth, 2, usernameBytes.length);
            usernamePasswordAuth[2 + usernameBytes.length] = (byte) passwordBytes.length;
            System.arraycopy(passwordBytes, 0, usernamePasswordAuth, 3 + usernameBytes.length, passwordBytes.length);

            out.write(usernamePasswordAuth);
            out.flush();

            // 读取认证响应
            byte[] authResult = new byte[2];
            readFully(in, authResult);

            if (authResult[0] != 0x01) {
                throw new IOException("Invalid SOCKS5 authentication version: " + authResult[0]);
            }
            // The second byte of the subnegotiation reply must be 0x00 for success; any other
            // value aborts the handshake.
            if (authResult[1] != 0x00) {
                throw new IOException("SOCKS5 authentication failed: " + authResult[1]);
            }
        } else if (selectedMethod != 0x00) {
            throw new IOException("Unsupported SOCKS5 method: " + selectedMethod);
        }

        // 3. 发送 CONNECT 请求
        byte[] connectRequest = buildConnectRequest(targetHost, targetPort);
        out.write(connectRequest);
        out.flush();

        // 4. 读取 CONNECT 响应（至少 10 字节）
        // 缓冲区需容纳最长的域名地址: 头部(4) + 长度(1) + 域名(255) + 端口(2)
        byte[] connectResponse = new byte[4 + 1 + 255 + 2];
        // Reads only the fixed 4-byte header first, because how many bytes follow depends on the
        // address type in byte 3.
        readFullyRange(in, connectResponse, 0, 4);

        // Byte 1 is the reply code; anything but 0x00 means the proxy could not reach the target.
        if (connectResponse[0] != 0x05 || connectResponse[1] != 0x00) {
            throw new IOException("SOCKS5 connection failed: " + connectResponse[1]);
        }

        // 读取剩余的地址和端口信息
        byte atyp = connectResponse[3];
        int offset = 4;
        int remainingLen;
        if (atyp == 0x01) {
            remainingLen = 4 + 2; // IPv4 (4 bytes) + port (2 bytes)
        } else if (atyp == 0x03) {
            // 先读取域名长度字节
            readFullyRange(in, connectResponse, 4, 1);
            offset = 5;
            // Example: a domain length byte of 11 means 11 + 2 = 13 more bytes, read starting at
            // offset 5.
            remainingLen = (connectResponse[4] & 0xFF) + 2; // domain + port (2 bytes)
        } else if (atyp == 0x04) {
            remainingLen = 16 + 2; // IPv6 (16 bytes) + port (2 bytes)
        } else {
            throw new IOException("Unsupported SOCKS5 address type: " + atyp);
        }

        // The bound address and port are read only to drain them, so the next byte on the stream
        // is the start of the navigation reply; their values are not used.
        readFullyRange(in, connectResponse, offset, remainingLen);
    }


    /**
     * Can be called repeatedly: an unset or already closed socket is skipped, and close errors are
     * logged, not thrown.
     */
    public final void closeSocket() {
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (Exception e) {
            Logger.logTagged(TAG, "Close socket error, e=" + e);
        }
    }

    public final Nav.NavMessage buildNavMessage() throws Exception {
        // Version name and code joined by a space, e.g. "2.3.1 231".
        String clientVersion = AppUtils.getAppVersionName() + " " + AppUtils.getAppVersionCode();
        long timestamp = System.currentTimeMillis();
        Nav.IMServerListRequest.DataType dataType = Nav.IMServerListRequest.DataType.COMMON;
        String nonce = SignatureUtils.generateUuid();

        Nav.IMServerListRequest.Builder builder = Nav.IMServerListRequest.newBuilder()
                .setAppId(appId)
                .setAppType(dataType)
                .setClientVersion(clientVersion)
                .setRegion(region)
                .setTimestamp(timestamp)
                .setDeviceType("android")
                .setNonce(nonce);
        if (!TextUtils.isEmpty("1.0.0")) {
            builder.setSdkVersion("1.0.0");
        }
        // The signature is computed from the same appId, type number, clientVersion, region,
        // device type, timestamp and nonce values set on the builder, so the node can rebuild the
        // same plaintext.
        String signature = generateSignature(appId, dataType.getNumber(), clientVersion, region, "android", timestamp, nonce);
        // An empty result from generateSignature leaves the signature field unset rather than
        // sending an empty string.
        if (!TextUtils.isEmpty(signature)) {
            builder.setSignature(signature);
        }
        Nav.IMServerListRequest request = builder.build();
        return Nav.NavMessage.newBuilder()
                .setDataType(Nav.NavMessage.DataType.imServerListReq)
                .setImServerListRequest(request)
                .build();
    }

    /**
     * Never throws: an empty plaintext or any exception yields "", which buildNavMessage treats as
     * no signature.
     */
    public final String generateSignature(String appId, int dataType, String clientVersion, String region, String deviceType, long timestamp, String nonce) {
        try {
            String plainText = SignatureUtils.generateSignaturePlainText(appId, dataType, clientVersion, region, deviceType, timestamp, nonce);
            Logger.logTagged(TAG, "plainText= " + plainText);
            if (TextUtils.isEmpty(plainText)) {
                Logger.logTaggedTrace(TAG, "generateSignature failed: plainText is empty");
                return "";
            }
            String signature = SignatureUtils.generateSignature(plainText);
            Logger.logTagged(TAG, "generateSignature success");
            return signature;
        } catch (Exception e) {
            Logger.logTaggedDebug(TAG, "generateSignature failed, e=" + e);
            return "";
        }
    }

    @Override
    public void cancel() {
        // Closing from another thread makes a read blocked in execute throw SocketException; if
        // the socket has not been assigned yet, nothing is closed.
        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
                Logger.logTagged(TAG, "Socket cancelled, node=" + node.getAddress());
            } catch (Exception e) {
                Logger.logTagged(TAG, "Failed to cancel socket, e=" + e);
            }
        }
    }

    /**
     * 解析响应结果，只有 200000 才能算成功
     */
    public final IMServerListEntity parseResponse(Nav.IMServerListResponse response) throws Exception {
        // Rejects a missing response before any field is read.
        if (response == null) {
            throw updateConnectError("00", "Response is null, node=" + node.getAddress());
        }

        int statusCode = response.getStatusCode();
        String message = response.getMessage();
        // Stored before the status checks, so it also holds codes that lead to an exception; it
        // stays 0 until a response reaches this point.
        lastStatusCode = statusCode;

        Logger.logTagged(TAG, "parseResponse, statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());

        // 根据状态码处理
        if (statusCode == 200000) {
            // 成功
            Logger.logTagged(TAG, "Navigation Request SUCCESS: " + node.getAddress());
        } else if (statusCode >= 400000 && statusCode < 500000) {
            // 客户端错误
            throwForClientError(statusCode, message);
        } else if (statusCode >= 500000 && statusCode < 600000) {
            // 服务端错误
            throwForServerError(statusCode, message);
        } else {
            // 未知错误码
            throw updateConnectError("00", "Unknown error code, statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
        }
        // The encrypted body must be present and non-empty; this check runs only after the status
        // check passed.
        if (response.getResponseBody() == null || response.getResponseBody().isEmpty()) {
            throw updateConnectError("02", "parseResponse failed, body is null, node=" + node.getAddress());
        }
        // A null result means decryption or protobuf parsing failed; it is reported with its own
        // code "03".
        Nav.IMServerListResponseBody body = decryptResponseBody(response.getResponseBody());
        if (body == null) {
            throw updateConnectError("03", "Failed to decrypt response body, node=" + node.getAddress());
        }
        // Copies cache TTL and the server timestamp, then wraps each endpoint in list order; meta
        // and fallback endpoints are set only when the body carries them.
        IMServerListEntity entity = new IMServerListEntity();
        entity.setAppId(appId);
        entity.setCacheTtl(body.getCacheTtl());
        entity.setServerTimestamp(response.getServerTimestamp());
        List<IMServerListEntity.IMServerEndpoint> imServers = new ArrayList<>();
        List<Nav.IMServerEndpoint> list = body.getImEndpointsList();
        for (Nav.IMServerEndpoint endpoint : list) {
            imServers.add(new IMServerListEntity.IMServerEndpoint(endpoint));
        }
        entity.setImServers(imServers);

        if (body.hasMeta()) {
            entity.setNavigationMeta(new IMServerListEntity.NavigationMeta(body.getMeta()));
        }
        if (body.hasFallbackEndpoints()) {
            entity.setFallbackEndpoints(new IMServerListEntity.FallbackEndpoints(body.getFallbackEndpoints()));
        }
        Logger.logTaggedVerbose(TAG, "parseResponse success, appId=" + appId + ", imServers count=" + imServers.size() + ", node=" + node.getAddress());

        return entity;
    }

    /**
     * 解密响应正文
     */
    public final Nav.IMServerListResponseBody decryptResponseBody(ByteString responseBody) {
        // The AES key is the MD5 hex digest of appId and the body is decrypted in ECB mode; the
        // plaintext must be a serialized IMServerListResponseBody.
        try {
            String key = DecoderUtil.md5Hex(appId);
            byte[] encryptedBytes = responseBody.toByteArray();
            byte[] decryptedBytes = DecoderUtil.aesEcbDecryptBytes(encryptedBytes, key);
            // An empty or null decryption result returns null instead of parsing zero bytes into a
            // default message.
            if (decryptedBytes == null || decryptedBytes.length <= 0) {
                Logger.logTaggedTrace(TAG, "decryptResponseBody failed: decryption failed");
                return null;
            }
            Nav.IMServerListResponseBody body = Nav.IMServerListResponseBody.parseFrom(decryptedBytes);
            Logger.logTagged(TAG, "decryptResponseBody success");
            return body;
        } catch (Exception e) {
            Logger.logTaggedDebug(TAG, "decryptResponseBody failed, e=" + e);
            return null;
        }
    }

    /**
     * Lets callers inspect the node's last status code after execute threw, since the code is kept
     * even on failure.
     */
    public int getLastStatusCode() {
        return lastStatusCode;
    }

    /**
     * 处理 4xxxxx 客户端错误码
     */
    public final void throwForClientError(int statusCode, String message) throws Exception {
        // Always throws; only 400002 (invalid app ID) uses code "01", and every other client code,
        // known or not, uses "00".
        switch (statusCode) {
            case 400001:
                throw updateConnectError("00", "Required fields missing, statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
            case 400002:
                throw updateConnectError("01", "Invalid app ID, appId=" + appId + ", statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
            case 400003:
                throw updateConnectError("00", "Invalid region, region=" + region + ", statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
            case 400004:
                throw updateConnectError("00", "Invalid client version, statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
            default:
                throw updateConnectError("00", "Client error, statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
        }
    }

    /**
     * 处理 5xxxxx 服务端错误码
     */
    public final void throwForServerError(int statusCode, String message) throws Exception {
        // Always throws with code "00"; the cases differ only in the message text.
        switch (statusCode) {
            case 500001:
                throw updateConnectError("00", "Server internal error, statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
            case 500002:
                throw updateConnectError("00", "Navigation data format error, statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
            case 500003:
                throw updateConnectError("00", "JSON parse error, statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
            case 500004:
                throw updateConnectError("00", "Server endpoint parse error, statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
            default:
                throw updateConnectError("00", "Server error, statusCode=" + statusCode + ", message=" + message + ", node=" + node.getAddress());
        }
    }

    @Override
    public List<RaceFailure> getFailureList() {
        // Returns the failure list collected in the connectError passed to the constructor.
        return connectError.getOssFailure();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public NavigationNodeEntity getNode() {
        return node;
    }

    @Override
    public String getTag() {
        // The node address identifies this task, matching the address used in all its log lines.
        return node.getAddress();
    }
}
