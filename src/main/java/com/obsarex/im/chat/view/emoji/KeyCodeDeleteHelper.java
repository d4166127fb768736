/*
 * Declares an empty public class with no fields or methods.
 */
package com.obsarex.im.chat.view.emoji;

public class KeyCodeDeleteHelper {
}
