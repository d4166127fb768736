/*
 * Saves and reads SensitiveWordEntity lists under a table name the caller passes on each call,
 * rather than a fixed one.
 */
package com.obsarex.jimsdk.db.interfaces;

import com.obsarex.jimsdk.db.entity.SensitiveWordEntity;

import java.util.List;

public interface ISensitiveWordManager {
    void saveSensitiveWords(String tableName, List<SensitiveWordEntity> sensitiveWordEntities);
    List<SensitiveWordEntity> getSensitiveWords(String tableName);
}
