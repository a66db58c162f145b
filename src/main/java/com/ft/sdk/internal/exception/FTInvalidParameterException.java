/*
 * Unchecked exception for invalid parameters; it only passes the given message to
 * InvalidParameterException.
 */
package com.ft.sdk.internal.exception;

import java.security.InvalidParameterException;

/**
 * 非法参数异常
 */
public class FTInvalidParameterException extends InvalidParameterException {
    public FTInvalidParameterException(String msg) {
        super(msg);
    }
}
