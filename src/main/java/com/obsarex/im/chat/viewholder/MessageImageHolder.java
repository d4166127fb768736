/*
 * Shows an image message. The constructor binds the standard row views plus the image view, and
 * registers a MessageImageHandler for the type and chat kind if none exists yet. Taps and long
 * presses are both bound on the image. loadImage draws the image through setMessageImage, sized to
 * the message or to the bubble maximum.
 */
package com.obsarex.im.chat.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageImageHandler;

public class MessageImageHolder extends BaseMessageHolder {
    public ImageView imageView;

    public MessageImageHolder(@NonNull View itemView, boolean self,int type,boolean isGroup) {
        super(itemView,self);
        this.selectable = isGroup;
        timeText = itemView.findViewById(R.id.item_message_image_time_tv);
        dateText = itemView.findViewById(R.id.tv_time);
        subText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleText = itemView.findViewById(R.id.item_message_text_role);
        bannerText = itemView.findViewById(R.id.tv_role_name);
        imageView = itemView.findViewById(R.id.item_message_image_iv);
        avatarImage = itemView.findViewById(R.id.item_message_image_avatar);
        statusImage = itemView.findViewById(R.id.item_message_text_status_iv);

        if (!MessageHandlerUtils.containsHandler(type, isGroup)){
            MessageHandlerUtils.registerHandler(type,new MessageImageHandler(type), isGroup);
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        // The image is the target for both the tap and the long press at this position.
        bindItemClick(imageView, position);
        bindItemLongClick(imageView, position);
    }

    /**
     * 加载图片
     */
    public void loadImage(String path, float width, float height, boolean isGif){
        // A width or height of zero or less falls back to maxBubbleWidth; for example, width 0 and
        // height 300 is drawn as maxBubbleWidth by 300. The dp_8 dimension is passed as the corner
        // radius.
        setMessageImage(path, imageView, null,
                width > 0 ? width : maxBubbleWidth, height > 0 ? height : maxBubbleWidth, isGif,
                Utils.getApp().getResources().getDimension(R.dimen.dp_8));
    }


}
