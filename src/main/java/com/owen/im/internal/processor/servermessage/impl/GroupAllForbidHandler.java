/*
 * Deletes locally stored messages from a set of group members, then refreshes that group's
 * conversation. It returns early on an empty gid, an empty uid list or a null message DAO. After
 * the forced delete, the callback receives the same uid array. If a conversation for the gid
 * exists, its last message is recomputed and change type 3 is sent.
 */
package com.owen.im.internal.processor.servermessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.GroupAllForbidMessage;
import com.owen.im.proto.message.IMServerMessage;

public class GroupAllForbidHandler implements SystemMessageService {

    @Override
    public void handleMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        GroupAllForbidMessage groupAllForbidMessage = iMServerMessage.getGroupAllForbidMessage();
        if(TextUtils.isEmpty(groupAllForbidMessage.getGid()) || groupAllForbidMessage.getUidList().isEmpty()){
            return;
        }
        // A null DAO ends handling before any deletion or callback.
        if(imCore.getDbManager().getMessageDao() == null){
            return;
        }
        // The same array goes to both the delete call and the callback, so both see the same uids.
        String[] muteUserArray = groupAllForbidMessage.getUidList().toArray(new String[0]);
        imCore.getDbManager().getMessageDao().deleteGroupUserMsgForce(groupAllForbidMessage.getGid(),muteUserArray);
        //通知业务层群禁言了
        imCore.getEventCallback().onGroupMemberMessagesDeleted(muteUserArray);
        //强制会话列表上屏
        ConversationEntity conversationEntity = imCore.getDbManager().getConversationDao().getConversation(groupAllForbidMessage.getGid());
        if(conversationEntity != null){
            // The last message is recomputed after the delete, since the removed messages may
            // include the one the conversation showed.
            imCore.getDbManager().refreshConversationLastMsg(conversationEntity);
            imCore.getConversationCallback().onConversationChanged(3,conversationEntity);
        }
    }
}
