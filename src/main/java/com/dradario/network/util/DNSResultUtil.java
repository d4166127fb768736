/*
 * Builds and parses raw DNS messages and turns decrypted DNS-delivered configuration into server
 * address strings. buildDnsQuery produces a single-question A query whose transaction id
 * parseDnsResponse later checks before collecting IPv4 answers. The resolve methods take record
 * texts, decrypt or reassemble them through DecoderUtil, parse the JSON into caller-supplied lists
 * with the parse Config methods, and finish with joinHostPorts or
 * IMServerListUtils.buildServerList. isIpv4, isIpv6 and isIpAddress are purely textual checks on
 * host strings.
 */
package com.dradario.network.util;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dradario.network.entity.IMServerListEntity;
import com.drasano.Logger;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DNSResultUtil {

    /**
     * 构造 DNS 查询包
     *
     * @param domain 域名
     * @param transactionId 事务ID
     */
    public static byte[] buildDnsQuery(String domain, int transactionId) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // 事务ID
            baos.write((transactionId >> 8) & 0xFF);
            baos.write(transactionId & 0xFF);
            // 标志: 标准查询 0x0100
            baos.write(0x01); baos.write(0x00);
            // 问题数: 1
            baos.write(0x00); baos.write(0x01);
            // 回答数: 0
            baos.write(0x00); baos.write(0x00);
            // 授权数: 0
            baos.write(0x00); baos.write(0x00);
            // 附加数: 0
            baos.write(0x00); baos.write(0x00);
            // 域名部分
            for (String label : domain.split("\\.")) {
                // Each label is written as a length byte and then its bytes, closed by a zero
                // byte; "a.bc" becomes 1,'a',2,'b','c',0, making the whole query 12 + 6 + 4 = 22
                // bytes.
                baos.write(label.length());
                baos.write(label.getBytes("UTF-8"));
            }
            baos.write(0); // 结束
            // 查询类型 A = 1
            baos.write(0x00); baos.write(0x01);
            // 类: IN (0x0001)
            baos.write(0x00); baos.write(0x01);
        } catch (Exception e) {
            // After an exception the bytes written so far are still returned, so the caller can
            // receive a truncated query.
            Logger.logTaggedTrace("NetWork->DNSResultUtil", "Error building DNS query: " + e);
        }
        return baos.toByteArray();
    }

    /**
     * 组合 IP 和端口列表
     */
    public static String joinHostPorts(List<String> ipList, List<String> portList) {

        List<String> allIpPortList = new ArrayList<>();

        // An empty list on either side yields "" rather than a partial result; null lists are not
        // handled here.
        if (portList.isEmpty() || ipList.isEmpty()) {
            Logger.logTagged("NetWork->DNSResultUtil", "ip列表或端口列表为空 ：" + " portList.isEmpty() = " + portList.isEmpty() + ", ipList.isEmpty() = " + ipList.isEmpty());
            return "";
        }

        for (String ip : ipList) {
            for (String port : portList) {
                String ipPort = ip + ":" + port;
                allIpPortList.add(ipPort);
            }
        }

        return String.join(",", allIpPortList);
    }

    /**
     * 简单的IPv4判断
     */
    public static boolean isIpv4(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        // Accepts only strings that split into exactly four dot-separated parts, each parsing as
        // an int in 0..255; a part such as "a" fails through the NumberFormatException.
        String[] parts = host.split("\\.");
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            try {
                int n = Integer.parseInt(part);
                if (n < 0 || n > 255) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * IPv6
     */
    public static boolean isIpv6(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }

        try {
            String ipv6 = host;
            // Brackets from the "[addr]" host form are removed first, so "[::1]" is judged as
            // "::1".
            if (ipv6.startsWith("[") && ipv6.endsWith("]")) {
                ipv6 = ipv6.substring(1, ipv6.length() - 1);
            }

            if (!ipv6.contains(":")) {
                return false;
            }

            if (!ipv6.matches("[0-9a-fA-F:]+") || ipv6.matches(".*[+/=].*")) {
                return false;
            }

            // Limit -1 keeps empty strings around "::", so a second "::" yields more than two
            // parts and is rejected.
            String[] parts = ipv6.split("::", -1);
            if (parts.length > 2) {
                return false;
            }

            // Counts groups on both sides of "::" and allows at most 8: "fe80::1" gives 1 + 1 = 2
            // and passes, "1:2:3:4:5:6:7:8:9" gives 9 and fails, and "::" alone gives 0 and
            // passes.
            int totalGroups = 0;
            for (String part : parts) {
                if (!part.isEmpty()) {
                    String[] groups = part.split(":", -1);
                    totalGroups += groups.length;
                }
            }

            return totalGroups <= 8;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isIpAddress(String host) {
        return isIpv4(host) || isIpv6(host);
    }

    /**
     * Reads at most length bytes of data, so data may be a larger receive buffer. Returns the IPv4
     * strings of A answers, or whatever was collected when a bounds check fails; anything shorter
     * than the 12-byte header gives an empty list.
     */
    public static List<String> parseDnsResponse(byte[] data, int length, int expectedTxId) {
        List<String> ipAddresses = new ArrayList<>();
        if (length < 12) return ipAddresses;

        try {
            int transactionId = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
            // Replies whose id differs from the query's are dropped, which discards answers to
            // other or stale queries.
            if (transactionId != expectedTxId) return ipAddresses;

            int flags = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
            // The low four flag bits are the DNS response code; any value other than 0 (no error)
            // yields an empty list.
            if ((flags & 0x000F) != 0) return ipAddresses;

            int questionsCount = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
            int answersCount = ((data[6] & 0xFF) << 8) | (data[7] & 0xFF);

            int offset = 12;

            // Each question name is skipped label by label up to its zero byte, then 4 bytes of
            // type and class.
            for (int i = 0; i < questionsCount; i++) {
                while (offset < length) {
                    int labelLength = data[offset] & 0xFF;
                    if (labelLength == 0) {
                        offset++;
                        break;
                    }
                    offset += labelLength + 1;
                }
                offset += 4; // QTYPE + QCLASS
                if (offset > length) return ipAddresses;
            }

            for (int i = 0; i < answersCount; i++) {
                // 12 is the smallest possible answer: a 2-byte compressed name plus 10 fixed
                // bytes.
                if (offset + 12 > length) return ipAddresses;

                // A first byte with both top bits set starts a 2-byte compression pointer that
                // replaces the whole name; otherwise the name is walked as labels.
                if ((data[offset] & 0xC0) == 0xC0) {
                    offset += 2;
                } else {
                    while (offset < length) {
                        int labelLength = data[offset] & 0xFF;
                        if (labelLength == 0) {
                            offset++;
                            break;
                        }
                        offset += labelLength + 1;
                    }
                }

                if (offset + 10 > length) return ipAddresses;

                // The 10 fixed bytes are type at 0, class at 2, TTL at 4..7 and data length at 8;
                // the TTL is not read.
                int type = ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
                int classValue = ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
                int rdLength = ((data[offset + 8] & 0xFF) << 8) | (data[offset + 9] & 0xFF);
                offset += 10;

                if (offset + rdLength > length) return ipAddresses;

                if (type == 0x0001 && rdLength == 4) {
                    try {
                        byte[] ipBytes = new byte[4];
                        ipBytes[0] = data[offset];
                        ipBytes[1] = data[offset + 1];
                        ipBytes[2] = data[offset + 2];
                        ipBytes[3] = data[offset + 3];
                        InetAddress address = InetAddress.getByAddress(ipBytes);
                        ipAddresses.add(address.getHostAddress());
                    } catch (Exception e) {
                        Logger.logTaggedTrace("NetWork->DNSResultUtil", "Failed to parse IP address: " + e);
                    }
                }

                offset += rdLength;
            }
        } catch (Exception e) {
            Logger.logTaggedTrace("NetWork->DNSResultUtil", "Error parsing DNS response: " + e);
        }

        return ipAddresses;
    }

    /**
     * Expects a JSON object mapping keys to string arrays; entries under "tcp" and "http" are
     * appended to the given lists, absent keys leave them unchanged, and parse errors reach the
     * caller.
     */
    public static void parseTcpHttpConfig(String decrypted, List<String> tcpServersOk, List<String> httpServersOk) throws Exception {
        Logger.logTagged("NetWork->DNSResultUtil", "解密后的独立配置json数据 = " + decrypted);

        Type type = new TypeToken<Map<String, List<String>>>() {}.getType();
        Map<String, List<String>> map = GsonUtils.fromJson(decrypted, type);

        List<String> tcp = map.get("tcp");
        if (tcp != null) {
            tcpServersOk.addAll(tcp);
        }
        List<String> http = map.get("http");
        if (http != null) {
            httpServersOk.addAll(http);
        }
    }

    public static void parseDnsJsonConfig(String decrypted, List<String> serverAddressList, List<String> portList) throws Exception {
        Logger.logTagged("NetWork->DNSResultUtil", "解密后的json数据 = " + decrypted);
        Type type = new TypeToken<Map<String, List<String>>>() {}.getType();
        Map<String, List<String>> map = GsonUtils.fromJson(decrypted, type);

        // Key "2" holds addresses and key "1" holds ports; both are appended, so repeated calls
        // accumulate into the same lists.
        List<String> ipList = map.get("2");
        if (ipList != null) {
            serverAddressList.addAll(ipList);
        }

        List<String> ports = map.get("1");
        if (ports != null) {
            portList.addAll(ports);
        }
    }

    public static String resolveTxtRecords(String[] TXTRecords) {
        List<String> serverAddressList = new ArrayList<>();
        List<String> portList = new ArrayList<>();

        // TXT 记录 Base64 解码后 AES 解密
        if (TXTRecords == null || TXTRecords.length == 0) {
            return "";
        }

        // Each record is decrypted and parsed on its own and a failing one is only logged, so
        // valid records still count; addresses and ports gather across all records before pairing,
        // so an address from one record can pair with a port from another.
        for (String record : TXTRecords) {
            try {
                String decrypted = DecoderUtil.aesEcbDecryptString(record, "YOUR_TXT_RECORD_KEY");
                DNSResultUtil.parseDnsJsonConfig(decrypted, serverAddressList, portList);
            } catch (Exception e) {
                Logger.logTaggedTrace("NetWork->DNSResultUtil", "TXT格式解密或JSON解析异常 ：" + e);
            }
        }

        return DNSResultUtil.joinHostPorts(serverAddressList, portList);
    }

    public static String resolveAaaaRecords(String[] AAAARecors) {
        List<String> serverAddressList = new ArrayList<>();
        List<String> portList = new ArrayList<>();

        if (AAAARecors == null || AAAARecors.length == 0) {
            return "";
        }

        try {
            // All records are reassembled into one payload, so a single bad record loses the whole
            // set and the result is "".
            String decrypted = DecoderUtil.decodeIpv6List(Arrays.asList(AAAARecors));
            DNSResultUtil.parseDnsJsonConfig(decrypted, serverAddressList, portList);
        } catch (Exception e) {
            Logger.logTaggedTrace("NetWork->DNSResultUtil", "AAAA格式JSON解析异常 ：" + e);
        }

        return DNSResultUtil.joinHostPorts(serverAddressList, portList);
    }

    /**
     * 解析配置文件服务列表
     */
    public static IMServerListEntity resolveServerList(String[] AAAARecors) {

        List<String> tcpServersOk = new ArrayList<>();
        List<String> httpServersOk = new ArrayList<>();

        if (AAAARecors == null || AAAARecors.length == 0) {
            return null;
        }

        try {
            String decrypted = DecoderUtil.decodeIpv6List(Arrays.asList(AAAARecors));
            DNSResultUtil.parseTcpHttpConfig(decrypted, tcpServersOk, httpServersOk);
        } catch (Exception e) {
            Logger.logTaggedTrace("NetWork->DNSResultUtil", "独立配置的AAAA格式JSON解析异常 ：" + e);
        }

        // Without a TCP server no list is built; only the first HTTP entry is used, and an empty
        // string is passed when none was given.
        if (tcpServersOk.isEmpty()) {
            return null;
        }

        final String httpServer = (httpServersOk.isEmpty()) ? "" : httpServersOk.get(0);
        return IMServerListUtils.buildServerList(httpServer, tcpServersOk);
    }


}
