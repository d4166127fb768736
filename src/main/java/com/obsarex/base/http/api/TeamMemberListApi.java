/*
 * Asks for one page of a team's members by posting teamId, pageNumber and pageSize as JSON to the
 * path in Api.teamMemberList. The reply maps onto TeamMemberListResult, which has the same page
 * counters as the team list reply plus a list of RecordsBean entries. Each RecordsBean carries one
 * member's uid, join time, avatar, nickname and two last-seen values. All three classes hold only
 * fields and accessors, with no paging logic in this file.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;
import java.util.List;

public class TeamMemberListApi implements IRequestType, IRequestApi {


    /**
     * Selects which team's members are listed; stays null until setTeamId is called, while the two
     * page values default to 0.
     */
    private String teamId;
    private int pageNumber;
    private int pageSize;


    public TeamMemberListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public TeamMemberListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public TeamMemberListApi setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.teamMemberList;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }



    /**
     * Has the same paging fields as the team list reply, but records is typed to the nested
     * RecordsBean instead of a shared model class.
     */
    public static class TeamMemberListResult implements Serializable {


        private int total;
        private int pages;
        private int size;
        private int current;
        private boolean searchCount;
        /**
         * A list of unknown element type, so its items can be used only through casts.
         */
        private List<?> orders;
        private List<RecordsBean> records;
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

        public List<RecordsBean> getRecords() {
            return records;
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

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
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

        /**
         * One member row. Every field is a reference type, so a missing value reads null rather
         * than 0.
         */
        public static class RecordsBean implements Serializable {

            private String userUid;
            /**
             * Kept as a string exactly as received; no date parsing happens here.
             */
            private String joinTime;
            private String avatar;
            private String nickname;
            /**
             * A Long, not a long, so an absent value stays null instead of becoming 0;
             * auto-unboxing a null here throws a NullPointerException, so a null check must come
             * before any numeric use.
             */
            private Long latestOfflineTime;
            /**
             * A second last-seen value held as a string, separate from latestOfflineTime; setting
             * one leaves the other unchanged.
             */
            private String lastLineTime;

            public String getAvatar() {
                return avatar;
            }

            public String getJoinTime() {
                return joinTime;
            }

            public String getLastLineTime() {
                return lastLineTime;
            }

            public Long getLatestOfflineTime() {
                return latestOfflineTime;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserUid() {
                return userUid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }

            public void setLastLineTime(String lastLineTime) {
                this.lastLineTime = lastLineTime;
            }

            public void setLatestOfflineTime(Long latestOfflineTime) {
                this.latestOfflineTime = latestOfflineTime;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUserUid(String userUid) {
                this.userUid = userUid;
            }
        }


    }
}
