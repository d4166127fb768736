// Stand-in for WCDB 2.x (com.tencent.wcdb, not served): only the members this project calls; stores through Android SQLite.
package com.tencent.wcdb.orm;

import com.tencent.wcdb.winq.Column;

/** A column bound to a field of the entity class T. */
public final class Field<T> extends Column {
    final java.lang.reflect.Field javaField;
    final boolean primary;

    Field(java.lang.reflect.Field javaField, boolean primary) {
        super(javaField.getName());
        this.javaField = javaField;
        this.primary = primary;
    }
}
