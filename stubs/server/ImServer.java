// Stand-in for the app's server: a small server on loopback that speaks the app's HTTP API and
// its IM connection, keeping its data in memory. Start: ImServer.main(httpPort, tcpPort[, seed]).
package server;

import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMServerMessage;
import com.dradario.network.proto.Nav;
import server.routes.BRoutes;

import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.SelfSignedCertificate;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The server stand-in. It listens on 127.0.0.1 only:
 * <ul>
 * <li>the HTTP port answers the API (and, told apart by its first byte, the IM protocol too, so
 * one "domain:port" serves both); HTTPS too, with a self-signed certificate made when first asked, for
 * the server list's HTTP endpoint, which the app gives an https scheme;</li>
 * <li>the TCP port answers the IM protocol only;</li>
 * <li>a navigation port (free) answers the IM server list (Nav protocol), and a DNS port (UDP,
 * free) the DNS queries of the navigation hosts ({@link BRoutes}).</li>
 * </ul>
 * Routes come from {@link server.routes.Routes#ALL}, one file per part.
 */
public final class ImServer {

    /** Switches for tests. */
    public static final class Options {
        /** Plain JSON bodies and no signature check (for tests of the IM SDK alone). */
        boolean plain;

        public Options plain() {
            plain = true;
            return this;
        }
    }

    public static final String HOST = "127.0.0.1";

    private final Store store;
    private final Options options;
    private final Api api;
    private final Map<String, Set<Channel>> sessions = new ConcurrentHashMap<>();
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private int httpPort;
    private int tcpPort;
    private int navPort;
    private int dnsPort;

    public ImServer(Store store, Options options) {
        this.store = store;
        this.options = options;
        this.api = new Api(this);
        for (java.util.function.Consumer<ImServer> part : server.routes.Routes.ALL) {
            part.accept(this);
        }
    }

    /** Starts a server with the default seed on free loopback ports (for tests). */
    public static ImServer startOnFreePorts() throws Exception {
        return startOnFreePorts(new Options());
    }

    public static ImServer startOnFreePorts(Options options) throws Exception {
        ImServer s = new ImServer(defaultSeed(), options);
        s.start(0, 0);
        return s;
    }

    /** java server.ImServer httpPort tcpPort [seed.json] */
    public static void main(String[] args) throws Exception {
        int http = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int tcp = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        Store store;
        if (args.length > 2) {
            try (Reader r = Files.newBufferedReader(Paths.get(args[2]), StandardCharsets.UTF_8)) {
                store = Store.load(r);
            }
        } else {
            store = defaultSeed();
        }
        ImServer s = new ImServer(store, new Options());
        s.start(http, tcp);
        System.out.println("server stand-in: http " + s.baseUrl() + ", tcp " + s.tcpAddress() + ", navigation " + s.navPort() + ", dns (udp) " + s.dnsPort());
    }

    /** stubs/server/seed.json, from the class path or from the project directory. */
    public static Store defaultSeed() throws IOException {
        InputStream in = ImServer.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            Path p = Paths.get("stubs", "server", "seed.json");
            if (!Files.exists(p)) p = Paths.get(System.getProperty("user.dir"), "stubs", "server", "seed.json");
            in = Files.newInputStream(p);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return Store.load(r);
        }
    }

    /** Binds both ports on 127.0.0.1; port 0 picks a free one. */
    public synchronized ImServer start(int httpPort, int tcpPort) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        Channel http = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast("sniff", new Sniffer());
                    }
                }).bind(new InetSocketAddress(loopback, httpPort)).sync().channel();
        Channel tcp = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ImProtocol.addTo(ch.pipeline(), new ImSession(ImServer.this));
                    }
                }).bind(new InetSocketAddress(loopback, tcpPort)).sync().channel();
        this.httpPort = ((InetSocketAddress) http.localAddress()).getPort();
        this.tcpPort = ((InetSocketAddress) tcp.localAddress()).getPort();
        Channel nav = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(), new ProtobufDecoder(Nav.NavMessage.getDefaultInstance()),
                                new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(), new SimpleChannelInboundHandler<Nav.NavMessage>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, Nav.NavMessage request) throws Exception {
                                        ctx.writeAndFlush(BRoutes.navigation(ImServer.this, request)).addListener(ChannelFutureListener.CLOSE);
                                    }
                                });
                    }
                }).bind(new InetSocketAddress(loopback, 0)).sync().channel();
        Channel dns = new Bootstrap().group(workers).channel(NioDatagramChannel.class)
                .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket query) throws Exception {
                        byte[] answer = BRoutes.dnsAnswer(ImServer.this, ByteBufUtil.getBytes(query.content()));
                        ctx.writeAndFlush(new DatagramPacket(Unpooled.wrappedBuffer(answer), query.sender()));
                    }
                }).bind(new InetSocketAddress(loopback, 0)).sync().channel();
        this.navPort = ((InetSocketAddress) nav.localAddress()).getPort();
        this.dnsPort = ((InetSocketAddress) dns.localAddress()).getPort();
        return this;
    }

    public synchronized void stop() {
        if (boss != null) {
            boss.shutdownGracefully();
            workers.shutdownGracefully();
            boss = null;
        }
    }

    public Store store() {
        return store;
    }

    public Api api() {
        return api;
    }

    Options options() {
        return options;
    }

    public int httpPort() {
        return httpPort;
    }

    public int tcpPort() {
        return tcpPort;
    }

    /** The navigation port (the address the DNS gives for the navigation hosts). */
    public int navPort() {
        return navPort;
    }

    /** The DNS port (UDP). */
    public int dnsPort() {
        return dnsPort;
    }

    /** http://127.0.0.1:httpPort — what the system config gives as "url". */
    public String baseUrl() {
        return "http://" + HOST + ":" + httpPort;
    }

    /** 127.0.0.1:tcpPort — the IM address (tcpAddress of the boot info). */
    public String tcpAddress() {
        return HOST + ":" + tcpPort;
    }

    // ---- IM sessions ----

    void online(String uid, Channel ch) {
        sessions.computeIfAbsent(uid, k -> new CopyOnWriteArraySet<>()).add(ch);
    }

    void offline(String uid, Channel ch) {
        Set<Channel> set = sessions.get(uid);
        if (set != null) set.remove(ch);
    }

    public boolean isOnline(String uid) {
        Set<Channel> set = sessions.get(uid);
        return set != null && !set.isEmpty();
    }

    /** Sends to every connection of {@code uid}; false when it has none. */
    public boolean sendTo(String uid, IMMessage message) {
        Set<Channel> set = sessions.get(uid);
        if (set == null || set.isEmpty()) return false;
        for (Channel ch : set) {
            ch.writeAndFlush(message);
        }
        return true;
    }

    /**
     * Pushes a server message (IMServerMessage) to {@code uid}; its id and time are filled when
     * empty. Kept and sent again at the next login until the user is online.
     */
    public void push(String uid, IMServerMessage message) {
        IMServerMessage.Builder b = message.toBuilder();
        if (b.getSMsgId().isEmpty()) b.setSMsgId(Store.newId());
        if (b.getSendTime() == 0) b.setSendTime(System.currentTimeMillis());
        if (b.getTo().isEmpty()) b.setTo(uid);
        IMMessage out = IMMessage.newBuilder().setDataType(IMMessage.DataType.IMServerMessage).setServerMessage(b).build();
        if (!sendTo(uid, out)) {
            store.addUndelivered(uid, b.getSMsgId(), out);
        }
    }

    // ---- the HTTP port ----

    private static SslContext tls;

    /** The TLS side of the HTTP port: a self-signed certificate (the app checks none). */
    private static synchronized SslContext tls() throws Exception {
        if (tls == null) {
            SelfSignedCertificate cert = new SelfSignedCertificate(HOST);
            tls = SslContextBuilder.forServer(cert.certificate(), cert.privateKey()).build();
        }
        return tls;
    }

    /**
     * First byte an ASCII letter: HTTP; 0x16, a TLS handshake: HTTPS, told apart again once decrypted; anything else: the
     * IM protocol (its key exchange, whose length never starts with 0x16).
     */
    private final class Sniffer extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
            if (in.readableBytes() < 1) return;
            byte first = in.getByte(in.readerIndex());
            if (first == 0x16) {
                ctx.pipeline().addLast("tls", tls().newHandler(ctx.alloc()));
                ctx.pipeline().addLast(new Sniffer());
            } else if (first >= 'A' && first <= 'Z') {
                ctx.pipeline().addLast("httpCodec", new HttpServerCodec());
                ctx.pipeline().addLast("httpAggregator", new HttpObjectAggregator(64 * 1024 * 1024));
                ctx.pipeline().addLast("http", new HttpHandler());
            } else {
                ImProtocol.addTo(ctx.pipeline(), new ImSession(ImServer.this));
            }
            ctx.pipeline().remove(this);
        }
    }

    private final class HttpHandler extends SimpleChannelInboundHandler<FullHttpRequest> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, String> h : req.headers()) {
                headers.put(h.getKey(), h.getValue());
            }
            byte[] raw = io.netty.buffer.ByteBufUtil.getBytes(req.content());
            Api.Reply reply = api.dispatch(req.method().name(), req.uri(), headers, new String(raw, StandardCharsets.UTF_8), raw);
            byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
            FullHttpResponse resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                    HttpResponseStatus.valueOf(reply.status), Unpooled.wrappedBuffer(bytes));
            boolean json = reply.body.startsWith("{");
            resp.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.bytes != null ? "application/octet-stream"
                    : json ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
            resp.headers().set("Content-Length", bytes.length);   // as servers spell it: Aria reads the header map case-sensitively
            reply.headers.forEach(resp.headers()::set);
            resp.headers().set(HttpHeaderNames.DATE, DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
            boolean keepAlive = HttpUtil.isKeepAlive(req);
            if (keepAlive) {
                resp.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
                ctx.writeAndFlush(resp);
            } else {
                ctx.writeAndFlush(resp).addListener(ChannelFutureListener.CLOSE);
            }
        }
    }
}
