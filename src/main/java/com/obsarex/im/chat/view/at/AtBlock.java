/*
 * Declares an empty class holding an empty nested segment class; neither carries any state or
 * behavior.
 */
package com.obsarex.im.chat.view.at;

public class AtBlock {

  public static class AitSegment {
  }
}
