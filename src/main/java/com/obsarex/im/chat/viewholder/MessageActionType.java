/*
 * Declares an empty public class with no fields or methods.
 */
package com.obsarex.im.chat.viewholder;

public class MessageActionType {

}
