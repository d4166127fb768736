/*
 * Shows a system notice as text in one TextView with tappable links. The constructor registers a
 * MessageSystemHandler for the type and chat kind the first time a holder is built. Both
 * send-status methods have empty bodies, so this row never reacts to send-status updates.
 */
package com.obsarex.im.chat.viewholder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageSystemHandler;
import com.obsarex.jimsdk.jetim.model.MessageModel;

public class MessageSystemHolder extends BaseMessageHolder
{
    public TextView  textView;
    
    public MessageSystemHolder( @NonNull View itemView, boolean isLeft, int type , boolean isGroup)
    {
        super( itemView ,isLeft );
        this.selectable = isGroup;
        timeText = itemView.findViewById( R.id.item_message_text_time_tv );
        textView = itemView.findViewById( R.id.textView );
        // LinkMovementMethod makes clickable spans in the text respond to taps.
        textView.setMovementMethod( LinkMovementMethod.getInstance() );
    
        if (!MessageHandlerUtils.containsHandler( type ,isGroup )){
            MessageHandlerUtils.registerHandler( type ,new MessageSystemHandler( type ) ,isGroup );
        }
    }
    
    @Override
    public void updateSendStatus( MessageModel item, boolean isSendByMe )
    {
        
    }
    
    /**
     * This overload, keyed by client id, also does nothing.
     */
    public void updateSendStatus( String clientId )
    {
        
    }
    
    public void setMessageText(CharSequence txt){
        textView.setText( txt );
    }
}
