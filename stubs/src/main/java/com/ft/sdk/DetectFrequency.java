/* Stand-in for the ft-sdk (its RUM and log SDK, not served) enum DetectFrequency; the SDK's body is in the tree. */
package com.ft.sdk;

public enum DetectFrequency {
    DEFAULT(500);

    /** Milliseconds between two samples. */
    private final long value;

    DetectFrequency(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
