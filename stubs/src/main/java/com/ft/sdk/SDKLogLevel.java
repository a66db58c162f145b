/* Stand-in for the ft-sdk (its RUM and log SDK, not served) enum SDKLogLevel; the SDK's body is in the tree. */
package com.ft.sdk;

public enum SDKLogLevel {
    I, E
}
