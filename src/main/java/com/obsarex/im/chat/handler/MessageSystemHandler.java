/*
 * Binds system notices as text. View type 8 gets plain system text, and every other view type gets
 * span text whose clickable part triggers the friend-apply callback. The listener step is left
 * empty.
 */
package com.obsarex.im.chat.handler;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.viewholder.MessageSystemHolder;

public class MessageSystemHandler extends MessageHandler {
    public MessageSystemHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindViewType() {

    }

    @Override
    public void bindContent() {
        if (holder instanceof MessageSystemHolder) {
            MessageSystemHolder systemHolder = (MessageSystemHolder) holder;
            // viewType is fixed at construction, so one handler instance always takes the same
            // branch.
            if (viewType == 8) {
                systemHolder.setMessageText(
                        MessageExtUtils.getSystemText(message, group, true));
            } else {
                // A new span is created on each bind. It reads friendApplyCallback from this
                // handler at click time, not at bind time.
                systemHolder.setMessageText(
                        MessageExtUtils.getSystemSpanText(
                                message,
                                group,
                                true,
                                new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // Draws the clickable part in the primary color with no
                                        // underline or shadow, replacing what the superclass set
                                        // just before.
                                        ds.setColor(ColorUtils.getColor(R.color.colorPrimary));
                                        ds.setUnderlineText(false);
                                        ds.clearShadowLayer();
                                    }

                                    @Override
                                    public void onClick(@NonNull View view) {
                                        // Clicks do nothing while no callback is set.
                                        if(friendApplyCallback != null){
                                            friendApplyCallback.onApply();
                                        }
                                    }
                                }));
            }
        }
    }
}
