package com.obsarex.im.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.view.roundedimageview.RoundedImageView;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageVideoHandler;

/**
 * ViewHolder for video messages; it shows a cover image, a mask and the duration text.
 */
public class MessageVideoHolder extends BaseMessageHolder
{
    public RoundedImageView coverImage;
    public View             coverMask;
    public TextView         durationView;
    
    public MessageVideoHolder( @NonNull View itemView, boolean isLeft, int type, boolean isGroup )
    {
        super( itemView ,isLeft );
        this.isGroup = isGroup;
        timeHeaderView = itemView.findViewById( R.id.item_message_video_time_tv );
        timeView = itemView.findViewById( R.id.tv_time );
        nicknameView = itemView.findViewById( R.id.item_message_text_nickname_tv );
        roleView = itemView.findViewById( R.id.item_message_text_role );
        roleNameView = itemView.findViewById( R.id.tv_role_name );
        coverImage = itemView.findViewById( R.id.item_message_video_iv );
        coverMask = itemView.findViewById( R.id.item_message_video_iv_mask );
        avatarView = itemView.findViewById( R.id.item_message_video_avatar );
        durationView = itemView.findViewById( R.id.item_message_video_duration_tv );
        statusView = itemView.findViewById( R.id.item_message_text_status_iv );
    
        // Registers the handler only when none exists for this type and group flag.
        if (!MessageHandlerUtils.hasHandler( type ,isGroup )){
            MessageHandlerUtils.registerHandler( type ,new MessageVideoHandler( type ) ,isGroup );
        }
    }
    
    /**
     * Loads the cover at the given size. A width or height that is zero or negative falls back to
     * defaultImageSize, so missing sizes still give a visible box. For example, width 0 and height
     * 300 become defaultImageSize × 300.
     */
    public void loadCover( String url ,float width ,float height, boolean isLeft )
    {
        loadMediaImage( url ,coverImage ,coverMask
                        ,(width>0?width:defaultImageSize)
                        , (height>0?height:defaultImageSize)
                        ,isLeft);
    }
    
    public void setDuration( String duration )
    {
        durationView.setText( duration );
    }
    
    @Override
    public void bindPosition( int position )
    {
        super.bindPosition( position );
        // Click and long-click are bound to the cover, not the whole row.
        bindClick( coverImage ,position );
        bindLongClick( coverImage ,position );
    }
}
