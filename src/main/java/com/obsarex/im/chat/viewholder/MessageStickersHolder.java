package com.obsarex.im.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.obsarex.base.view.roundedimageview.RoundedImageView;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageStickersHandler;
import com.obsarex.jimsdk.imageloader.ImageLoader;

/**
 * ViewHolder for sticker messages; the sticker is a single image that takes both click and
 * long-click for its position.
 */
public class MessageStickersHolder extends BaseMessageHolder
{
    public RoundedImageView    image;
    
    public MessageStickersHolder( @NonNull View itemView, boolean isLeft, int type, boolean isGroup)
    {
        super( itemView ,isLeft );
        this.isGroup = isGroup;
        timeHeaderView = itemView.findViewById( R.id.item_message_image_time_tv );
        timeView = itemView.findViewById( R.id.tv_time );
        nicknameView = itemView.findViewById( R.id.item_message_text_nickname_tv );
        roleView = itemView.findViewById( R.id.item_message_text_role );
        roleNameView = itemView.findViewById( R.id.tv_role_name );
        image = itemView.findViewById( R.id.item_message_image_iv );
        avatarView = itemView.findViewById( R.id.item_message_image_avatar );
        statusView = itemView.findViewById( R.id.item_message_text_status_iv );
        
        // A handler is registered once per type and group flag, so only the first holder built for
        // that pair creates one; later holders reuse it.
        if (!MessageHandlerUtils.hasHandler( type ,isGroup )){
            MessageHandlerUtils.registerHandler( type ,new MessageStickersHandler( type ) ,isGroup );
        }
    }
    
    @Override
    public void bindPosition( int position )
    {
        super.bindPosition( position );
        // Listeners are rebound on every bind because a recycled holder may now show a different
        // position.
        bindClick( image ,position );
        bindLongClick( image ,position );
    }
    
    public void loadImage(String path)
    {
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        ImageLoader.getInstance( ).load( path ,false )
                             .placeholder( R.drawable.error_image_icon ).error( R.drawable.error_image_icon )
                             .into( image );
    }
}
