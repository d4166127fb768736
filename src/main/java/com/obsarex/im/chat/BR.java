/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.obsarex.im.chat;

public class BR {
}
