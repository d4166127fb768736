// Stand-in for WCDB 2.x (com.tencent.wcdb, not served): only the members this project calls; stores through Android SQLite.
package com.tencent.wcdb.winq;

/** A column and a direction for ORDER BY. */
public final class OrderingTerm {
    final String sql;

    public OrderingTerm(String column, Order order) {
        sql = "\"" + column + "\" " + (order == Order.Desc ? "DESC" : "ASC");
    }

    public String getDescription() {
        return sql;
    }
}
