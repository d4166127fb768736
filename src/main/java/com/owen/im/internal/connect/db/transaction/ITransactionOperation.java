/*
 * Unit of work that DBTransaction runs; throwing from execute rolls it back.
 */
package com.owen.im.internal.connect.db.transaction;

public interface ITransactionOperation<T> {
    T execute() throws Exception;
}
