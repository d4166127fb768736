/*
 * Marker interface with no methods, implemented by AtSpan and EmojiSpan.
 */
package com.obsarex.im.chat.view.span;

public interface DataBindingSpan {}
