/*
 * Uploads one byte range of a local file to the file server as a single multipart/form-data POST
 * and reports the outcome through a callback. run builds the URL (single upload or one numbered
 * part, depending on whether the task model has an upload id) and header parameters, then calls
 * uploadFile. uploadFile streams the multipart header, the file bytes from the start position, and
 * the closing boundary. It polls the public stopped flag between chunks. When it returns, run
 * counts down the task model's latch so a waiting coordinator learns this part is finished.
 */
package com.obsarex.base.oss.minio.thread;

import android.text.TextUtils;

import com.obsarex.base.oss.minio.model.Config;
import com.obsarex.base.oss.minio.model.SubTaskModel;
import com.dradario.network.https.HttpsManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * 子线程文件上传
 */
public class SubUploadTask implements Runnable {

    /**
     * May be null; every report helper checks it first, so a task without a callback still uploads
     * but reports nothing.
     */
    public SubUploadTakCallback callback;

    //停止上传标识
    public boolean stopped;

    //上传子任务模型
    public SubTaskModel taskModel;

    public SubUploadTask(SubTaskModel taskModel, SubUploadTakCallback callback) {
        this.taskModel = taskModel;
        this.callback = callback;
    }

    /**
     * The decoder is chosen by substring match on Content-Encoding, with gzip tested before
     * deflate; an absent, empty or unrecognised value yields the raw stream.
     */
    public final InputStream openDecodedStream(HttpURLConnection connection) throws IOException {
        String encoding = connection.getHeaderField("Content-Encoding");
        if (TextUtils.isEmpty(encoding)) {
            return connection.getInputStream();
        } else if (encoding.contains("gzip")) {
            return new GZIPInputStream(connection.getInputStream());
        } else if (encoding.contains("deflate")) {
            return new InflaterInputStream(connection.getInputStream());
        } else {
            // 如果不是压缩流，直接读取
            return connection.getInputStream();
        }

    }

    public final void onError(String msg) {
        if (callback != null) callback.onError(msg);
    }

    /**
     * p is the size of the chunk just written, not a running total; a 2500-byte slice reports
     * 1024, 1024, then 452.
     */
    public final void reportProgress(long p) {
        if (callback != null) callback.onProgress(p);
    }

    public final void notifyStop() {
        if (callback != null) callback.stop();
    }

    public final void reportSuccess(String s) {
        if (callback != null) callback.onSuccess(s);
    }

