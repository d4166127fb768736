/*
 * Binds a sticker message row. The constructor looks up the shared bubble views plus one rounded
 * image, and registers a MessageStickersHandler for this type and chat kind only if none exists
 * yet. bindListeners adds click and long-click on the image on top of the base listeners.
 * loadImage fills that image from a path through ImageLoader.
 */
package com.obsarex.im.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.obsarex.base.view.roundedimageview.RoundedImageView;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageStickersHandler;
import com.obsarex.jimsdk.imageloader.ImageLoader;

public class MessageStickersHolder extends BaseMessageHolder
{
    public RoundedImageView    image;
    
    public MessageStickersHolder( @NonNull View itemView, boolean isLeft, int type, boolean isGroup)
    {
        super( itemView ,isLeft );
        // Selection is enabled only for group chats; isGroup also keys the handler registration
        // below.
        this.selectable = isGroup;
        timeText = itemView.findViewById( R.id.item_message_image_time_tv );
        dateText = itemView.findViewById( R.id.tv_time );
        subText = itemView.findViewById( R.id.item_message_text_nickname_tv );
        roleText = itemView.findViewById( R.id.item_message_text_role );
        bannerText = itemView.findViewById( R.id.tv_role_name );
        image = itemView.findViewById( R.id.item_message_image_iv );
        avatarImage = itemView.findViewById( R.id.item_message_image_avatar );
        statusImage = itemView.findViewById( R.id.item_message_text_status_iv );
        
        if (!MessageHandlerUtils.containsHandler( type ,isGroup )){
            MessageHandlerUtils.registerHandler( type ,new MessageStickersHandler( type ) ,isGroup );
        }
    }
    
    @Override
    public void bindListeners( int position )
    {
        super.bindListeners( position );
        bindItemClick( image ,position );
        bindItemLongClick( image ,position );
    }
    
    public void loadImage(String path)
    {
        // The same error drawable is used both as placeholder and as error image, so the box shows
        // it while loading and again if loading fails.
        ImageLoader.getInstance( ).loadUrlWithConvert( path ,false )
                             .setPlaceholderRes( R.drawable.error_image_icon ).setErrorRes( R.drawable.error_image_icon )
                             .into( image );
    }
}
