/*
 * Declares an empty class with no fields or methods.
 */
package com.obsarex.im.chat.factory;

public class MessageTypeFactory {
}
