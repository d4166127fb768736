/*
 * Describes one race target: the domain, a node type string, a trace id generated at construction
 * and the race round. The two constructors differ only in whether they set sort, and toString
 * renders all four fields as a JSON-like string.
 */
package com.dradario.network.entity;

import com.dradario.network.util.Utils;

public class NetRaceEntity {
    /** 赛跑域名 */
    private String url;
    /** 节点类型，见 NodeType */
    private @NodeType
    String nodeType;
    /** 流水号 */
    private String traceId;
    /** 赛跑轮次 */
    private int sort;

    /**
     * sort keeps the int default of 0 here.
     */
    public NetRaceEntity(String url, @NodeType String nodeType) {
        this.url = url;
        this.nodeType = nodeType;
        // Appends the current time in milliseconds directly to the random UUID with no separator,
        // giving "<uuid><millis>". Each new instance therefore gets its own id unless setTraceId
        // replaces it.
        this.traceId = Utils.randomUuid() + System.currentTimeMillis();
    }

    public NetRaceEntity(String url, @NodeType String nodeType, int sort) {
        this.url = url;
        this.nodeType = nodeType;
        this.sort = sort;
        this.traceId = Utils.randomUuid() + System.currentTimeMillis();
    }

    public String getNodeType() {
        return this.nodeType;
    }

    public int getSort() {
        return this.sort;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "{"
            + "\"@class\":\"NetRaceEntity\""
            + ",\"url\":\"" + this.url + "\""
            + ",\"traceId\":\"" + this.traceId + "\""
            + ",\"nodeType\":\"" + this.nodeType + "\""
            + ",\"sort\":" + this.sort
            + "}";
    }

    public @interface NodeType {
        String DNS = "dns";
        String IP = "ip";
        /** 没有指定 */
        String UNSPECIFIED = "unspecified";
    }
}
