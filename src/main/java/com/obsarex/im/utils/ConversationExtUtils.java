/*
 * Declares an empty utility class with no fields or methods.
 */
package com.obsarex.im.utils;

public class ConversationExtUtils {
}
