/*
 * Binds a video message row: a rounded cover image with a mask over it and a duration label, on
 * top of the shared bubble views. The constructor registers a MessageVideoHandler for the type and
 * chat kind if none exists. loadCover passes the URL, both views and the resolved size to the
 * inherited setMediaImage. setDuration writes the label text as given, and bindListeners makes the
 * cover clickable and long-clickable.
 */
package com.obsarex.im.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.view.roundedimageview.RoundedImageView;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageVideoHandler;

public class MessageVideoHolder extends BaseMessageHolder
{
    public RoundedImageView coverImage;
    public View             coverMask;
    public TextView         durationView;
    
    public MessageVideoHolder( @NonNull View itemView, boolean isLeft, int type, boolean isGroup )
    {
        super( itemView ,isLeft );
        this.selectable = isGroup;
        timeText = itemView.findViewById( R.id.item_message_video_time_tv );
        dateText = itemView.findViewById( R.id.tv_time );
        subText = itemView.findViewById( R.id.item_message_text_nickname_tv );
        roleText = itemView.findViewById( R.id.item_message_text_role );
        bannerText = itemView.findViewById( R.id.tv_role_name );
        coverImage = itemView.findViewById( R.id.item_message_video_iv );
        coverMask = itemView.findViewById( R.id.item_message_video_iv_mask );
        avatarImage = itemView.findViewById( R.id.item_message_video_avatar );
        durationView = itemView.findViewById( R.id.item_message_video_duration_tv );
        statusImage = itemView.findViewById( R.id.item_message_text_status_iv );
    
        if (!MessageHandlerUtils.containsHandler( type ,isGroup )){
            MessageHandlerUtils.registerHandler( type ,new MessageVideoHandler( type ) ,isGroup );
        }
    }
    
    /**
     * Loads the cover at the given size. A width or height that is zero or negative falls back to
     * maxBubbleWidth, so missing sizes still give a visible box. For example, width 0 and height
     * 300 become maxBubbleWidth × 300.
     */
    public void loadCover( String url ,float width ,float height, boolean isLeft )
    {
        // The isLeft passed on here is the method's own parameter, not the value given to the
        // constructor, so the two can differ.
        setMediaImage( url ,coverImage ,coverMask
                        ,(width>0?width:maxBubbleWidth)
                        , (height>0?height:maxBubbleWidth)
                        ,isLeft);
    }
    
    public void setDuration( String duration )
    {
        // The string is shown unchanged; formatting the duration is left to the caller.
        durationView.setText( duration );
    }
    
    @Override
    public void bindListeners( int position )
    {
        super.bindListeners( position );
        // Beyond the base listeners, the cover image is the only view given item click and
        // long-click.
        bindItemClick( coverImage ,position );
        bindItemLongClick( coverImage ,position );
    }
}
