/* Stand-in for the ft-sdk (its RUM and log SDK, not served) enum ErrorType; the SDK's body is in the tree. */
package com.ft.sdk.garble.bean;

public enum ErrorType {
    ANR_ERROR;

    @Override
    public String toString() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
