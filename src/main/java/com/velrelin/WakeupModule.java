/*
 * Exposes wake to JavaScript under the name "WakeupModule"; wake brings MainActivity forward when
 * no activity is started. On construction, the module hands its React context to HotPlugEvent so
 * that USB events can reach JavaScript.
 */
package com.velrelin;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class WakeupModule extends ReactContextBaseJavaModule {
    public WakeupModule(ReactApplicationContext reactContext) {
        super(reactContext);
        HotPlugEvent.getInstance().setContext(reactContext);
    }

    @ReactMethod
    public void wake() {
        ServiceHelper.getInstance().startMainActive();
    }

    @Override
    public String getName() {
        return "WakeupModule";
    }

}
