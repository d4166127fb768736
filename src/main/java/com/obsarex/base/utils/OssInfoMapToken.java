/*
 * Gson type token that keeps the full HashMap<String, OssInfo> generic type for deserialization.
 */
package com.obsarex.base.utils;

import com.obsarex.jimsdk.model.OssInfo;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class OssInfoMapToken extends TypeToken<HashMap<String, OssInfo>> {}
