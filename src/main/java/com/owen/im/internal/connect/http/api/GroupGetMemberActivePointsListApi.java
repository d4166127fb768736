/*
 * Builds a JSON-typed request for /biz/groupMember/activity/page, taking a group id, a long
 * lastSyncTime and two paging ints through addParam. It also defines a paged Response. Response
 * holds the page counters and a list of Records, each pairing a member uid with two long scores.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

import java.util.List;

public class GroupGetMemberActivePointsListApi extends RequestParams {

    /**
     * A public string constant ending in an underscore. Nothing in this class reads it.
     */
    public static final String KEY_GROUP_MEMBER_ACTIVITY = "GroupMemberListActivity_";
    public GroupGetMemberActivePointsListApi() {
        setPath("/biz/groupMember/activity/page");
        setParaType(ParamType.JSON);
    }

    public GroupGetMemberActivePointsListApi setGroupId(String groupId) {
        addParam("groupId", groupId);
        return this;
    }

    /**
     * Passed to addParam as a long, so values beyond the int range are kept intact.
     */
    public GroupGetMemberActivePointsListApi setLastSyncTime(long lastSyncTime) {
        addParam("lastSyncTime", lastSyncTime);
        return this;
    }

    public GroupGetMemberActivePointsListApi setPageNumber(int pageNumber) {
        addParam("pageNumber", pageNumber);
        return this;
    }

    public GroupGetMemberActivePointsListApi setPageSize(int pageSize) {
        addParam("pageSize", pageSize);
        return this;
    }

    /**
     * The paging metadata is four ints: currentPage, pages, pageSize and totalCount. None of them
     * are checked against each other or against the size of the records list.
     */
    public static class Response {
        private int currentPage;
        private List<Records> records;
        private int pages;
        private int pageSize;
        private int totalCount;

        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * The accessors are named items while the field is named records, so bean-style access
         * sees a property called items. Returns the stored list reference, which is null until
         * set.
         */
        public List<Records> getItems() {
            return records;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setItems(List<Records> records) {
            this.records = records;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Both scores are longs and read 0 until set; memberUid is null until set.
         */
        public static class Records {
            private long activityScore;
            private long dailyScore;

            private String memberUid;

            public long getActivityScore() {
                return activityScore;
            }

            public long getDailyScore() {
                return dailyScore;
            }

            public String getMemberUid() {
                return memberUid;
            }

            public void setActivityScore(long activityScore) {
                this.activityScore = activityScore;
            }

            public void setDailyScore(long dailyScore) {
                this.dailyScore = dailyScore;
            }

            public void setMemberUid(String memberUid) {
                this.memberUid = memberUid;
            }

            @Override
            public String toString() {
                return "Records{" +
                        "activityScore=" + activityScore +
                        ", dailyScore=" + dailyScore +
                        ", memberUid='" + memberUid + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // Labels the list items to match the accessor names, and prints it through each
            // Records entry's own toString.
            return "Response{" +
                    "items=" + records +
                    ", totalCount=" + totalCount +
                    ", currentPage=" + currentPage +
                    ", pageSize=" + pageSize +
                    ", pages=" + pages +
                    '}';
        }
    }
}
