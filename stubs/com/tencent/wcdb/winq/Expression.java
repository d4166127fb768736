// Stand-in for WCDB 2.x (com.tencent.wcdb, not served): only the members this project calls; stores through Android SQLite.
package com.tencent.wcdb.winq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A condition: SQL text with '?' for each value, and the values bound to them. */
public class Expression {
    private final String mSql;
    private final List<String> mArgs;

    public Expression(String sql, List<String> args) {
        mSql = sql;
        mArgs = args;
    }

    public Expression and(Expression other) {
        List<String> args = new ArrayList<>(mArgs);
        args.addAll(other.mArgs);
        return new Expression("(" + mSql + ") AND (" + other.mSql + ")", args);
    }

    public String getDescription() {
        return mSql;
    }

    public String[] getArgs() {
        return mArgs.toArray(new String[0]);
    }

    static Expression of(String sql, Object value) {
        return new Expression(sql, Collections.singletonList(String.valueOf(value)));
    }
}
