/* Stand-in for the ft-sdk (its RUM and log SDK, not served) enum RUMCacheDiscard; the SDK's body is in the tree. */
package com.ft.sdk;

public enum RUMCacheDiscard {
    DISCARD
}
