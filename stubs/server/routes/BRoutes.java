// Stand-in for the app's server: services of the server stand-in, what the enterprise-code
// path reads: the DNS of the navigation hosts (HTTP DNS, public DNS over HTTP and as JSON here; over
// UDP through ImServer's DNS port), the navigation (the IM server list, Nav protocol over TCP,
// through ImServer's navigation port) and the RPC node that the race of an unknown code asks.
package server.routes;

import com.dradario.network.proto.Nav;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.ByteString;

import server.Api;
import server.ImServer;
import server.Store;

import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BRoutes {

    private BRoutes() {
    }

    public static void register(ImServer server) {
        Api api = server.api();
        // HTTP DNS (RaceDNSTask): the records as a JSON array of strings.
        api.openRoute("/resolve", call -> Api.Reply.raw(Api.GSON.toJson(
                records(call.server, call.param("name", ""), call.param("type", "A")))));
        // Public DNS over HTTP (resolve119Dns): the addresses, separated by ';'.
        api.openRoute("/d", call -> Api.Reply.raw(String.join(";", records(call.server, call.param("dn", ""), "A"))));
        // DNS as JSON (resolveCloudflareDns): Status, Question, Answer.
        api.openRoute("/dns-query", call -> {
            String name = call.param("name", "");
            List<Map<String, Object>> answers = new ArrayList<>();
            for (String ip : records(call.server, name, "A")) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("name", name);
                a.put("type", 1);
                a.put("TTL", 60);
                a.put("data", ip);
                answers.add(a);
            }
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("name", name);
            question.put("type", 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Status", answers.isEmpty() ? 3 : 0);
            m.put("Question", Collections.singletonList(question));
            m.put("Answer", answers);
            return Api.Reply.raw(Api.GSON.toJson(m));
        });
        // An RPC node (RaceRpcTask's eth_call: the selector, then the key ABI-encoded as offset, length, bytes): the key is
        // kept; this server's contract holds no values, so every key reads as the empty string (offset 32, length 0).
        api.openRoute("/rpc", call -> {
            String data = call.json().getAsJsonArray("params").get(0).getAsJsonObject().get("data").getAsString();
            int length = Integer.parseInt(data.substring(74, 138), 16);
            rpcKeys(call.store).add(new String(HexFormat.of().parseHex(data.substring(138, 138 + 2 * length)), StandardCharsets.UTF_8));
            return Api.Reply.raw("{\"jsonrpc\":\"2.0\",\"id\":" + call.json().get("id") + ",\"result\":\"0x"
                    + String.format("%064x%064x", 32, 0) + "\"}");
        });
    }

    /** The keys the RPC nodes of this server were asked for, in order. */
    public static List<String> rpcKeys(Store store) {
        return store.data("B.rpcKeys", CopyOnWriteArrayList::new);
    }

    /**
     * The records of a name; only the navigation hosts of the seed have any. A: this server's
     * address. AAAA: its navigation node as JSON {"2": [ip], "1": [port]}, in hex, a sequence byte
     * and 15 bytes an address (DecoderUtil.decodeIpv6List puts them back together).
     */
    public static List<String> records(ImServer server, String name, String type) {
        List<String> out = new ArrayList<>();
        if (!seed(server, "navHosts").contains(new JsonPrimitive(name))) return out;
        if (!"AAAA".equals(type)) {
            out.add(ImServer.HOST);
            return out;
        }
        byte[] json = ("{\"2\":[\"" + ImServer.HOST + "\"],\"1\":[\"" + server.navPort() + "\"]}").getBytes(StandardCharsets.UTF_8);
        for (int seq = 0; seq * 15 < json.length; seq++) {
            StringBuilder hex = new StringBuilder(String.format("%02x", seq));
            for (int i = seq * 15; i < seq * 15 + 15; i++) hex.append(String.format("%02x", i < json.length ? json[i] : 0));
            out.add(hex.toString().replaceAll("(.{4})(?!$)", "$1:"));
        }
        return out;
    }

    /**
     * A DNS query over UDP (resolve114Dns): the A record of a navigation host, else "no such name".
     */
    public static byte[] dnsAnswer(ImServer server, byte[] query) throws Exception {
        StringBuilder name = new StringBuilder();
        int i = 12;
        for (; query[i] != 0; i += query[i] + 1) {
            name.append(name.length() > 0 ? "." : "").append(new String(query, i + 1, query[i], StandardCharsets.US_ASCII));
        }
        int end = i + 5;   // the name's zero byte, type, class
        List<String> ips = query[i + 2] == 1 ? records(server, name.toString(), "A") : new ArrayList<>();
        ByteBuffer out = ByteBuffer.allocate(end + 16 * ips.size());
        out.put(query, 0, 2).putShort((short) (ips.isEmpty() ? 0x8183 : 0x8180)).putShort((short) 1)
                .putShort((short) ips.size()).putInt(0).put(query, 12, end - 12);
        for (String ip : ips) {
            out.putShort((short) 0xC00C).putShort((short) 1).putShort((short) 1).putInt(60).putShort((short) 4)
                    .put(InetAddress.getByName(ip).getAddress());
        }
        return out.array();
    }

    /**
     * A navigation request (NavigationRequestTask): for an enterprise code this server knows, its IM
     * server list (the HTTP port for http, the IM port for tcp), AES/ECB-encrypted with the first 16
     * bytes of SHA-1 of the code's MD5 in hex; any other code is refused with 400002.
     */
    public static Nav.NavMessage navigation(ImServer server, Nav.NavMessage request) throws Exception {
        String appId = request.getImServerListRequest().getAppId();
        Nav.IMServerListResponse.Builder response = Nav.IMServerListResponse.newBuilder()
                .setServerTimestamp(System.currentTimeMillis());
        if (!seed(server, "enterprises").contains(new JsonPrimitive(appId))) {
            response.setStatusCode(400002).setMessage("invalid app id " + appId);
        } else {
            Nav.IMServerListResponseBody body = Nav.IMServerListResponseBody.newBuilder().setCacheTtl(3600)
                    .addImEndpoints(endpoint("http-1", server.httpPort(), "http"))
                    .addImEndpoints(endpoint("tcp-1", server.tcpPort(), "tcp")).build();
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(appId.getBytes(StandardCharsets.UTF_8))));
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(md5.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            response.setStatusCode(200000).setMessage("success").setResponseBody(ByteString.copyFrom(aes.doFinal(body.toByteArray())));
        }
        return Nav.NavMessage.newBuilder().setDataType(Nav.NavMessage.DataType.imServerListResp)
                .setImServerListResponse(response).build();
    }

    /** A list of the seed: the enterprise codes (app ids) the navigation knows, the host names its DNS answers for. */
    private static JsonArray seed(ImServer server, String name) {
        return server.store().data("seed." + name, JsonArray::new).getAsJsonArray();
    }

    private static Nav.IMServerEndpoint endpoint(String id, int port, String protocol) {
        return Nav.IMServerEndpoint.newBuilder().setServerId(id).setIp(ImServer.HOST).setPort(port)
                .setWeight(1).setStatus("ACTIVE").addProtocols(protocol).build();
    }
}
