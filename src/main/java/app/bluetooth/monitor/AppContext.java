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
        // The volatile field with a second check lets only one thread resolve the value while
        // others see it fully set.
        if (application == null) {
            synchronized (AppContext.class) {
                if (application == null) {
                    Application application2 = null;
                    try {
                        Class<?> cls = Class.forName("android.app.ActivityThread");
                        Method method = cls.getMethod("currentActivityThread", new Class[0]);
                        if (method != null) {
                            method.setAccessible(true);
                            Object invoke = method.invoke(null, new Object[0]);
                            // If no ActivityThread exists yet, invoke is null and the resulting
                            // exception is caught below.
                            Method method2 = invoke.getClass().getMethod("getApplication", new Class[0]);
                            if (method2 != null) {
                                application2 = (Application) method2.invoke(invoke, new Object[0]);
                            }
                        }
                    } catch (Exception exc) {
                        // Any failure leaves application null, so this returns null and the next
                        // call tries again.
                        exc.printStackTrace();
                    }
                    application = application2;
                }
            }
        }
        return application;
    }
}
