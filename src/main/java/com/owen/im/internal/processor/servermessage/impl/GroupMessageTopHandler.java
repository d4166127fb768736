/*
 * Logs a pushed group pin or unpin event and, when a group id is present, passes it to onGroupTop.
 * A type of 1 is logged as pinned and any other type as unpinned. Only the gid reaches the
 * callback.
 */
package com.owen.im.internal.processor.servermessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.GroupMessageTop;
import com.owen.im.proto.message.IMServerMessage;

public class GroupMessageTopHandler extends BaseSystemMessageHandler {
    @Override
    public void handleServerMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        GroupMessageTop groupMessageTop = iMServerMessage.getGroupMessageTop();
        SDKLogger.i("收到群组置顶消息推送, uid= "+ groupMessageTop.getUid() + ", " +
                "gid= " + groupMessageTop.getGid()+", " +
                "smsgid= "+groupMessageTop.getSMsgId() + ", " +
                "type= "+groupMessageTop.getType()+ ( 1 == groupMessageTop.getType() ? "(置顶)" : "(取消置顶)" ));

        // An empty gid skips the callback; the log line above is written either way.
        if (!TextUtils.isEmpty(groupMessageTop.getGid())) {
            imCore.getEventCallback().onGroupTop(groupMessageTop.getGid());
        }
    }
}
