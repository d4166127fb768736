/*
 * Request for one month of sign-ins of a user, sent with a JSON body of uid, year and month; the
 * reply lists each sign-in with its points and gives the month's total as text.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Lists the sign-ins of one month (year and month as decimal text, month 1-based) and the points they earned.
 */
public class SignInGetRecordApi implements IRequestApi, IRequestType {

    /**
     * Uid, year and month, set through chained setters; a month like 3 is sent as "3".
     */
    private String userUid;
    private String year;
    private String month;

    public SignInGetRecordApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SignInGetRecordApi setYear(String year) {
        this.year = year;
        return this;
    }

    public SignInGetRecordApi setMonth(String month) {
        this.month = month;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/signIn/record";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Records of the month and their total points, the total as text.
     */
    public static class Response {
        private List<RecordEntity> records;
        private String totalPoints;

        /**
         * Null when the reply has no records.
         */
        public List<RecordEntity> getRecords() {
            return records;
        }

        public String getTotalPoints() {
            return totalPoints;
        }
    }

    /**
     * One sign-in: its time, creation time and the point amounts as the server sends them.
     */
    public static class RecordEntity {
        /**
         * Both times are longs; zero when a reply leaves them out.
         */
        private long signInTime;
        private long createTime;
        /**
         * Points of the sign-in, its bonus points and its total, each as sent.
         */
        private long point;
        private long bonusPoint;
        private long totalPoint;

        public long getSignInTime() {
            return signInTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getPoint() {
            return point;
        }

        public long getBonusPoint() {
            return bonusPoint;
        }

        public long getTotalPoint() {
            return totalPoint;
        }
    }
}
