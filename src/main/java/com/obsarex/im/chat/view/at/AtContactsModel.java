/*
 * Keeps a public, mutable map from string keys to AtBlock entries, empty when created.
 */
package com.obsarex.im.chat.view.at;

import java.util.HashMap;
import java.util.Map;

public class AtContactsModel {

  public Map<String, AtBlock> blocks = new HashMap<String, AtBlock>();
}
