/*
 * Applies a read-tag change pushed for a conversation, keyed by peer uid. The conversation DAO
 * writes the tag and returns the updated entity; when it returns null, nothing else happens. When
 * the new tag is 0, the conversation's current last message id is recorded in a JSON map from peer
 * uid to message id, kept in MMKV under "readTag". The conversation listener is then told with
 * change type 1.
 */
package com.owen.im.internal.processor.servermessage.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.DialogReadTagChangeEventMessage;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.utils.MMKVUtil;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class DialogReadTagChangeEventMessageHandler implements SystemMessageService {

    @Override
    public void handleMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        DialogReadTagChangeEventMessage dialogReadTagChangeEventMessage =
                iMServerMessage.getDialogReadTagChangeEventMessage();

        int tag = dialogReadTagChangeEventMessage.getReadTag();
        String peerId = dialogReadTagChangeEventMessage.getPeerUid();
        ConversationEntity conversationEntity =
                imCore.getDbManager().getConversationDao().updateReadTag(peerId,tag);
        if(conversationEntity != null){
            if(0 == tag){
                //记录该会话当前最后一条消息的ID
                MMKV mmkv = MMKVUtil.getInstance();
                // The whole map is read, one entry is added or overwritten, and the map is written
                // back; an empty or absent value starts from an empty HashMap.
                String readTagJson = mmkv.getString("readTag", "");
                Map<String, String> readTagMap = new HashMap<>();
                if (!TextUtils.isEmpty(readTagJson)) {
                    readTagMap = GsonFactory.getSingletonGson().fromJson(readTagJson, new TypeToken<Map<String, String>>() {
                    }.getType());
                }
                // A null or empty last message id is stored as "", so the peer still gets an
                // entry; a peer that is already present is overwritten.
                readTagMap.put(conversationEntity.getPeerUid(),TextUtils.isEmpty(conversationEntity.getLastMsgId()) ? "" : conversationEntity.getLastMsgId());
                MMKVUtil.getInstance().putString("readTag", GsonFactory.getSingletonGson().toJson(readTagMap));
            }
            // Fires for any non-null entity, whatever the tag value.
            imCore.getConversationCallback().onConversationChanged(1,conversationEntity);
        }
    }
}
