/*
 * Checked exception with no message, raised when the number of attempts exceeds a limit.
 */
package com.ft.sdk.internal.exception;

/**
 *
 * 尝试次数超过限制
 */
public class FTRetryLimitException extends Exception {
    public FTRetryLimitException() {
        super();
    }


}
