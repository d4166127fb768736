/*
 * Chooses the parser for a received chat message by its message type. A static map, filled once
 * when the class loads, holds one parser instance per registered type, so that instance is reused
 * for every message of the type. Any type without an entry gets a fresh UndefineParser instead of
 * null, so callers never receive null. Adding a new message type means adding a line to the static
 * block; otherwise its messages silently fall through to UndefineParser.
 */
package com.owen.im.internal.processor.chatmessage;

import com.owen.im.internal.processor.chatmessage.impl.BackMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.BilateralDelParser;
import com.owen.im.internal.processor.chatmessage.impl.CardMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.FileMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.ForwardMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.GEOMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.GameStickersMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.GroupNoticeParser;
import com.owen.im.internal.processor.chatmessage.impl.GroupShockParser;
import com.owen.im.internal.processor.chatmessage.impl.ImageMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.NetCallMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.StickersMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.SystemNoticeMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.TextMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.UndefineParser;
import com.owen.im.internal.processor.chatmessage.impl.VideoMessageParser;
import com.owen.im.internal.processor.chatmessage.impl.VoiceMessageParser;
import com.owen.im.proto.message.IMChatMessage;

import java.util.HashMap;
import java.util.Map;

public class IMChatMessageParserFactory {
    /**
     * Public and static, so code elsewhere can read or change the registrations at runtime;
     * entries hold stateful-free parser instances shared across all calls.
     */
    public static Map<IMChatMessage.MessageType, IMChatMessageParser> parserMap = new HashMap<>();

    static {
        // At-messages and plain text are handled the same way, each through its own
        // TextMessageParser instance.
        parserMap.put(IMChatMessage.MessageType.AtMessage, new TextMessageParser());
        parserMap.put(IMChatMessage.MessageType.TextMessage, new TextMessageParser());
        parserMap.put(IMChatMessage.MessageType.ImageMessage, new ImageMessageParser());
        parserMap.put(IMChatMessage.MessageType.VideoMessage, new VideoMessageParser());
        parserMap.put(IMChatMessage.MessageType.BackMessage, new BackMessageParser());
        parserMap.put(IMChatMessage.MessageType.VoiceMessage, new VoiceMessageParser());
        parserMap.put(IMChatMessage.MessageType.FileMessage, new FileMessageParser());
        parserMap.put(IMChatMessage.MessageType.GroupNotice, new GroupNoticeParser());
        parserMap.put(IMChatMessage.MessageType.StickersMessage, new StickersMessageParser());
        parserMap.put(IMChatMessage.MessageType.GameStickersMessage, new GameStickersMessageParser());
        parserMap.put(IMChatMessage.MessageType.GroupShock, new GroupShockParser());
        parserMap.put(IMChatMessage.MessageType.BilateralDel, new BilateralDelParser());
        parserMap.put(IMChatMessage.MessageType.GEOMessage, new GEOMessageParser());
        parserMap.put(IMChatMessage.MessageType.CardMessage, new CardMessageParser());
        parserMap.put(IMChatMessage.MessageType.ForwardMessage, new ForwardMessageParser());
        // SystemMessage maps to a parser named for system notices rather than one named after the
        // enum value.
        parserMap.put(IMChatMessage.MessageType.SystemMessage, new SystemNoticeMessageParser());
        parserMap.put(IMChatMessage.MessageType.NetCallMessage, new NetCallMessageParser());

    }

    public static IMChatMessageParser getParser(IMChatMessage.MessageType messageType) {
        // A null or unregistered type makes the HashMap lookup return null, which the check below
        // turns into the fallback parser.
        IMChatMessageParser parser = parserMap.get(messageType);
        if (parser == null) {
            // A new UndefineParser is created on each miss rather than cached, so unknown types
            // never share an instance.
            parser = new UndefineParser();
        }
        return parser;
    }
}
