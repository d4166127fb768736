/*
 * Checked exception that can carry the server's ResponseMessage. The first constructor puts the
 * message and the response's text into the exception message. The second wraps a cause instead.
 */
package com.owen.im.internal.connect.http.exception;

import com.owen.im.proto.message.ResponseMessage;

public class FailHttpRequestException extends Exception {
  private ResponseMessage response;

  public FailHttpRequestException(String message, ResponseMessage response) {
    super(String.format("FailHttpRequestException: message: %s, response: %s", message, response == null? "null" : response.toString()));
    this.response = response;
  }

  /**
   * Leaves response null, so getResponse returns null for exceptions built this way.
   */
  public FailHttpRequestException(String message, Exception e) {
    super(message, e);
  }

  public ResponseMessage getResponse() {
    return response;
  }
}
