/* Stand-in for the ft-sdk (its RUM and log SDK, not served) enum CollectType; the SDK's body is in the tree. */
package com.ft.sdk.garble.bean;

public enum CollectType {
    NOT_COLLECT, COLLECT_BY_SAMPLE, COLLECT_BY_ERROR_SAMPLE
}
