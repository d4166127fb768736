/*
 * Builds text message content (type 0) as a Gson JSON of TextMsgContent for both plain and @
 * messages. Line endings are normalized, and an @ map of user id to nickname is attached, with
 * "{}" for plain text. applyTranslation then adds an optional translation.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.AtInfo;
import com.owen.im.proto.message.AtMessage;
import com.owen.im.proto.message.IMChatMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextMessageParser extends BaseMessageParser {
    

    @Override
    public void fillMessageFields(MsgBean messageBean, IMCore imCore, IMChatMessage imMessage) {
        

        messageBean.setMessageType(0);
        
        if (imMessage.getMType() == IMChatMessage.MessageType.AtMessage) {
            TextMsgContent messageContent = new TextMsgContent();
            AtMessage atMessage = imMessage.getAtMessage();
            List<AtInfo> atInfoList = atMessage.getAtInfoList();
            Map<String, String> atInfoMap = new HashMap<>();
            // If a user id appears twice, the map keeps the nickname from its last entry.
            for (AtInfo atInfo : atInfoList) {
                atInfoMap.put(atInfo.getUId(), atInfo.getUNick());
            }
            
            String messageText = atMessage.getContent();
            // CRLF must be replaced before a lone CR, or each CRLF pair would turn into two
            // newlines. With this order, "a CRLF b CR c" becomes "a LF b LF c".
            messageText = messageText.replace("\r\n", "\n").replace("\r", "\n");
            messageContent.setContent(messageText);
            
            String atInfoListOriginStr = new Gson().toJson(atInfoMap);
            messageContent.setAtInfo(atInfoListOriginStr);
            
            applyTranslation(messageBean, messageContent, atMessage.getTranslate());
            
            String originString = new Gson().toJson(messageContent);
            messageBean.setContent(originString);
        } else {
            String str = imMessage.getTextMessage().getContent();
            
            String messageText = str.replace("\r\n", "\n").replace("\r", "\n");
            TextMsgContent messageContent = new TextMsgContent();
            messageContent.setContent(messageText);
            messageContent.setAtInfo("{}");
            applyTranslation(messageBean, messageContent, imMessage.getTextMessage().getTranslate());
            String originString = new Gson().toJson(messageContent);
            messageBean.setContent(originString);
        }
        messageBean.setIsRead(1);
        // The referenced message id is copied for both plain and @ messages.
        messageBean.setQuoteID(imMessage.getReferenceMsgId());
    }

    /**
     * An empty or null translation is stored as "" with status 0. Otherwise the normalized
     * translation is stored with status 2. For messages not sent by the current user (isMeSend as
     * already set on messageBean), it also replaces content, so the original text no longer
     * appears in the JSON.
     */
    public final void applyTranslation(MsgBean messageBean, TextMsgContent messageContent, String translate) {
        if (TextUtils.isEmpty(translate)) {
            messageContent.setTranslate("");
            messageBean.setTranslateStatus(0);
            return;
        }

        String translateText = translate.replace("\r\n", "\n").replace("\r", "\n");
        messageContent.setTranslate(translateText);
        messageBean.setTranslateStatus(2);
        if (!messageBean.isMeSend()) {
            messageContent.setContent(translateText);
        }
    }
}
