/*
 * Holds a decoded recall message and how the local user should present it. fromJson parses the
 * BackDelMessage protobuf from a MsgBean's content bytes. For group-mode messages it also resolves
 * the operated member, whether that member is the local user, the operator's role and whether the
 * notice is shown, using the group member table and GroupMsgUtil. obtain builds the same object
 * straight from known values.
 */
package com.owen.im.internal.model.message;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.tool.GroupMsgUtil;
import com.owen.im.proto.message.BackDelMessage;

/**
 * 撤回消息
 */

public class BackMsgContent {

    //需要撤回的消息id
    private String sMsgId;
    /**
     * Set by fromJson only for a group-mode message whose ext is non-empty, or directly by obtain.
     */
    private boolean isGroupOperate;
    private String groupOperatedId;
    private String groupOperatedNick;
    private boolean isSelfBeOperated;//是否被撤回（踢出，被解散）的是自己
    private boolean isSelfRoleOwner;//撤回操作者角色是否是是群主，false是群成员
    /**
     * Whether the recall notice is shown to the local user; fromJson sets it true for every
     * non-group message.
     */
    private boolean isShow;

    /**
     * Returns null after printing the stack trace when any exception escapes, such as an
     * unparsable payload or a GroupMsgUtil failure, so callers must check for null. A non-group
     * message skips every lookup and gets isShow true with all other flags false.
     */
    public static BackMsgContent fromJson(MsgBean msgBean, String selfId, IMCore core) {
        try {
            BackDelMessage backDelMessage = BackDelMessage.parseFrom(msgBean.getContentByte());
            BackMsgContent backMsgContent = new BackMsgContent();
            backMsgContent.setsMsgId(backDelMessage.getSMsgId());
            //群聊模式
            if (msgBean.getMessage_mode() == 1) {
                // In group mode ext carries the operated member's id. An empty ext leaves
                // isGroupOperate false and the id and nick null, but isShow is still computed
                // below.
                String groupOperatedId = backDelMessage.getExt();
                if(!TextUtils.isEmpty(groupOperatedId)){
                    backMsgContent.setGroupOperate(true);
                    backMsgContent.setGroupOperatedId(groupOperatedId);
                    //是否被撤回（踢出，被解散）的是自己
                    if (selfId!=null){
                        // With a null selfId, isSelfBeOperated stays false instead of throwing.
                        backMsgContent.setSelfBeOperated(selfId.equals(groupOperatedId));
                    }
                    try {
                        // If the lookup returns null, the dereference throws and, like any lookup
                        // failure, lands in the catch with an empty nick. An empty in-group
                        // nickname falls back to the sender's nickname.
                        GroupMember dbMember = core.getDbManager().getGroupMemberDao().getMemberInfo(msgBean.getTargetId(), groupOperatedId);
                        backMsgContent.setGroupOperatedNick(TextUtils.isEmpty(dbMember.getNicknameInGroup())?msgBean.getFromNickName():dbMember.getNicknameInGroup());
                    }catch (Exception e){
                        backMsgContent.setGroupOperatedNick("");
                    }
                    // informSwitch 0 marks the operator as owner outright. Any other value asks
                    // GroupMsgUtil whether selfId is an admin of the target group. Example:
                    // informSwitch 2 with ext "u7" takes isSelfRoleOwner from isGroupAdmin, and
                    // isShow becomes false below.
                    if (backDelMessage.getInformSwitch()==0){
                        backMsgContent.setSelfRoleOwner(true);
                    }else {
                        backMsgContent.setSelfRoleOwner(GroupMsgUtil.isGroupAdmin(core, msgBean.getTargetId(), selfId));
                    }
                }
                // This runs for every group-mode message, with or without an operated id.
                // informSwitch 2 always hides the notice; other values defer to isAllowed with the
                // inform uid list and selfId.
                if (backDelMessage.getInformSwitch()==2) {
                    backMsgContent.setShow(false);
                }else{
                    backMsgContent.setShow(GroupMsgUtil.isAllowed(backDelMessage.getInformSwitch(), backDelMessage.getInformUidList(), selfId));
                }
            }else{
                backMsgContent.setShow(true);
            }
            return backMsgContent;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Copies all seven values in without parsing or lookups, so the caller must keep them
     * consistent.
     */
    public static BackMsgContent obtain(String msgId,boolean isGroupOperate,String groupOperatedId,String groupOperatedNick,
                                        boolean isSelfBeOperated,boolean isSelfRoleOwner,boolean isShow){
        BackMsgContent backMsgContent = new BackMsgContent();
        backMsgContent.setsMsgId(msgId);
        backMsgContent.setGroupOperate(isGroupOperate);
        backMsgContent.setGroupOperatedId(groupOperatedId);
        backMsgContent.setGroupOperatedNick(groupOperatedNick);
        backMsgContent.setSelfBeOperated(isSelfBeOperated);
        backMsgContent.setSelfRoleOwner(isSelfRoleOwner);
        backMsgContent.setShow(isShow);
        return backMsgContent;
    }

    public String getGroupOperatedId() {
        return groupOperatedId;
    }

    public String getGroupOperatedNick() {
        return groupOperatedNick;
    }

    public String getsMsgId() {
        return sMsgId;
    }

    public boolean isGroupOperate() {
        return isGroupOperate;
    }

    public boolean isSelfBeOperated() {
        return isSelfBeOperated;
    }

    public boolean isSelfRoleOwner() {
        return isSelfRoleOwner;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setGroupOperate(boolean groupOperate) {
        isGroupOperate = groupOperate;
    }

    public void setGroupOperatedId(String groupOperatedId) {
        this.groupOperatedId = groupOperatedId;
    }

    public void setGroupOperatedNick(String groupOperatedNick) {
        this.groupOperatedNick = groupOperatedNick;
    }

    public void setSelfBeOperated(boolean selfBeOperated) {
        isSelfBeOperated = selfBeOperated;
    }

    public void setSelfRoleOwner(boolean selfRoleOwner) {
        isSelfRoleOwner = selfRoleOwner;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setsMsgId(String sMsgId) {
        this.sMsgId = sMsgId;
    }

    @Override
    public String toString() {
        return "BackMsgContent{" +
                "sMsgId='" + sMsgId + '\'' +
                ", isGroupOperate=" + isGroupOperate +
                ", groupOperatedId='" + groupOperatedId + '\'' +
                ", groupOperatedNick='" + groupOperatedNick + '\'' +
                ", isSelfBeOperated=" + isSelfBeOperated +
                ", isSelfRoleOwner=" + isSelfRoleOwner +
                ", isShow=" + isShow +
                '}';
    }
}
