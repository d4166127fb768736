/*
 * Holds one team's data as read from a response, with getters only and no setters, so its values
 * come from deserialization by field name. It is Serializable so it can be written with Java
 * serialization.
 */
package com.obsarex.base.http.model;

import java.io.Serializable;

/**
 * A team of the user: name, invite code and link, and how many joined by its invitations.
 */
public class TeamInfoModel implements Serializable {
    private String teamId;
    private String teamName;
    private String inviteCode;
    /**
     * An int flag, not a boolean; nothing here gives its values a meaning.
     */
    private int isDefaultTeam;
    /**
     * A String passed on as received; it is not parsed here.
     */
    private String registerHtml;
    private int totalInviteNum;
    private int todayInviteNum;
    private int yesterdayInviteNum;
    private int mouthInviteCount;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsDefaultTeam() {
        return isDefaultTeam;
    }

    public String getRegisterHtml() {
        return registerHtml;
    }

    public int getTotalInviteNum() {
        return totalInviteNum;
    }

    public int getTodayInviteNum() {
        return todayInviteNum;
    }

    public int getYesterdayInviteNum() {
        return yesterdayInviteNum;
    }

    public int getMouthInviteCount() {
        return mouthInviteCount;
    }
}
