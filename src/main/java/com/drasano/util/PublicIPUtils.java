/*
 * Gets the device's public IP by querying every configured URL at once and taking the first
 * non-empty parsed answer. A lazily built fixed pool, sized to the URL count, runs the fetch
 * tasks. The results are taken in completion order, and the method returns as soon as one gives a
 * plausible IP. release shuts the pool down and drops the singleton, so the next getInstance
 * starts fresh.
 */
package com.drasano.util;

import com.drasano.Logger;
import com.drasano.parse.IIPResultParser;
import com.drasano.task.IpFetcherTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公网 IP 获取：同时请求多个 IP 查询地址，取最先返回的有效结果
 */
public class PublicIPUtils {

    /**
     * IP 查询地址，响应体为纯文本 IP
     */
    public static List<String> ipUrls = new ArrayList<>(Arrays.asList(
            "https://api.ip.sb/ip"));

    /**
     * Guarded by the class lock in both getInstance and release.
     */
    private static PublicIPUtils instance;

    private ExecutorService executor;

    public static synchronized PublicIPUtils getInstance() {
        if (instance == null) {
            instance = new PublicIPUtils();
        }
        return instance;
    }

    /**
     * 获取公网 IP，全部失败时返回 ""
     */
    public String fetchPublicIp() throws InterruptedException, ExecutionException {
        // Copied because the public list can change while tasks are submitted.
        List<String> urls = new ArrayList<>(ipUrls);
        if (urls.isEmpty()) {
            return "";
        }
        synchronized (this) {
            // Created on first use or after release. A later, longer URL list reuses the older,
            // smaller pool and simply queues the extra tasks.
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newFixedThreadPool(urls.size());
            }
        }
        CompletionService<String> completionService = new ExecutorCompletionService<>(executor);
        for (String url : urls) {
            IpFetcherTask task = new IpFetcherTask();
            task.url = url;
            task.resultParser = new IIPResultParser() {
                @Override
                public String parse(String url, String result) {
                    String ip = result == null ? "" : result.trim();
                    return ip.matches("[0-9a-fA-F:.]+") ? ip : "";
                }

                @Override
                public void onError(String url, Throwable e) {
                    Logger.logTaggedTrace("PublicIPUtils", "fetch ip failed, url=" + url + ", e=" + e);
                }
            };
            completionService.submit(task);
        }
        for (int i = 0; i < urls.size(); i++) {
            // Blocks for the next finished task. If a task throws, get rethrows and the rest are
            // not awaited. Tasks still running keep going after an early return.
            String ip = completionService.take().get();
            if (ip != null && !ip.isEmpty()) {
                return ip;
            }
        }
        return "";
    }

    /**
     * 释放线程池，下次 getInstance 重新创建
     */
    public void release() {
        synchronized (this) {
            if (executor != null) {
                // shutdownNow interrupts running fetches, and the null forces a new pool on the
                // next call.
                executor.shutdownNow();
                executor = null;
            }
        }
        synchronized (PublicIPUtils.class) {
            // Clears the singleton only if it is still this instance, so a newer instance is left
            // alone.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
