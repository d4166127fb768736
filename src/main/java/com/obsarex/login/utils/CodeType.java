/*
 * Declares an empty nested annotation that is kept only in source code.
 */
package com.obsarex.login.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CodeType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
