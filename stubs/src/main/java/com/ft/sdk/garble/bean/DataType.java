/* Stand-in for the ft-sdk (its RUM and log SDK, not served) enum DataType; the SDK's body is in the tree. */
package com.ft.sdk.garble.bean;

public enum DataType {
    LOG, RUM_APP, RUM_WEBVIEW
}
