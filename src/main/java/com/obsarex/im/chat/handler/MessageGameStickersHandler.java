/*
 * Binds a game sticker message and announces its animation once per client sequence. A set of
 * already-announced sequences is kept on the handler, so the game listener and the count listener
 * fire only the first time a sequence is bound. Later binds still call playStickerAnimation but
 * skip both listeners.
 */
package com.obsarex.im.chat.handler;

import com.obsarex.im.chat.viewholder.MessageGameStickersHolder;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgGameStickersContent;

import java.util.HashSet;

public class MessageGameStickersHandler extends MessageHandler {
    public MessageGameStickersHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if (holder instanceof MessageGameStickersHolder) {
            MessageGameStickersHolder stickersHolder = (MessageGameStickersHolder) holder;
            // The cast requires a MsgGameStickersContent or null. With null content and outside
            // preview, only the tag is bound.
            MsgGameStickersContent content = (MsgGameStickersContent) message.getMessageTypeBaseModel();
            stickersHolder.getStickerImage().setTag(message.getClientSeq());
            // Preview shows the sticker content directly and never touches the animation set or
            // the listeners.
            if (preview) {
                stickersHolder.setStickerContent(content, message.getClientSeq());
                return;
            }
            // The set is created here only when none was supplied through setAnimatedSeqs, so
            // tracking then covers only this handler instance.
            if (animatedSeqs == null) {
                animatedSeqs = new HashSet<>();
            }
            // An ext of "1" takes the static path, with no animation and no listener calls.
            if (content != null && "1".equals(content.getExt())) {
                stickersHolder.setStickerContent(content, message.getClientSeq());
            } else if (content != null) {
                // A sequence is recorded only while a game listener is set. For example, binding
                // seq "42" twice calls onGameMsg once.
                if (gameMsgListener != null && !animatedSeqs.contains(message.getClientSeq())) {
                    animatedSeqs.add(message.getClientSeq());
                    gameMsgListener.onGameMsg(message.getClientSeq(), message);
                    if(gameStickersListener != null){
                        gameStickersListener.onAnimationNumChanged(animatedSeqs);
                    }
                }
                stickersHolder.playStickerAnimation(content.getType(), message.getClientSeq());
            }
        }
    }
}
