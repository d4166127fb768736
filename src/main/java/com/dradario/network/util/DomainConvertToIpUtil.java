/*
 * Resolves a host name to IPv4 address strings by racing four independent resolvers and keeping
 * whichever first answers with a non-empty list. Each resolver returns a Pair of a label, used
 * only in log lines, and an address array, where a null array means failure. Only the Alibaba pdns
 * resolver lets its exceptions escape; the other three catch theirs and return null.
 * resolveDomainToIps submits all four to a fresh pool, polls their futures for about two seconds,
 * and returns the winner's addresses with duplicates removed, or an empty list. Every resolver
 * reads the public static server fields at call time, so changes to them affect later lookups.
 */
package com.dradario.network.util;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.pdns.DNSResolver;
import com.blankj.utilcode.util.GsonUtils;
import com.dradario.network.entity.CfDNSEntity;
import com.drasano.Logger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.CancelAllFutures;
import unnamed.CancelOtherFutures;

public class DomainConvertToIpUtil {
    /**
     * 公共 DNS：DoH 地址、HTTP 解析地址（后接域名）、UDP DNS 服务器与端口
     */
    public static String cloudflareDnsUrl = "https://cloudflare-dns.com/dns-query";
    /**
     * The host is appended straight after this value with no encoding, so the value has to end
     * with the query parameter name.
     */
    public static String publicDnsUrl = "http://119.29.29.29/d?dn=";
    /**
     * Passed to InetAddress.getByName on each UDP lookup; as a numeric literal it needs no name
     * lookup of its own.
     */
    public static String publicDnsServer = "114.114.114.114";
    public static int publicDnsPort = 53;

    public static void cancelIfNotDone(Future future) {
        cancelPendingFuture(future);
    }

    public static void cancelIfStillRunning(Future future) {
        cancelFuture(future);
    }

