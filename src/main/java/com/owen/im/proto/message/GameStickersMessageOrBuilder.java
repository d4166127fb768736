/*
 * Read-only getters for a lite protobuf message: an int type, plus result and ext strings, each of
 * which can also be read as a ByteString.
 */
package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GameStickersMessageOrBuilder extends
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  int getType();

  String getResult();
  ByteString
      getResultBytes();

  String getExt();
  ByteString
      getExtBytes();

  @Override
  boolean isInitialized();
}
