/*
 * Shared static state for the chat's helpers: ChatConfig and ToastUtils both reach the application
 * through app, and lifecycleCallbacks watches for the chat page to close.
 */
package utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application the AI chat runs in. lifecycleCallbacks is registered by the chat page and
 * takes itself off again when that page is finished.
 */
public final class ChatConfigApp {
    /**
     * Null until something assigns it. getApplication returns it as is, and ToastUtils.show does
     * nothing while it is null.
     */
    public static Application app;

    /**
     * Only onActivityDestroyed does anything; every other callback is empty.
     */
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // isFinishing tells a real close from a destroy caused by rotation, where the callback
            // stays registered. The page is matched by its class name string.
            if (activity.isFinishing() && activity.getClass().getName().equals("com.w.ez_chat.EzChatActivity")) {
                // Unregisters through the activity's own application, so it does not depend on app
                // having been set.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    };

    private ChatConfigApp() {
    }

    public static Application getApplication() {
        return app;
    }
}
