/*
 * Pages through the user's collected stickers, sending the paging fields, lastUpdateTime and
 * userUid as form fields. The reply comes back as StickersBean rows plus paging counters.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.bean.StickersBean;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class StickersCollectGetListApi implements IRequestApi, IRequestType {

    /**
     * Primitive, so it is 0 when setLastUpdateTime is not called.
     */
    private long lastUpdateTime;
    /**
     * pageNumber, pageSize and pageStart are all sent and each defaults to 0; this class neither
     * checks their range nor derives one from another.
     */
    private int pageNumber;
    private int pageSize;
    private int pageStart;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/stickersCollect/findList";
    }

    public StickersCollectGetListApi setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
        return this;
    }

    public StickersCollectGetListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public StickersCollectGetListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public StickersCollectGetListApi setPageStart(int pageStart) {
        this.pageStart = pageStart;
        return this;
    }

    public StickersCollectGetListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    public static class Response {

        /**
         * Only rows has a getter; current, pages and total are read only by toString.
         */
        private List<StickersBean> rows;

        private int current;
        private int pages;
        private int total;

        public List<StickersBean> getRows() {
            return rows;
        }

        @Override
        public String toString() {
            // Labels differ from the field names: rows prints as items, total as totalCount and
            // current as currentPage.
            return "Response{" +
                    "items=" + rows +
                    ", totalCount=" + total +
                    ", currentPage=" + current +
                    ", pages=" + pages +
                    '}';
        }
    }
}
