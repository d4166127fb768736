/*
 * Binds a voice message row: a click area, a voice icon animated by frame drawables, a duration
 * label and an unread marker, with the facing direction taken from the constructor's isLeft.
 * updatePlaying takes the playback state. It resets the icon to a still frame for the sender side,
 * then starts or stops the frame animation through startVoiceAnimation and stopVoiceAnimation,
 * which share the voiceAnimation field. The constructor also registers a MessageVoiceHandler once
 * per type and chat kind.
 */
package com.obsarex.im.chat.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ResourceUtils;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageVoiceHandler;
import com.obsarex.im.chat.view.audio.AudioPlayingView;

/**
 * 语音消息 ViewHolder
 */
public class MessageVoiceHolder extends BaseMessageHolder
{
    public View     clickArea;
    public ImageView voiceIcon;
    public AudioPlayingView playingView;
    public TextView lengthView;
    public View     unreadIcon;
    /**
     * Holds the drawable last loaded by startVoiceAnimation, so stopVoiceAnimation can stop that
     * same instance.
     */
    public AnimationDrawable voiceAnimation;
    /** Sent by me: the voice frames face right. */
    public boolean isSelf;
    
    public MessageVoiceHolder( @NonNull View itemView, boolean isLeft ,int type ,boolean isGroup)
    {
        super( itemView ,isLeft );
        // A right-side row counts as sent by me, which picks the right-facing frames.
        this.isSelf = !isLeft;
        this.selectable = isGroup;
        timeText = itemView.findViewById( R.id.item_message_text_time_tv );
        dateText = itemView.findViewById( R.id.tv_time );
        subText = itemView.findViewById( R.id.item_message_text_nickname_tv );
        roleText = itemView.findViewById( R.id.item_message_text_role );
        bannerText = itemView.findViewById( R.id.tv_role_name );
        avatarImage = itemView.findViewById( R.id.item_message_text_avatar );
        statusImage = itemView.findViewById( R.id.item_message_text_status_iv );
        clickArea = itemView.findViewById( R.id.area_long_click );
        voiceIcon = itemView.findViewById( R.id.item_image_icon );
        playingView = itemView.findViewById(R.id.item_message_voice);
        lengthView = itemView.findViewById( R.id.item_audio_length );
        unreadIcon = itemView.findViewById( R.id.item_unread_icon );
    
        if (!MessageHandlerUtils.containsHandler( type ,isGroup )){
            MessageHandlerUtils.registerHandler( type ,new MessageVoiceHandler( type ) ,isGroup );
        }
    }
    
    /**
     * 是否显示未读标记
     */
    public void setUnreadVisible( boolean isVisible )
    {
        // INVISIBLE rather than GONE keeps the marker's space, so hiding it does not shift the
        // row.
        if (unreadIcon != null)
            unreadIcon.setVisibility( isVisible ? View.VISIBLE : View.INVISIBLE);
    }
    
    /**
     * 刷新语音的长度
     */
    public void setAudioLength( int length )
    {
        // The length is printed with a trailing double quote, so 12 shows as 12".
        if (lengthView != null)
            lengthView.setText( length + "\"" );
    }
    
    /**
     * 刷新语音播放的状态
     */
    public void updatePlaying(boolean isPlaying){
        
        // Both branches set the same still frame for the side. When playing, startVoiceAnimation
        // then swaps in the animation. When stopping, this frame replaces the running animation on
        // screen before the animation is stopped.
        if (isPlaying)
        {
            if (voiceIcon!=null){
                if (isSelf) voiceIcon.setImageResource( R.drawable.ic_voice_frame_right_0 );
                else voiceIcon.setImageResource( R.drawable.ic_voice_frame_left_3 );
            }
            startVoiceAnimation();
        }else
        {
            if (voiceIcon!=null){
                if (isSelf) voiceIcon.setImageResource( R.drawable.ic_voice_frame_right_0 );
                else voiceIcon.setImageResource( R.drawable.ic_voice_frame_left_3 );
            }
            stopVoiceAnimation();
        }
    }
    
    @Override
    public void bindListeners( int position )
    {
        super.bindListeners( position );
        bindItemLongClick( clickArea ,position );
        bindItemClick( clickArea ,position );
    }
    
    public final void startVoiceAnimation(){
    
        // A new AnimationDrawable is fetched on each start and replaces the field, so only the
        // latest one can be stopped later.
        if (isSelf) voiceAnimation = (AnimationDrawable) ResourceUtils.getDrawable( R.drawable.anime_voice_frame_right );
        else voiceAnimation = (AnimationDrawable) ResourceUtils.getDrawable( R.drawable.anime_voice_frame_left );
        voiceIcon.setImageDrawable( voiceAnimation );
        if ( voiceAnimation != null )
            voiceAnimation.start();
    }
    
    public final void stopVoiceAnimation(){
        
        // Does nothing when no animation was ever started.
        if ( voiceAnimation != null ) voiceAnimation.stop();
    }
}
