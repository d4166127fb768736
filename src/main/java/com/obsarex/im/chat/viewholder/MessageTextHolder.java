/*
 * Binds a text message row with an optional translation block under the content. The constructor
 * looks up the shared bubble views, the content view and the translation views and buttons. It
 * installs an emoji input filter on both text views and registers a MessageTextHandler once per
 * type and chat kind. Callers fill text through setContentText, setContentString and
 * setTranslationText. setStatus drives the translation block: it picks which of the loading icon,
 * translated text, reload button and failed button is visible, and starts or stops the spinning
 * loading icon.
 */
package com.obsarex.im.chat.viewholder;

import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.view.custom.LinkMovementCustomMethod;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageTextHandler;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;

public class MessageTextHolder extends BaseMessageHolder
{
    public TextView contentView;
    /**
     * Extra touch target outside the content view; bindListeners gives it the same click and
     * long-click as the content.
     */
    public View     longClickArea;
    
    public TextView  translationView;
    public View      translationContainer;
    public ImageView translateLoadingIcon;
    public View      translateReloadButton;
    public View      translateFailedButton;
    public View      translateMenuButton;
    /**
     * Created on first use by toggleLoading and reused afterwards; it stays null until a loading
     * status is first set.
     */
    public RotateAnimation loadingAnimation;
    
    public MessageTextHolder( @NonNull View itemView, boolean isLeft, int type, boolean isGroup )
    {
        super( itemView ,isLeft );
        this.selectable = isGroup;
        timeText = itemView.findViewById( R.id.item_message_text_time_tv );
        dateText = itemView.findViewById( R.id.tv_time );
        subText = itemView.findViewById( R.id.item_message_text_nickname_tv );
        roleText = itemView.findViewById( R.id.item_message_text_role );
        bannerText = itemView.findViewById( R.id.tv_role_name );
        contentView = itemView.findViewById( R.id.item_message_text_content_tv );
        avatarImage = itemView.findViewById( R.id.item_message_text_avatar );
        statusImage = itemView.findViewById( R.id.item_message_text_status_iv );
        longClickArea = itemView.findViewById( R.id.area_long_click );
        
        // Both text views get the same EmojiInputFilter with the same size argument, so content
        // and translation render emoji alike.
        contentView.setFilters(new InputFilter[]{new EmojiInputFilter( itemView.getContext() , 22 )});
        contentView.setMovementMethod( LinkMovementCustomMethod.getInstance() );
        
        translationView = itemView.findViewById( R.id.tv_translate );
        translationView.setFilters( new InputFilter[]{new EmojiInputFilter( itemView.getContext() ,22 )} );
        translationContainer = itemView.findViewById( R.id.ll_content_translation );
        translateLoadingIcon = itemView.findViewById( R.id.iv_translate_loading );
        translateReloadButton = itemView.findViewById( R.id.bt_translate_reload );
        translateFailedButton = itemView.findViewById( R.id.bt_translate_failed );
        translateMenuButton = itemView.findViewById( R.id.bt_translate_menu );
        
        // Only the first holder of a given type and chat kind registers a handler; later holders
        // reuse that handler.
        if (!MessageHandlerUtils.containsHandler( type ,isGroup ))
        {
            MessageHandlerUtils.registerHandler( type ,new MessageTextHandler( type ) ,isGroup );
        }
    }
    
    @Override
    public void bindListeners( int position )
    {
        super.bindListeners( position );
        bindItemLongClick( contentView ,position );
        bindItemLongClick( longClickArea ,position );
        bindItemClick( contentView ,position );
        bindItemClick( longClickArea ,position );
        // The translate menu and reload buttons get action clicks, not the position-bound item
        // clicks used above.
        bindItemActionClick( translateMenuButton );
        bindItemActionClick( translateReloadButton );
    }
    
    public void setContentText( CharSequence txt )
    {
        // Each setter returns quietly when its view was not found in the layout, so layouts
        // without a content or translation view still bind.
        if (contentView == null) return;
        contentView.setText( txt );
    }
    
    public void setContentString( String txt )
    {
        if (contentView == null) return;
        contentView.setText( txt );
    }
    
    public void setTranslationText(CharSequence text){
        if (translationView == null) return;
        translationView.setText( text );
    }
    
