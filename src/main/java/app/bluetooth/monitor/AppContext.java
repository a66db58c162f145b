/*
 * Keeps one process-wide Application reference in a volatile static field. getApplication() finds
 * it on first use by reflection on the platform's ActivityThread, stores it, and returns the
 * stored value on later calls.
 */
package app.bluetooth.monitor;

import android.app.Application;

import java.lang.reflect.Method;

import app.log.SdkUtils;

public abstract class AppContext {
    public static volatile Application application;

    static {
        SdkUtils.currentNanoTime();
    }

    // Resolves the Application through the hidden ActivityThread API.
    public static Application getApplication() {
        if (application == null) {
            // Double-checked locking. The volatile field lets later calls skip the lock once it is
            // set. The second check inside the lock stops concurrent first callers from each
            // running the reflection.
            synchronized (AppContext.class) {
                if (application == null) {
                    Application resolved = null;
                    try {
                        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                        Method currentThreadMethod = activityThreadClass.getMethod("currentActivityThread", new Class[0]);
                        if (currentThreadMethod != null) {
                            currentThreadMethod.setAccessible(true);
                            Object activityThread = currentThreadMethod.invoke(null, new Object[0]);
                            // If no ActivityThread exists yet, activityThread is null and the
                            // resulting exception is caught below.
                            Method getApplicationMethod = activityThread.getClass().getMethod("getApplication", new Class[0]);
                            if (getApplicationMethod != null) {
                                resolved = (Application) getApplicationMethod.invoke(activityThread, new Object[0]);
                            }
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                    // This runs even when resolution failed. A null result leaves the field null,
                    // so the next call tries the reflection again.
                    application = resolved;
                }
            }
        }
        return application;
    }
}
