/*
 * Annotation kept at run time, with a single string-array value element.
 */
package com.sun.jna;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface I {
    String[] value();
}