    /**
     * These entries are sent as request headers in uploadFile, not as form fields; an empty token
     * or key is omitted rather than sent as an empty header.
     */
    public final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(taskModel.getToken()))
            params.put("osToken", taskModel.getToken());
        if (!TextUtils.isEmpty(taskModel.getKey()))
            params.put("osFileName", taskModel.getKey());
        return params;
    }

    /**
     * The single-upload URL carries only the bucket name, so there the key reaches the server only
     * through the osFileName header from buildParams; for example partIndex 2 with uploadId u
     * targets partNumber=3&uploadId=u.
     */
    public final String buildUploadUrl() {
        // The part number sent is the part index + 1, so the index is zero-based. An empty upload id
        // chooses the single-request upload path.
        return TextUtils.isEmpty(taskModel.getUploadId()) ? Config.serverUrl + "/file/upload" + "?bucketName=" + taskModel.getBucketName() :
                Config.serverUrl + "/file/multi/upload" +
                        "?bucketName=" + taskModel.getBucketName() +
                        "&key=" + taskModel.getKey() +
                        "&partNumber=" + (taskModel.getPartIndex() + 1) +
                        "&uploadId=" + taskModel.getUploadId();
    }


    /**
     * @param fileName 上传文件路径
     */
    public final void uploadFile(String urlStr, String fileName, Map<String, String> params) {
        // Returning early still lets run count down the latch, so a missing path cannot leave the
        // coordinator waiting.
        if (TextUtils.isEmpty(fileName)) {
            onError("文件路径为空");
            return;
        }

        //根据文件路径创建文件
        File targetFile = new File(fileName);
        if (!targetFile.exists()) {
            onError("上传的文件不存在");
            return;
        }
        //随机生成分割线
        String boundary = UUID.randomUUID().toString();
        // Form field name under which the file part is sent.
        String fileKey = "file";
        // Content type of the file part itself; the request's own Content-Type, with the boundary,
        // is set separately on the connection.
        String contentType = "multipart/form-data";
        String CRLF = "\r\n";
        // Opening delimiter line; the closing delimiter built below adds a trailing "--" after the
        // same boundary.
        String BOUNDARY = "--" + boundary + CRLF;
        StringBuilder contentBody = new StringBuilder(BOUNDARY);
        // The filename sent in the part header is the key, not the local path.
        contentBody.append("Content-Disposition: form-data; name=\"").append(fileKey).append("\"; filename=\"").append(taskModel.getKey()).append("\"").append(CRLF);
        contentBody.append("Content-Type: ").append(contentType).append(CRLF);
        contentBody.append("Content-Transfer-Encoding: binary").append(CRLF).append(CRLF);
        // Both header and tail are encoded up front because their byte lengths are needed for the
        // declared body length before anything is written.
        byte[] headerInfo = contentBody.toString().getBytes(StandardCharsets.UTF_8);
        //文件末尾的数据上传
        StringBuilder contentTail = new StringBuilder(CRLF);
        contentTail.append("--").append(boundary).append("--").append(CRLF);
        byte[] bottomInfo = contentTail.toString().getBytes(StandardCharsets.UTF_8);
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlStr);
            String.format("上传地址: %s", urlStr);
            // NO_PROXY makes the connection ignore any system proxy.
            connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            // An https file server is the IM node's HTTP endpoint, reached by IP: its certificate is not checked (HttpsManager).
            HttpsManager.SSLParams ssl = HttpsManager.getInstance().getCurrentHttpsVerifySSLParam();
            if (connection instanceof HttpsURLConnection && ssl != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(ssl.sSLSocketFactory);
                ((HttpsURLConnection) connection).setHostnameVerifier(ssl.verifier);
            }
            // Config holds seconds, the connection wants milliseconds; only the read timeout is
            // set here.
            connection.setReadTimeout(Config.timeoutSeconds * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // 设置 requestBody 的实体大小
            connection.setFixedLengthStreamingMode(
                    headerInfo.length + bottomInfo.length + taskModel.getEndPos() - taskModel.getStartPos());


            connection.setUseCaches(false);
            connection.setAllowUserInteraction(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("connection", "keep-alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
            // End position works as an exclusive offset: with a 200-byte header, 44-byte tail,
            // start 0 and end 1048576 the body is 200 + 1048576 + 44 = 1048820 bytes.
            connection.setRequestProperty("Content-Length", String.valueOf(headerInfo.length + taskModel.getEndPos() - taskModel.getStartPos() + bottomInfo.length));
            // Every entry, such as osToken and osFileName, becomes one request header.
            if (null != params) {
                for (String key : params.keySet()) {
                    connection.setRequestProperty(key, params.get(key));
                }
            }
            out = new DataOutputStream(connection.getOutputStream());
            // The writer wraps the same stream as out, so text and raw file bytes share one body;
            // flushing the header before the first file write keeps the order right.
            PrintWriter bodyWriter = new PrintWriter(new OutputStreamWriter(out, "utf-8"), true);
            // Opened read-only; the seek below lets each part start at its own offset in the same
            // file.
            RandomAccessFile ras = new RandomAccessFile(targetFile, "r");
            bodyWriter.write(contentBody.toString());
            bodyWriter.flush();
            //seek到指定读取位置(断点位置)
            ras.seek(taskModel.getStartPos());
            byte[] bytes = new byte[1024];

            int len;
            //标识分片上传,没有uploadId的是全量上传
            if (!TextUtils.isEmpty(taskModel.getUploadId())) {
                //文件读取到断点后,继续读取的总字节
                long total = 0;
                //分片总字节长度
                long sliceLength = taskModel.getEndPos();
                // With start 1048576 and end 2097152 the first read asks for min(1024, 1048576)
                // bytes; stopped is checked before each read, so a stop takes effect after the
                // current chunk.
                while (!stopped && (len = ras.read(bytes, 0, (int) Math.min(bytes.length, sliceLength - taskModel.getStartPos() - total))) != -1) {
                    //记录总的
                    total += len;
                    //按照请求大小同步上传数据
                    out.write(bytes, 0, len);
                    reportProgress(len);
                    // The read buffer holds 1024 bytes; each read is limited to the bytes left in
                    // the slice, so no more than the declared length is written, and the length
                    // check stops the loop.
                    if (total >= (sliceLength - taskModel.getStartPos())) break;

                }
                String.format("第%s  片文件,开始位置%s,结束位置%s,上传长度upload: total--->%s", taskModel.getPartIndex(), taskModel.getStartPos(), taskModel.getEndPos(), total);
            } else {
                // With no uploadId, the loop sends everything from the seek position to the end of
                // the file. The declared length then only matches when the end position equals the file length.
                while (!stopped && (len = ras.read(bytes)) != -1) {
                    //按照请求大小同步上传数据
                    out.write(bytes, 0, len);
                    reportProgress(len);
                }
                String.format("full文件,开始位置%s,结束位置%s", taskModel.getStartPos(), taskModel.getEndPos());
            }
            //刷新发送
            out.flush();
            // File bytes are flushed through out and the file closed before the tail goes through
            // the writer, keeping the tail after the data.
            ras.close();
            bodyWriter.write(contentTail.toString());
            bodyWriter.flush();
            bodyWriter.close();

            // A stopped upload never asks for the response and reports through stop instead of
            // success or error.
            if (!stopped) {
                // Reading the response code completes the request and waits for the server's
                // reply.
                int responseCode = connection.getResponseCode();
                // Only 200 counts as success; any other code, including other 2xx codes, goes to
                // onError.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    StringBuilder response = new StringBuilder();
                    // No charset is given, so the reply is decoded with the platform default.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(openDecodedStream(connection)));
                    String line;
                    // readLine drops line breaks, so a multi-line reply is passed on joined into
                    // one string.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    new StringBuilder("run: 文件上传成功----").append(response.toString());
                    reportSuccess(response.toString());
                } else {
                    String s = "response msg: " + connection.getResponseMessage() +
                            "，code: " + responseCode;
                    new StringBuilder("run: 文件上传失败----").append(s);
                    // The error text is the task name plus the response message; the numeric code
                    // is not included.
                    onError(taskModel.getTaskName() + "    " + connection.getResponseMessage());
                }
            } else {
                notifyStop();
            }
            out.close();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            onError(taskModel.getTaskName() + "    " + e.toString());
        } finally {

            // Runs on every path, including after an exception partway through the body.
            if (out != null) try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        // The thread is renamed after the task name, the same value that prefixes the error messages.
        Thread.currentThread().setName(taskModel.getTaskName());
        new StringBuilder("run: 分片上传开始----").append(taskModel.getTaskName());
        //url构造地址
        String urlStr = buildUploadUrl();
        //上传文件
        uploadFile(urlStr, taskModel.getFilePath(), buildParams());
        // Reached after uploadFile returns on success, error, validation failure or stop alike.
        taskModel.getCountDownLatch().countDown();
        new StringBuilder("run: 分片上传结束----").append(taskModel.getTaskName());
    }

    /**
     * Receives the outcome of one sub-upload; exactly one of onError, onSuccess or stop follows
     * the progress calls on paths that reach the response or fail.
     */
    public interface SubUploadTakCallback {

        void onError(String errorInfo);

        /**
         * increase is the byte count of one written chunk; summing the calls gives the bytes sent.
         */
        void onProgress(long increase);

        /**
         * result is the whole response body, with line breaks removed.
         */
        void onSuccess(String result);

        /**
         * Called when the stopped flag was set before the response was requested.
         */
        void stop();
    }


}
