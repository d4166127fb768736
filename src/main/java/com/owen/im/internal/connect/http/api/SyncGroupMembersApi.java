/*
 * Builds a paged request for group members and defines the page reply. The constructor fixes the
 * path and JSON type. Chained setters add the group id, user uid, page number, page size and
 * lastSyncTime. Response holds paging counters and a list of GroupMember records typed with the
 * local db model class, so each page arrives as that model.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

import java.util.List;

/**
 * @name：SyncGroupMembersApi
 * @describe:群成员
 **/
public class SyncGroupMembersApi extends RequestParams {
    public SyncGroupMembersApi() {
        setPath("/biz/groupMember/syncGroupMembersPage");
        setParaType(ParamType.JSON);
    }

    public SyncGroupMembersApi setGroupId(String groupId) {
        addParam("groupId", groupId);
        return this;
    }

    /**
     * Takes a boxed Long, so a caller may pass null, and that value goes to addParam unchanged.
     */
    public SyncGroupMembersApi setLastSyncTime(Long lastSyncTime) {
        addParam("lastSyncTime", lastSyncTime);
        return this;
    }
  
    /**
     * pageNumber and pageSize are plain ints added as given; no range check is made here, so 0 or
     * negative values reach the request.
     */
    public SyncGroupMembersApi setPageNumber(int pageNumber) {
        addParam("pageNumber", pageNumber);
        return this;
    }

    public SyncGroupMembersApi setPageSize(int pageSize) {
        addParam("pageSize", pageSize);
        return this;
    }

    /** 用户uid */
    public SyncGroupMembersApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }


    public static class Response {
        /**
         * Paging counters: none is computed here, each holds only what a setter assigned, and 0
         * otherwise.
         */
        private int current;
        private int pages;
        private int total;
        private int size;
        /**
         * Null when unset; the getter returns the stored list itself.
         */
        private List<GroupMember> records;


        public int getCurrent() {
            return this.current;
        }

        public int getPages() {
            return this.pages;
        }

        public List<GroupMember> getRecords() {
            return this.records;
        }

        public int getSize() {
            return this.size;
        }

        public int getTotal() {
            return this.total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<GroupMember> records) {
            this.records = records;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            // The string labels records, total, current and size as items, totalCount, currentPage
            // and pageSize, so log output does not match the field names.
            return "Response{" +
                    "items=" + this.records +
                    ", totalCount=" + this.total +
                    ", currentPage=" + this.current +
                    ", pageSize=" + this.size +
                    ", pages=" + this.pages +
                    '}';
        }
    }
}
