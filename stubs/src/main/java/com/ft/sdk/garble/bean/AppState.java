/* Stand-in for the ft-sdk (its RUM and log SDK, not served) enum AppState; the SDK's body is in the tree. */
package com.ft.sdk.garble.bean;

public enum AppState {
    STARTUP, RUN;

    /** The state whose name the text holds (any case), or null. */
    public static AppState getValueFrom(String text) {
        for (AppState state : values()) {
            if (state.name().equalsIgnoreCase(text)) {
                return state;
            }
        }
        return null;
    }
}
