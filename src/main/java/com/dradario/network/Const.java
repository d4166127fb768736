/*
 * Declares an interface in this package that has no members.
 */
package com.dradario.network;

public interface Const {
}
