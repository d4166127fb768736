/*
 * Reports one DNS resolution attempt to Api.dnsReport as a JSON body. The caller fills the fields
 * through chained setters: whether it resolved, what came back, how long it took, the domain and
 * the public IP. Nothing here checks that the fields agree, for example that a failure reason is
 * not set together with a success flag.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class DnsReportApi implements IRequestApi, IRequestType {

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 解析状态
     */
    private int isResolvedSuccess;

    /**
     * 返回的响应记录
     */
    private String returnRecord;

    /**
     * 解析成功时，解码后的内容
     */
    private String decodedContent;

    /**
     * client type
     */
    private int clientType;

    /**
     * 解析失败原因
     */
    private String resolutionFailureReason;

    /**
     * 解析时长
     */
    private long resolutionDuration;

    /**
     * 请求域名
     */
    private String requestedDomain;

    /**
     * 公网ip
     */
    private String publicIp;

    /**
     * createTime is taken as an already formatted string; no date formatting happens here.
     */
    public DnsReportApi setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * An int rather than a boolean, so the caller chooses the numbers that stand for success and
     * failure.
     */
    public DnsReportApi setIsResolvedSuccess(int isResolvedSuccess) {
        this.isResolvedSuccess = isResolvedSuccess;
        return this;
    }

    public DnsReportApi setReturnRecord(String returnRecord) {
        this.returnRecord = returnRecord;
        return this;
    }

    public DnsReportApi setDecodedContent(String decodedContent) {
        this.decodedContent = decodedContent;
        return this;
    }

    public DnsReportApi setClientType(int clientType) {
        this.clientType = clientType;
        return this;
    }

    public DnsReportApi setResolutionFailureReason(String resolutionFailureReason) {
        this.resolutionFailureReason = resolutionFailureReason;
        return this;
    }

    /**
     * Stored as a long with no unit applied here; the caller decides the unit.
     */
    public DnsReportApi setResolutionDuration(long resolutionDuration) {
        this.resolutionDuration = resolutionDuration;
        return this;
    }

    public DnsReportApi setRequestedDomain(String requestedDomain) {
        this.requestedDomain = requestedDomain;
        return this;
    }

    public DnsReportApi setPublicIp(String publicIp) {
        this.publicIp = publicIp;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.dnsReport;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
