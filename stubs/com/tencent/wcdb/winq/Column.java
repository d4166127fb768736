// Stand-in for WCDB 2.x (com.tencent.wcdb, not served): only the members this project calls; stores through Android SQLite.
package com.tencent.wcdb.winq;

/** A column of a table, the start of conditions and orderings on it. */
public class Column {
    private final String mName;

    public Column(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public Expression eq(String value) {
        return Expression.of("\"" + mName + "\" = ?", value);
    }

    public Expression eq(long value) {
        return Expression.of("\"" + mName + "\" = ?", value);
    }

    public OrderingTerm order(Order order) {
        return new OrderingTerm(mName, order);
    }
}
