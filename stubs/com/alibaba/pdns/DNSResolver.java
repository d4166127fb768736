// Stand-in for Alibaba's DNS resolver (com.alibaba.pdns), which no registry serves: resolves through the system resolver.
package com.alibaba.pdns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class DNSResolver {
    private static final DNSResolver instance = new DNSResolver();

    public static DNSResolver getInstance() {
        return instance;
    }

    /**
     * IPv4 addresses of host; an empty array when it does not resolve.
     */
    public String[] getIPsV4ByHost(String host) {
        List<String> ips = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    ips.add(address.getHostAddress());
                }
            }
        } catch (UnknownHostException ignored) {
        }
        return ips.toArray(new String[0]);
    }
}
