/*
 * Minimal message row holder that binds only the time text. It registers a
 * MessageNotSupportHandler under type -1, once per chat kind. bindMessage and onTextReceived have
 * empty bodies, so everything the row shows comes from its layout.
 */
package com.obsarex.im.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageNotSupportHandler;
import com.obsarex.jimsdk.jetim.model.MessageModel;

public class MessageNotSupportHolder extends BaseMessageHolder {


    public MessageNotSupportHolder(@NonNull View itemView, boolean self, boolean isGroup) {
        super(itemView, self);
        this.selectable = isGroup;
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);

        if(!MessageHandlerUtils.containsHandler(-1,isGroup)){
            MessageHandlerUtils.registerHandler(-1,new MessageNotSupportHandler(-1),isGroup);
        }
    }

    public void bindMessage(MessageModel event, boolean isLast) {

    }

    public void onTextReceived(String text) {

    }


}
