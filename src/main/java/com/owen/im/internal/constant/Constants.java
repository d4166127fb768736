/*
 * Declares an empty public interface with no constants or methods.
 */
package com.owen.im.internal.constant;

public interface Constants {
}
