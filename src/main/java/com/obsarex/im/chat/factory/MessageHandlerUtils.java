/*
 * Keeps two process-wide registries of message handlers keyed by integer message type, a primary
 * and a secondary one chosen by the isSecondary flag each method takes. registerHandler adds a
 * handler only for a type not yet present, and getHandler returns the registered one or a
 * MessageNotSupportHandler stored under -1. clearHandlers strips each handler's message data and
 * listeners and then empties that registry, so the next lookup of an unknown type registers a
 * fresh fallback.
 */
package com.obsarex.im.chat.factory;

import com.obsarex.im.chat.handler.MessageHandler;
import com.obsarex.im.chat.handler.MessageNotSupportHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageHandlerUtils {
    /**
     * Static and shared by every caller; entries remain until clearHandlers empties the map for
     * their side.
     */
    public static final Map<Integer, MessageHandler> primaryHandlers = new HashMap<>();
    public static final Map<Integer, MessageHandler> secondaryHandlers = new HashMap<>();

    public static MessageHandler getHandler(int type, boolean isSecondary) {
        MessageHandler handler;
        if (isSecondary) {
            handler = secondaryHandlers.get(type);
            if (handler == null) {
                // registerHandler skips a key already present, so the fallback is created once per
                // registry and then reused. For example, getHandler(5, true) with no type 5
                // returns the -1 handler and leaves containsHandler(5, true) false.
                registerHandler(-1, new MessageNotSupportHandler(-1), true);
                handler = secondaryHandlers.get(-1);
            }
        } else {
            handler = primaryHandlers.get(type);
            if (handler == null) {
                registerHandler(-1, new MessageNotSupportHandler(-1), false);
                handler = primaryHandlers.get(-1);
            }
        }
        return handler;
    }

    public static void clearHandlers(boolean isSecondary) {
        if (isSecondary) {
            // Each handler's message, list and listener references are reset before removal, with
            // an empty list rather than null for the message list.
            for (MessageHandler v : secondaryHandlers.values()) {
                v.setMessage(null);
                v.setPreviousMessage(null);
                v.setMessageList(new ArrayList<>());
                v.setGroupActiveConfig(null);
                v.setAnimatedSeqs(null);
                v.setFriendApplyCallback(null);
                v.setGameMsgListener(null);
                v.setUrlClickListener(null);
                v.setGameStickersListener(null);
                v.setAudioPlayingListener(null);
            }
            secondaryHandlers.clear();
        } else {
            for (MessageHandler v : primaryHandlers.values()) {
                v.setMessage(null);
                v.setPreviousMessage(null);
                v.setMessageList(new ArrayList<>());
                v.setGroupActiveConfig(null);
                v.setAnimatedSeqs(null);
                v.setFriendApplyCallback(null);
                v.setGameMsgListener(null);
                v.setUrlClickListener(null);
                v.setGameStickersListener(null);
                v.setAudioPlayingListener(null);
            }
            primaryHandlers.clear();
        }
    }

    public static void registerHandler(int type, MessageHandler handler, boolean isSecondary) {
        if (isSecondary) {
            // First registration wins: a second handler for the same type is dropped silently, so
            // replacing one needs clearHandlers first.
            if (secondaryHandlers.containsKey(type)) return;
            secondaryHandlers.put(type, handler);
        } else {
            if (primaryHandlers.containsKey(type)) return;
            primaryHandlers.put(type, handler);
        }
    }

    public static boolean containsHandler(int type, boolean isSecondary) {
        return isSecondary ? secondaryHandlers.containsKey(type) : primaryHandlers.containsKey(type);
    }
}
