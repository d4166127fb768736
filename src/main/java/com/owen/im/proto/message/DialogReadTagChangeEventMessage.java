package com.owen.im.proto.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 *会话readTag变化事件
 * </pre>
 *
 * Protobuf type {@code DialogReadTagChangeEventMessage}
 */
public final class DialogReadTagChangeEventMessage extends
		GeneratedMessageLite<
				DialogReadTagChangeEventMessage, DialogReadTagChangeEventMessage.Builder>
		implements
		// @@protoc_insertion_point(message_implements:DialogReadTagChangeEventMessage)
		DialogReadTagChangeEventMessageOrBuilder {
	private DialogReadTagChangeEventMessage() {
		peerUid_ = "";
	}

	public static final int READTAG_FIELD_NUMBER = 1;
	private int readTag_;
	/**
	 * <pre>
	 *最新的readTag
	 * </pre>
	 *
	 * <code>uint32 readTag = 1;</code>
	 */
	public int getReadTag() {
		return readTag_;
	}
	/**
	 * <pre>
	 *最新的readTag
	 * </pre>
	 *
	 * <code>uint32 readTag = 1;</code>
	 */
	private void setReadTag(int value) {

		readTag_ = value;
	}
	/**
	 * <pre>
	 *最新的readTag
	 * </pre>
	 *
	 * <code>uint32 readTag = 1;</code>
	 */
	private void clearReadTag() {

		readTag_ = 0;
	}

	public static final int PEER_UID_FIELD_NUMBER = 2;
	private String peerUid_;
	/**
	 * <pre>
	 *会话的id，个人或者群
	 * </pre>
	 *
	 * <code>string peerUid = 2;</code>
	 */
	public String getPeerUid() {
		return peerUid_;
	}
	/**
	 * <pre>
	 *会话的id，个人或者群
	 * </pre>
	 *
	 * <code>string peerUid = 2;</code>
	 */
	public ByteString
			getPeerUidBytes() {
		return ByteString.copyFromUtf8(peerUid_);
	}
	/**
	 * <pre>
	 *会话的id，个人或者群
	 * </pre>
	 *
	 * <code>string peerUid = 2;</code>
	 */
	private void setPeerUid(
			String value) {
		value.getClass();

		peerUid_ = value;
	}
	/**
	 * <pre>
	 *会话的id，个人或者群
	 * </pre>
	 *
	 * <code>string peerUid = 2;</code>
	 */
	private void clearPeerUid() {

		peerUid_ = getDefaultInstance().getPeerUid();
	}
	/**
	 * <pre>
	 *会话的id，个人或者群
	 * </pre>
	 *
	 * <code>string peerUid = 2;</code>
	 */
	private void setPeerUidBytes(
			ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		peerUid_ = value.toStringUtf8();

	}

	public static final int CHAT_TYPE_FIELD_NUMBER = 3;
	private int chatType_;
	/**
	 * <pre>
	 *会话类型，群聊或者非群聊
	 * </pre>
	 *
	 * <code>.message.ChatType chatType = 3;</code>
	 */
	public int getChatTypeValue() {
		return chatType_;
	}
	/**
	 * <pre>
	 *会话类型，群聊或者非群聊
	 * </pre>
	 *
	 * <code>.message.ChatType chatType = 3;</code>
	 */
	public ChatType getChatType() {
		ChatType result = ChatType.forNumber(chatType_);
		return result == null ? ChatType.UNRECOGNIZED : result;
	}
	/**
	 * <pre>
	 *会话类型，群聊或者非群聊
	 * </pre>
	 *
	 * <code>.message.ChatType chatType = 3;</code>
	 */
	private void setChatTypeValue(int value) {
		chatType_ = value;
	}
	/**
	 * <pre>
	 *会话类型，群聊或者非群聊
	 * </pre>
	 *
	 * <code>.message.ChatType chatType = 3;</code>
	 */
	private void setChatType(ChatType value) {
		chatType_ = value.getNumber();

	}
	/**
	 * <pre>
	 *会话类型，群聊或者非群聊
	 * </pre>
	 *
	 * <code>.message.ChatType chatType = 3;</code>
	 */
	private void clearChatType() {

		chatType_ = 0;
	}

	public static DialogReadTagChangeEventMessage parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}
	public static DialogReadTagChangeEventMessage parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static DialogReadTagChangeEventMessage parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}
	public static DialogReadTagChangeEventMessage parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static DialogReadTagChangeEventMessage parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}
	public static DialogReadTagChangeEventMessage parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static DialogReadTagChangeEventMessage parseFrom(InputStream input) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}
	public static DialogReadTagChangeEventMessage parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static DialogReadTagChangeEventMessage parseDelimitedFrom(InputStream input)
			throws IOException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}
	public static DialogReadTagChangeEventMessage parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static DialogReadTagChangeEventMessage parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}
	public static DialogReadTagChangeEventMessage parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}
	public static Builder newBuilder(DialogReadTagChangeEventMessage prototype) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	/**
	 * <pre>
	 *会话readTag变化事件
	 * </pre>
	 *
	 * Protobuf type {@code DialogReadTagChangeEventMessage}
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<
					DialogReadTagChangeEventMessage, Builder>
			implements
			// @@protoc_insertion_point(builder_implements:DialogReadTagChangeEventMessage)
			DialogReadTagChangeEventMessageOrBuilder {
		// Construct using DialogReadTagChangeEventMessage.newBuilder()
		private Builder() {
			super(DEFAULT_INSTANCE);
		}


		/**
		 * <pre>
		 *最新的readTag
		 * </pre>
		 *
		 * <code>uint32 readTag = 1;</code>
		 */
		public int getReadTag() {
			return instance.getReadTag();
		}
		/**
		 * <pre>
		 *最新的readTag
		 * </pre>
		 *
		 * <code>uint32 readTag = 1;</code>
		 */
		public Builder setReadTag(int value) {
			copyOnWrite();
			instance.setReadTag(value);
			return this;
		}
		/**
		 * <pre>
		 *最新的readTag
		 * </pre>
		 *
		 * <code>uint32 readTag = 1;</code>
		 */
		public Builder clearReadTag() {
			copyOnWrite();
			instance.clearReadTag();
			return this;
		}

		/**
		 * <pre>
		 *会话的id，个人或者群
		 * </pre>
		 *
		 * <code>string peerUid = 2;</code>
		 */
		public String getPeerUid() {
			return instance.getPeerUid();
		}
		/**
		 * <pre>
		 *会话的id，个人或者群
		 * </pre>
		 *
		 * <code>string peerUid = 2;</code>
		 */
		public ByteString
				getPeerUidBytes() {
			return instance.getPeerUidBytes();
		}
		/**
		 * <pre>
		 *会话的id，个人或者群
		 * </pre>
		 *
		 * <code>string peerUid = 2;</code>
		 */
		public Builder setPeerUid(
				String value) {
			copyOnWrite();
			instance.setPeerUid(value);
			return this;
		}
		/**
		 * <pre>
		 *会话的id，个人或者群
		 * </pre>
		 *
		 * <code>string peerUid = 2;</code>
		 */
		public Builder clearPeerUid() {
			copyOnWrite();
			instance.clearPeerUid();
			return this;
		}
		/**
		 * <pre>
		 *会话的id，个人或者群
		 * </pre>
		 *
		 * <code>string peerUid = 2;</code>
		 */
		public Builder setPeerUidBytes(
				ByteString value) {
			copyOnWrite();
			instance.setPeerUidBytes(value);
			return this;
		}

		/**
		 * <pre>
		 *会话类型，群聊或者非群聊
		 * </pre>
		 *
		 * <code>.message.ChatType chatType = 3;</code>
		 */
		public int getChatTypeValue() {
			return instance.getChatTypeValue();
		}
		/**
		 * <pre>
		 *会话类型，群聊或者非群聊
		 * </pre>
		 *
		 * <code>.message.ChatType chatType = 3;</code>
		 */
		public Builder setChatTypeValue(int value) {
			copyOnWrite();
			instance.setChatTypeValue(value);
			return this;
		}
		/**
		 * <pre>
		 *会话类型，群聊或者非群聊
		 * </pre>
		 *
		 * <code>.message.ChatType chatType = 3;</code>
		 */
		public ChatType getChatType() {
			return instance.getChatType();
		}
		/**
		 * <pre>
		 *会话类型，群聊或者非群聊
		 * </pre>
		 *
		 * <code>.message.ChatType chatType = 3;</code>
		 */
		public Builder setChatType(ChatType value) {
			copyOnWrite();
			instance.setChatType(value);
			return this;
		}
		/**
		 * <pre>
		 *会话类型，群聊或者非群聊
		 * </pre>
		 *
		 * <code>.message.ChatType chatType = 3;</code>
		 */
		public Builder clearChatType() {
			copyOnWrite();
			instance.clearChatType();
			return this;
		}

		// @@protoc_insertion_point(builder_scope:DialogReadTagChangeEventMessage)
	}
	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	public final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new DialogReadTagChangeEventMessage();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {
						"readTag_",
						"peerUid_",
						"chatType_",
				};
				String info =
						"\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\f";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				Parser<DialogReadTagChangeEventMessage> parser = PARSER;
				if (parser == null) {
					synchronized (DialogReadTagChangeEventMessage.class) {
						parser = PARSER;
						if (parser == null) {
							parser =
									new DefaultInstanceBasedParser<DialogReadTagChangeEventMessage>(
											DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			case GET_MEMOIZED_IS_INITIALIZED: {
				return (byte) 1;
			}
			case SET_MEMOIZED_IS_INITIALIZED: {
				return null;
			}
		}
		throw new UnsupportedOperationException();
	}


	// @@protoc_insertion_point(class_scope:DialogReadTagChangeEventMessage)
	private static final DialogReadTagChangeEventMessage DEFAULT_INSTANCE;
	static {
		DialogReadTagChangeEventMessage defaultInstance = new DialogReadTagChangeEventMessage();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          DialogReadTagChangeEventMessage.class, defaultInstance);
	}

	public static DialogReadTagChangeEventMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<DialogReadTagChangeEventMessage> PARSER;

	public static Parser<DialogReadTagChangeEventMessage> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
