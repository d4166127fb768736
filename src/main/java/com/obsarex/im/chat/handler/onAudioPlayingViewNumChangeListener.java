/*
 * Declares no methods; MessageHandler only stores an instance of it through
 * setAudioPlayingListener.
 */
package com.obsarex.im.chat.handler;

public interface onAudioPlayingViewNumChangeListener {
}