    /**
     * A new client is built on each call, with separate 2-second connect, write and read limits
     * that match the resolveDomainToIps window; since each limit applies on its own, one call can
     * take longer than 2 seconds overall.
     */
    public static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(2000L, TimeUnit.MILLISECONDS)
                .writeTimeout(2000L, TimeUnit.MILLISECONDS)
                .connectTimeout(2000L, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    /**
     * Cancels with interruption only while the future is unfinished; a completed future is left as
     * it is, so its result can still be read.
     */
    public static void cancelFuture(Future future) {
        if (!future.isDone()) {
            future.cancel(true);
        }
    }

    public static void cancelPendingFuture(Future future) {
        if (!future.isDone()) {
            future.cancel(true);
        }
    }

    public static Pair<String, String[]> resolveAliDns(String host) throws Exception {
        Logger.logTagged("NetWork->DomainConvertIp", "ali域名转ip 开始" + host);
        // Exceptions from the library are not caught here; in resolveDomainToIps they come out of
        // Future.get as an ExecutionException and are logged. A null array from the library passes
        // through and counts as no answer.
        String[] ips4ByHost = DNSResolver.getInstance().getIPsV4ByHost(host);
        Logger.logTagged("NetWork->DomainConvertIp", "阿里云DNS的解析结果 : " + Arrays.toString(ips4ByHost));
        return new Pair<>("ali域名转ip", ips4ByHost);
    }

    public static Pair<String, String[]> resolveCloudflareDns(String host) throws Exception {
        Logger.logTagged("NetWork->DomainConvertIp", "cf域名转ip 开始" + host);
        Response response = null;
        try {
            OkHttpClient okHttpClient = createHttpClient();
            // Requests only A records, so only IPv4 answers come back; the accept header selects
            // the JSON answer format.
            response = okHttpClient.newCall(new Request.Builder()
                            .addHeader("accept", "application/dns-json")
                            .url(cloudflareDnsUrl + "?name=" + host + "&type=A")
                            .get().build())
                    .execute();
            // A non-2xx status, a missing body, an empty Answer list or empty extracted data each
            // give a null array rather than an exception, so the race simply waits for another
            // resolver.
            if (!response.isSuccessful()) {
                Logger.logTagged("NetWork->DomainConvertIp", "CloudFlare的解析不成功 : " + response.code());
                return new Pair<>("cf域名转ip", null);
            }
            ResponseBody body = response.body();
            if (body == null) {
                Logger.logTagged("NetWork->DomainConvertIp", "CloudFlare的解析body为null");
                return new Pair<>("cf域名转ip", null);
            }
            CfDNSEntity cfDNSEntity = GsonUtils.fromJson(body.string(), CfDNSEntity.class);
            if (cfDNSEntity == null || cfDNSEntity.getAnswer() == null || cfDNSEntity.getAnswer().isEmpty()) {
                Logger.logTagged("NetWork->DomainConvertIp", "CloudFlare的解析结果为null或无有效数据");
                return new Pair<>("cf域名转ip", null);
            }
            // The address strings are taken from the answer records by getEQTypeData; an empty
            // array is treated the same as no answer.
            String[] eqTypeData = cfDNSEntity.getEQTypeData();
            if (eqTypeData == null || eqTypeData.length <= 0) {
                Logger.logTagged("NetWork->DomainConvertIp", "CloudFlare的解析无有效数据");
                return new Pair<>("cf域名转ip", null);
            }
            Logger.logTagged("NetWork->DomainConvertIp", "CloudFlare的解析结果 : " + Arrays.toString(eqTypeData));
            return new Pair<>("cf域名转ip", eqTypeData);
        } catch (Exception e) {
            Logger.logTagged("NetWork->DomainConvertIp", "CloudFlare的解析异常 : e=" + e);
            return new Pair<>("cf域名转ip", null);
        } finally {
            // Closing the response releases the connection on every path; an error while closing
            // is ignored because the result has already been decided.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    public static Pair<String, String[]> resolve119Dns(String host) throws Exception {
        Logger.logTagged("NetWork->DomainConvertIp", "119域名转ip 开始" + host);
        Response response = null;
        try {
            OkHttpClient okHttpClient = createHttpClient();
            response = okHttpClient.newCall(new Request.Builder()
                            .url(publicDnsUrl + host).get().build())
                    .execute();
            if (!response.isSuccessful()) {
                Logger.logTagged("NetWork->DomainConvertIp", "公共DNS 119.29.29.29的解析不成功 : " + response.code());
                return new Pair<>("119域名转ip", null);
            }
            ResponseBody body = response.body();
            if (body == null) {
                Logger.logTagged("NetWork->DomainConvertIp", "公共DNS 119.29.29.29的解析body为null");
                return new Pair<>("119域名转ip", null);
            }
            String bodyStr = body.string();
            if (TextUtils.isEmpty(bodyStr)) {
                return new Pair<>("119域名转ip", null);
            }
            // A body of only ";" splits into an empty array, which the length check catches. Each
            // entry is then kept only if DNSResultUtil.isIpAddress accepts it, so a body with two
            // entries, one of them malformed, yields a one-element array.
            String[] ipStrArray = bodyStr.split(";");
            if (ipStrArray.length <= 0) {
                return new Pair<>("119域名转ip", null);
            }
            List<String> validIpList = new ArrayList<>();
            for (String ip : ipStrArray) {
                if (DNSResultUtil.isIpAddress(ip)) {
                    validIpList.add(ip);
                }
            }
            if (validIpList.isEmpty()) {
                return new Pair<>("119域名转ip", null);
            }
            Logger.logTagged("NetWork->DomainConvertIp", "公共DNS 119.29.29.29的解析结果 : " + validIpList);
            return new Pair<>("119域名转ip", validIpList.toArray(new String[0]));
        } catch (Exception e) {
            Logger.logTagged("NetWork->DomainConvertIp", "公共DNS 119.29.29.29的解析异常 : e=" + e);
            return new Pair<>("119域名转ip", null);
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    public static Pair<String, String[]> resolve114Dns(String host) throws Exception {
        Logger.logTagged("NetWork->DomainConvertIp", "114域名转ip 开始" + host);
        DatagramSocket datagramSocket = null;
        try {
            // A random id from 0 to 65535 fits the 16-bit DNS id field; it goes into the query and
            // is passed again to parseDnsResponse together with the reply.
            int transactionId = new SecureRandom().nextInt(65536);
            byte[] queryData = DNSResultUtil.buildDnsQuery(host, transactionId);
            datagramSocket = new DatagramSocket();
            // Without this timeout, receive could block indefinitely; after 2000 ms it throws, and
            // the catch below turns that into a null result.
            datagramSocket.setSoTimeout(2000);
            InetAddress dnsServerAddress = InetAddress.getByName(publicDnsServer);
            datagramSocket.send(new DatagramPacket(queryData, queryData.length, dnsServerAddress, publicDnsPort));
            // 512 bytes is the usual size limit for a DNS message over plain UDP; any larger reply
            // is cut to fit this buffer.
            byte[] recvBuf = new byte[512];
            DatagramPacket responsePacket = new DatagramPacket(recvBuf, recvBuf.length);
            datagramSocket.receive(responsePacket);
            // Only the received length is passed, so bytes past the end of the reply are not
            // parsed.
            List<String> resultList = DNSResultUtil.parseDnsResponse(recvBuf, responsePacket.getLength(), transactionId);
            if (resultList.isEmpty()) {
                return new Pair<>("114域名转ip", null);
            }
            Logger.logTagged("NetWork->DomainConvertIp", "公共DNS 114.114.114.114的解析结果 : " + resultList);
            return new Pair<>("114域名转ip", resultList.toArray(new String[0]));
        } catch (Exception e) {
            Logger.logTagged("NetWork->DomainConvertIp", "公共DNS 114.114.114.114的解析异常 : e=" + e);
            return new Pair<>("114域名转ip", null);
        } finally {
            if (datagramSocket != null) {
                try {
                    datagramSocket.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    // 四路解析并发执行，2秒内取最先返回的非空结果
    public static List<String> resolveDomainToIps(String imServerUrl) {
        final String host = imServerUrl;
        List<String> ipList = new ArrayList<>();
        try {
            // One thread per resolver lets all four start at once; a new pool is created on every
            // call.
            ExecutorService executorService = Executors.newFixedThreadPool(4);
            List<Future<Pair<String, String[]>>> futures = new ArrayList<>();
            futures.add(executorService.submit(() -> resolveAliDns(host)));
            futures.add(executorService.submit(() -> resolveCloudflareDns(host)));
            futures.add(executorService.submit(() -> resolve119Dns(host)));
            futures.add(executorService.submit(() -> resolve114Dns(host)));
            // Polling, rather than blocking on any single future, lets whichever resolver finishes
            // first win. The loop ends on the first success, after 2000 ms, or on interrupt.
            long startTime = System.currentTimeMillis();
            long timeoutMs = 2000;
            boolean resolvedSuccess = false;
            while (!resolvedSuccess && (System.currentTimeMillis() - startTime) < timeoutMs) {
                // Futures are checked in submission order, so if several are done in the same
                // pass, the earliest submitted one with addresses wins; for example, the Alibaba
                // result beats the Cloudflare one.
                for (Future<Pair<String, String[]>> future : futures) {
                    if (!future.isDone()) {
                        continue;
                    }
                    try {
                        Pair<String, String[]> pair = future.get();
                        // A done future with a null or empty array is skipped again on every later
                        // pass, so a failed resolver never ends the wait early.
                        if (pair == null) {
                            continue;
                        }
                        String[] resolvedIps = pair.second;
                        if (resolvedIps != null && resolvedIps.length > 0) {
                            resolvedSuccess = true;
                            ipList.addAll(Arrays.asList(resolvedIps));
                            Logger.logTagged("NetWork->DomainConvertIp", "[" + pair.first + "]为最快结果将域名: " + imServerUrl + " 解析成ip = " + ipList);
                            // After a win, every future is handed to CancelOtherFutures and the
                            // pool stops accepting tasks. The break leaves the for loop, and
                            // resolvedSuccess then ends the while loop.
                            futures.forEach(new CancelOtherFutures());
                            executorService.shutdown();
                            break;
                        }
                    } catch (Exception e) {
                        // Future.get throws when a task threw, as resolveAliDns may, or when it
                        // was cancelled; either case is logged and the remaining futures are still
                        // checked.
                        Logger.logTagged("NetWork->DomainConvertIp", "并发域名解析为IP的某个并发异常 : e=" + e);
                    }
                }
                if (!resolvedSuccess) {
                    try {
                        // The 20 ms pause keeps the loop from spinning; about a hundred passes fit
                        // in the 2-second window.
                        Thread.sleep(20L);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag for the caller and stops waiting; control
                        // then reaches the timeout branch, which cancels all tasks.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            // Reached on timeout or interrupt, in which case the returned list is empty.
            if (!resolvedSuccess) {
                Logger.logTagged("NetWork->DomainConvertIp", "并发域名解析为IP超时，取消所有任务");
                futures.forEach(new CancelAllFutures());
                executorService.shutdown();
            }
        } catch (Exception e) {
            Logger.logTagged("NetWork->DomainConvertIp", "域名解析为IP异常 : e=" + e);
        }
        if (!ipList.isEmpty()) {
            // Duplicates are removed through a HashSet, which does not keep the resolver's order.
            ipList = new ArrayList<>(new HashSet<>(ipList));
        }
        Logger.logTagged("NetWork->DomainConvertIp", "将域名: " + imServerUrl + " 解析成ip = " + ipList);
        return ipList;
    }
}
