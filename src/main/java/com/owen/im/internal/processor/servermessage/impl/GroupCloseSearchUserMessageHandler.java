/*
 * Stores a group's close-search-user setting and reports the group that the DAO returns to
 * onGroupUpdated.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.GroupCloseSearchUserMessage;
import com.owen.im.proto.message.IMServerMessage;

public class GroupCloseSearchUserMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        GroupCloseSearchUserMessage groupCloseSearchUserMessage = iMServerMessage.getGroupCloseSearchUserMessage();
        // The stored boolean is true only when closeSearchUser is 0; for example, 1 gives false.
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao()
                .updateCloseSearch(groupCloseSearchUserMessage.getGId(), groupCloseSearchUserMessage.getCloseSearchUser() == 0);
        imCore.getEventCallback().onGroupUpdated(groupEntity);
    }
}
