/*
 * Sends USB hot-plug notices to JavaScript as "onHotPlugEvent" device events whose "plug" value is
 * "in" or "out". One shared instance keeps the React context. setContext must be called first;
 * until then each send call builds its map and then drops it without emitting.
 */
package com.velrelin;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nullable;

public class HotPlugEvent {
    private static final HotPlugEvent instance = new HotPlugEvent();
    /**
     * This field is static, so the context set through the shared instance applies to every
     * caller. It stays null until WakeupModule is constructed.
     */
    private static ReactContext reactContext;

    public static HotPlugEvent getInstance() {
        return instance;
    }

    public void setContext(ReactContext context) {
        reactContext = context;
    }

    public void sendHotPlugInEvent() {
        WritableMap params = Arguments.createMap();

        if (reactContext != null) {
            params.putString("plug", "in");
            onJSEvent(reactContext, "onHotPlugEvent", params);
        }
    }

    public void sendHotPlugOutEvent() {
        WritableMap params = Arguments.createMap();

        if (reactContext != null) {
            params.putString("plug", "out");
            onJSEvent(reactContext, "onHotPlugEvent", params);
        }
    }

    private void onJSEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
