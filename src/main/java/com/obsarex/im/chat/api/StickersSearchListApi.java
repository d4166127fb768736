/*
 * Searches stickers by name with paging, sending all five fields as form data. The matches are
 * read back as StickersBean records plus paging counters.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.bean.StickersBean;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class StickersSearchListApi implements IRequestApi, IRequestType {

    private String name;
    /**
     * The paging ints stay 0 when their setters are not called; nothing here checks their range.
     */
    private int pageNumber;
    private int pageSize;
    private int pageStart;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/stickers/findList";
    }

    public StickersSearchListApi setName(String name) {
        this.name = name;
        return this;
    }

    public StickersSearchListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public StickersSearchListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public StickersSearchListApi setPageStart(int pageStart) {
        this.pageStart = pageStart;
        return this;
    }

    public StickersSearchListApi setUserUid(String userUid) {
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
         * The list is named records here, unlike rows in the sticker collection reply, so the
         * reply's key must be records for this list to be filled.
         */
        private List<StickersBean> records;

        private int current;
        private int pages;
        private int size;
        private int total;

        public List<StickersBean> getRecords() {
            return records;
        }

        @Override
        public String toString() {
            // Labels differ from the field names: records prints as items, total as totalCount,
            // current as currentPage and size as pageSize.
            return "Response{" +
                    "items=" + records +
                    ", totalCount=" + total +
                    ", currentPage=" + current +
                    ", pageSize=" + size +
                    ", pages=" + pages +
                    '}';
        }
    }
}
