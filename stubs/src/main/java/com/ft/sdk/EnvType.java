/* Stand-in for the ft-sdk (its RUM and log SDK, not served) enum EnvType; the SDK's body is in the tree. */
package com.ft.sdk;

public enum EnvType {
    PROD;

    @Override
    public String toString() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
