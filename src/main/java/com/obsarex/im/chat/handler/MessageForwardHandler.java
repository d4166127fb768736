/*
 * Binds a merged-forward message as a title plus content lines from MessageExtUtils. In a preview
 * of a nested forward, a text holder shows a fixed tip string instead.
 */
package com.obsarex.im.chat.handler;

import android.util.Pair;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.viewholder.MessageForwardHolder;
import com.obsarex.im.chat.viewholder.MessageTextHolder;

import java.util.List;

public class MessageForwardHandler extends MessageHandler {
    public MessageForwardHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        // All three conditions must hold for the tip. Outside preview, outside nesting, or with a
        // non-text holder, the forward binding below runs.
        if (preview && nestedForward && holder instanceof MessageTextHolder) {
            MessageTextHolder textHolder = (MessageTextHolder) holder;
            textHolder.setContentString(StringUtils.getString(R.string.chat_message_forward_tips_max_layer));
            // Status 0 goes with the tip, the same status the text handler sets in preview.
            textHolder.setStatus(0);
            return;
        }
        if (holder instanceof MessageForwardHolder) {
            MessageForwardHolder forwardHolder = (MessageForwardHolder) holder;
            Pair<String, List<String>> forwardInfo = MessageExtUtils.getForwardInfo(message);
            forwardHolder.setTitle(forwardInfo.first);
            forwardHolder.setContentLines(forwardInfo.second);
        }
    }
}
