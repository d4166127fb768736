/*
 * Declares an empty public class with no fields or methods.
 */
package com.owen.im.internal.constant;

public class Config {
}
