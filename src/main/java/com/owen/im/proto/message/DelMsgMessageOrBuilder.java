package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of DelMsgMessage fields. getCTypeValue gives the raw wire number of cType, and
 * getCType maps it to ChatType, so use the int getter to keep numbers ChatType does not list.
 */
public interface DelMsgMessageOrBuilder extends
		// @@protoc_insertion_point(interface_extends:block.DelMsgMessage)
		MessageLiteOrBuilder {

	/**
	 * <pre>
	 * 会话类型
	 * </pre>
	 *
	 * <code>.message.ChatType cType = 1;</code>
	 */
	int getCTypeValue();

	/**
	 * <pre>
	 * 会话类型
	 * </pre>
	 *
	 * <code>.message.ChatType cType = 1;</code>
	 */
	ChatType getCType();

	@Override
	MessageLite getDefaultInstanceForType();

	/**
	 * <pre>
	 * 消息的发送Id.
	 * </pre>
	 *
	 * <code>string fromUid = 2;</code>
	 */
	String getFromUid();

	/**
	 * <pre>
	 * 消息的发送Id.
	 * </pre>
	 *
	 * <code>string fromUid = 2;</code>
	 */
	ByteString
			getFromUidBytes();

	/**
	 * <pre>
	 * 消息的发送昵称
	 * </pre>
	 *
	 * <code>string fromNick = 3;</code>
	 */
	String getFromNick();

	/**
	 * <pre>
	 * 消息的发送昵称
	 * </pre>
	 *
	 * <code>string fromNick = 3;</code>
	 */
	ByteString
			getFromNickBytes();

	/**
	 * <pre>
	 * 消息的发送目标id,可以是个人可以是群.
	 * </pre>
	 *
	 * <code>string toUid = 4;</code>
	 */
	String getToUid();

	/**
	 * <pre>
	 * 消息的发送目标id,可以是个人可以是群.
	 * </pre>
	 *
	 * <code>string toUid = 4;</code>
	 */
	ByteString
			getToUidBytes();

	@Override
	boolean isInitialized();
}
