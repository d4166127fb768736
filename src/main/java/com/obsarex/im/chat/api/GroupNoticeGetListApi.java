/*
 * Pages through a group's notices. groupId, userUid, pageNumber and pageSize are sent as a JSON
 * body to the getApi path, and GroupNoticeListResult models one page of the reply. The result
 * keeps the page list in a field named rows, while its accessors are named getRecords and
 * setRecords. Its remaining fields carry paging counters and flags.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.owen.im.internal.connect.db.model.GroupEntity;

import java.io.Serializable;
import java.util.List;

public class GroupNoticeGetListApi implements IRequestApi, IRequestType {

    private String groupId;
    /**
     * Unset page values stay 0. No bounds are checked here, so zero or negative numbers reach the
     * server as given.
     */
    private int pageNumber;
    private int pageSize;
    private String userUid;
    private String noticeId;


    public GroupNoticeGetListApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupNoticeGetListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GroupNoticeGetListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GroupNoticeGetListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/groupNotice";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Serializable, so a page can pass through Java serialization. Every field also has a setter,
     * so callers can adjust a page after parsing.
     */
    public static class GroupNoticeListResult implements Serializable {

        private int total;
        private int size;
        private int current;
        private boolean searchCount;
        /**
         * pages is not derived from total and size here. For example, total 45 with size 20 is
         * stored as whatever pages value arrives, not computed as 3.
         */
        private int pages;
        /**
         * A field-name-based JSON mapper fills this from the key rows, not records, whatever the
         * accessor names say.
         */
        private List<GroupEntity.GroupNoticeDTO> rows;
        /**
         * Typed with a wildcard, so elements can only be read as Object without a cast.
         */
        private List<?> orders;
        private boolean hitCount;


        public int getCurrent() {
            return current;
        }

        public List<?> getOrders() {
            return orders;
        }

        public int getPages() {
            return pages;
        }

        public List<GroupEntity.GroupNoticeDTO> getRecords() {
            return rows;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHitCount() {
            return hitCount;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<GroupEntity.GroupNoticeDTO> records) {
            this.rows = records;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

}
