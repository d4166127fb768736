/*
 * Probes a list of nodes in parallel rounds and caches them ranked by result. The constructor
 * creates a fixed-size executor and calls initSsl to load the platform's default X509 trust
 * manager into a TLS socket factory. It then builds one OkHttpClient with 2-second connect and
 * read timeouts, which every RequestCall of every round shares. executeRound wraps each NodeModel
 * in a RequestCall, runs them all with invokeAll, and ranks the returned models with sortNodes. It
 * then stores them through the IDNodeCacheManage given at construction and clears used entries in
 * the IDNodeCache singleton. The same executor serves every round and is not shut down here.
 */
package com.obsarex.jimsdk.dynamic.thread.pool;

import com.obsarex.imsdk.BuildConfig;
import com.obsarex.jimsdk.dynamic.IDNodeCache;
import com.obsarex.jimsdk.dynamic.cache.IDNodeCacheManage;
import com.obsarex.jimsdk.dynamic.model.NodeModel;
import com.obsarex.jimsdk.dynamic.thread.RequestCall;
import com.dradario.network.https.HttpsManager;
import com.drasano.Logger;

import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 线程池管理
 */
public class ThreadPool {

    /**
     * Fixed-size pool reused by every executeRound call, so at most threadSize probes of one round
     * run at the same time.
     */
    public final ExecutorService executor;//本轮线程池
    /**
     * Receives each round's results after sorting, best node first.
     */
    public IDNodeCacheManage cacheManager;//节点缓存管理
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public HostnameVerifier hostnameVerifier;
    /**
     * Shared by every RequestCall created in executeRound.
     */
    public OkHttpClient httpClient;

    public ThreadPool(int threadSize, IDNodeCacheManage cacheManager) {
        // Executors.newFixedThreadPool throws IllegalArgumentException when threadSize is zero or
        // negative.
        executor = Executors.newFixedThreadPool(threadSize);
        this.cacheManager = cacheManager;


        // Must run before the builder below, because the builder reads sslSocketFactory and
        // trustManager from the fields that initSsl sets.
        initSsl();
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(2 , TimeUnit.SECONDS).readTimeout(2 , TimeUnit.SECONDS).followRedirects(true).sslSocketFactory(sslSocketFactory, trustManager).hostnameVerifier(hostnameVerifier);
        // In builds with this flag, the client connects directly and ignores any system proxy.
        if (BuildConfig.ALIAS_TRUE) {
            builder.proxy(Proxy.NO_PROXY);
        }

        //IOIK 配置https
        HttpsManager.getInstance().ignoreOkHttpHttpsVerify(builder);

        httpClient = builder.build();



    }

    /**
     * Takes the first X509TrustManager offered by the default TrustManagerFactory and builds a TLS
     * SSLContext around it. Any exception is printed and swallowed, which leaves the three fields
     * as they were before the call (null on the first call).
     */
    public final void initSsl() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CA store.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
            // Uses the JDK's default hostname check for HttpsURLConnection.
            hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 执行整轮请求
     */
    public void executeRound(List<NodeModel> nodeModels) {


        List<RequestCall> calls = new ArrayList<>();

        for (NodeModel nodeModel : nodeModels) {

            // Each node gets its own callable, and all of them share the one client.
            RequestCall requestCall = new RequestCall(httpClient , nodeModel);

            calls.add(requestCall);

        }

        try {


            // Blocks until every call has finished, normally or with an exception. The futures
            // come back in the same order as the calls, so results stay aligned with nodeModels
            // before sorting.
            List<Future<NodeModel>> futureList = executor.invokeAll(calls);
            List<NodeModel> results = new ArrayList<>();

            for (Future<NodeModel> future : futureList) {
                // Does not wait, since invokeAll has already completed every task. If any
                // RequestCall threw, this raises ExecutionException, and the whole round is
                // abandoned: nothing is cached and clearUsed is not run.
                NodeModel resultModel = future.get();
                results.add(resultModel);
            }



            new StringBuilder().append("本轮执行完后的结果: ").append(results.toString());

            // Sorts in place, so the list passed to cacheNodes is already ranked.
            sortNodes(results);
            new StringBuilder().append("本轮执行完后排序后的结果: ").append(results.toString());

            //缓存数据到内存中
            cacheManager.cacheNodes(results);

            //清空已使用缓存内存
            IDNodeCache.getInstance().clearUsed();

        } catch (InterruptedException e) {
            e.printStackTrace();
            // On interruption, the round's results are dropped and the cache keeps whatever it
            // held before.
            Logger.logTaggedDebug( "IDNodeCache", "定时任务获取本轮所有结果出错，错误信息: ----->" + e);
        } catch (ExecutionException ee) {
            ee.printStackTrace();
            Logger.logTaggedDebug( "IDNodeCache" , "定时任务获取本轮所有结果出错，错误信息: ----->" + ee);
        }

    }

    /**
     * 排序规则: 根据成功计数倒序， 如果成功计数相同，根据时延正序
     * @param list 节点列表
     */
    public final void sortNodes(List<NodeModel> list) {
        // Example: A(success 3, latency 120), B(success 3, latency 80) and C(success 5, latency
        // 300) sort to C, B, A. Integer.compare and Long.compare avoid subtraction overflow.
        // Collections.sort is stable, so nodes equal in both fields keep their input order.
        Collections.sort(list, new Comparator<NodeModel>() {
            @Override
            public int compare(NodeModel first, NodeModel second) {
                // 成功计数倒序
                int successCompare = Integer.compare(second.getSuccessCount(), first.getSuccessCount());
                // 如果成功计数相同，按时延正序
                if (successCompare == 0) {
                    return Long.compare(first.getLatency(), second.getLatency());
                }
                return successCompare;
            }
        });
    }

    /**
     * 信任所有证书
     */
    public static class UnSafeTrustManager implements X509TrustManager {

        private UnSafeTrustManager() {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * 忽略域名校验的验证器
     */
    public static class UnSafeHostnameVerifier implements HostnameVerifier {

        private UnSafeHostnameVerifier() {
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // 接受任何主机名
            return true;
        }
    }
}
