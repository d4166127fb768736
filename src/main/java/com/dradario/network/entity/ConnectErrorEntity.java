/*
 * Collects the failure details of one connection attempt in six lists of RaceFailure records, one
 * list per kind of race, plus an error code builder whose module is already set to "01". Callers
 * fill the lists through the getters, which return the entity's own lists. toString builds the
 * error code and renders it together with every list as one JSON-like string.
 */
package com.dradario.network.entity;

import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.JsonHelper;
import com.drasano.code.ErrorCodeBuilder;

import java.util.ArrayList;
import java.util.List;

public class ConnectErrorEntity {
    /**
     * Created once per entity. getErrorCodeBuilder returns this same instance, and toString calls
     * build() on it each time it runs, so the printed code shows the builder's state at that
     * moment.
     */
    private final ErrorCodeBuilder errorCodeBuilder = ErrorCodeBuilder.create().withModule("01");
    /** oss 赛跑失败明细 */
    private final List<RaceFailure> ossFailure = new ArrayList<>();
    /** http 赛跑失败明细 */
    private final List<RaceFailure> httpFailure = new ArrayList<>();
    /** tcp 赛跑失败明细 */
    private final List<RaceFailure> tcpFailure = new ArrayList<>();
    /** dns 首轮赛跑失败明细 */
    private final List<RaceFailure> firstDnsFailure = new ArrayList<>();
    /** dns 赛跑失败明细 */
    private final List<RaceFailure> dnsFailure = new ArrayList<>();
    /** dns 独立赛跑失败明细 */
    private final List<RaceFailure> independentlyDnsFailure = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding to the result records a failure in this entity.
     * Every list getter in this class works the same way.
     */
    public List<RaceFailure> getDnsFailure() {
        return dnsFailure;
    }

    public ErrorCodeBuilder getErrorCodeBuilder() {
        return errorCodeBuilder;
    }

    public List<RaceFailure> getFirstDnsFailure() {
        return firstDnsFailure;
    }

    public List<RaceFailure> getHttpFailure() {
        return httpFailure;
    }

    public List<RaceFailure> getIndependentlyDnsFailure() {
        return independentlyDnsFailure;
    }

    public List<RaceFailure> getOssFailure() {
        return ossFailure;
    }

    public List<RaceFailure> getTcpFailure() {
        return tcpFailure;
    }

    @Override
    public String toString() {
        // The built error code is inserted without surrounding quotes, so build() output appears
        // exactly as returned, while each failure list is rendered through JsonHelper.toJsonArray.
        return "{"
            + "\"@class\":\"ConnectErrorEntity\""
            + ",\"errorCode\":" + this.errorCodeBuilder.build()
            + ",\"ossFailure\":" + JsonHelper.toJsonArray(this.ossFailure)
            + ",\"httpFailure\":" + JsonHelper.toJsonArray(this.httpFailure)
            + ",\"tcpFailure\":" + JsonHelper.toJsonArray(this.tcpFailure)
            + ",\"firstDnsFailure\":" + JsonHelper.toJsonArray(this.firstDnsFailure)
            + ",\"dnsFailure\":" + JsonHelper.toJsonArray(this.dnsFailure)
            + ",\"independentlyDnsFailure\":" + JsonHelper.toJsonArray(this.independentlyDnsFailure)
            + "}";
    }
}
