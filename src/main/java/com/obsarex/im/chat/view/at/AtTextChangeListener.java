/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.obsarex.im.chat.view.at;

public interface AtTextChangeListener {
}