    /**
     * Maps a status code to the state of the translation block: 1 is loading, 2 shows the
     * translation, 3 shows the reload button and 4 shows the failed button. Any other value, such
     * as 0, hides the whole block. Every branch sets all six views, so a recycled row never keeps
     * visibility from the message it showed before. For example, status 4 makes the container and
     * failed button visible and hides the icon, text, reload and menu buttons.
     */
    public void setStatus( int status )
    {
        switch ( status )
        {
            // The default label comes first but still catches only values other than 1 to 4; the
            // break after each block stops fall-through.
            default: // Nothing shown
            {
                toggleLoading( false );
                if (translationContainer != null) translationContainer.setVisibility( View.GONE );
                if (translateLoadingIcon != null) translateLoadingIcon.setVisibility( View.GONE );
                if (translationView != null) translationView.setVisibility( View.GONE );
                if (translateReloadButton != null) translateReloadButton.setVisibility( View.GONE );
                if (translateFailedButton != null) translateFailedButton.setVisibility( View.GONE );
                if (translateMenuButton != null) translateMenuButton.setVisibility( View.GONE );
            }
            break;
            // Only this loading state starts the spinner; every other branch calls
            // toggleLoading(false) to clear it.
            case 1: // Loading
            {
                toggleLoading( true );
                if (translationContainer != null) translationContainer.setVisibility( View.VISIBLE );
                if (translateLoadingIcon != null) translateLoadingIcon.setVisibility( View.VISIBLE );
                if (translationView != null) translationView.setVisibility( View.GONE );
                if (translateReloadButton != null) translateReloadButton.setVisibility( View.GONE );
                if (translateFailedButton != null) translateFailedButton.setVisibility( View.GONE );
                if (translateMenuButton != null) translateMenuButton.setVisibility( View.GONE );
            }
            break;
            case 2: // Translation shown
            {
                toggleLoading( false );
                if (translationContainer != null) translationContainer.setVisibility( View.VISIBLE );
                if (translateLoadingIcon != null) translateLoadingIcon.setVisibility( View.GONE );
                if (translationView != null) translationView.setVisibility( View.VISIBLE );
                if (translateReloadButton != null) translateReloadButton.setVisibility( View.GONE );
                if (translateFailedButton != null) translateFailedButton.setVisibility( View.GONE );
                if (translateMenuButton != null) translateMenuButton.setVisibility( View.GONE );
            }
            break;
            case 3: // Reload button shown
            {
                toggleLoading( false );
                if (translationContainer != null) translationContainer.setVisibility( View.VISIBLE );
                if (translateLoadingIcon != null) translateLoadingIcon.setVisibility( View.GONE );
                if (translationView != null) translationView.setVisibility( View.GONE );
                if (translateReloadButton != null) translateReloadButton.setVisibility( View.VISIBLE );
                if (translateFailedButton != null) translateFailedButton.setVisibility( View.GONE );
                if (translateMenuButton != null) translateMenuButton.setVisibility( View.GONE );
            }
            break;
            case 4: // Failed button shown
            {
                toggleLoading( false );
                if (translationContainer != null) translationContainer.setVisibility( View.VISIBLE );
                if (translateLoadingIcon != null) translateLoadingIcon.setVisibility( View.GONE );
                if (translationView != null) translationView.setVisibility( View.GONE );
                if (translateReloadButton != null) translateReloadButton.setVisibility( View.GONE );
                if (translateFailedButton != null) translateFailedButton.setVisibility( View.VISIBLE );
                if (translateMenuButton != null) translateMenuButton.setVisibility( View.GONE );
            }
            break;
        }
    }
    
    /**
     * Starts or clears the rotation on the loading icon, and does nothing when the icon is
     * missing.
     */
    private void toggleLoading(boolean isLoading){
        if (translateLoadingIcon==null) return;
        if (isLoading){
            if (loadingAnimation==null){
                // One full turn around the icon's own centre (pivot 0.5, 0.5 relative to itself),
                // 500 ms per turn at linear speed, restarting forever, so it spins at a steady
                // rate until cleared.
                loadingAnimation = new RotateAnimation(0f, 360f,
                                                       Animation.RELATIVE_TO_SELF, 0.5f,
                                                       Animation.RELATIVE_TO_SELF, 0.5f);
                loadingAnimation.setDuration( 500 );
                loadingAnimation.setInterpolator( new LinearInterpolator() );
                loadingAnimation.setRepeatCount( RotateAnimation.INFINITE );
                loadingAnimation.setRepeatMode( RotateAnimation.RESTART );
            }
            translateLoadingIcon.startAnimation( loadingAnimation );
        }else {
            // clearAnimation stops the infinite rotation; without it the icon would keep spinning
            // after loading ends.
            translateLoadingIcon.clearAnimation();
        }
    }
}
