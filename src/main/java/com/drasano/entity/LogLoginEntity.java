/*
 * Holds user id, name and organisation set through setters; unlike the log records it has no base
 * class and no timestamp.
 */
package com.drasano.entity;

public class LogLoginEntity {
    private String userId;
    private String userName;
    private String orgName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
