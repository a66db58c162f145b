/*
 * Started service that, on each start, registers a rotation watcher on the window manager object
 * from DeviceUtils through reflection, then stores the intent's "key_tag" extra in the static tag.
 * Binding is not supported, since onBind throws.
 */
package com.lzf.easyfloat.service;

import app.log.Logger2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.device.util.DeviceUtils;
import rotation.RotateWatchCallback;

import java.lang.reflect.Method;

public class AccessService extends Service {
    public static String tag = "default";

    public AccessService() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        //监听屏幕旋转
        RotateWatchCallback callback = new RotateWatchCallback();
        try {
            Object object = DeviceUtils.getWindowManager();
            Method[] methods = object.getClass().getDeclaredMethods();
            // stays null when no "watchRotation" method is found
            Class<?>[] params = null;
            // Logs every declared method, then keeps the parameter types of the first one named
            // watchRotation.
            for (Method method : methods) {
                Logger2.info("Service", "method = " + method.toGenericString());
                if (!"watchRotation".equals(method.getName())) continue;
                params = method.getParameterTypes();
                break;
            }
            // With params still null, this looks up a no-argument watchRotation. Any failure in
            // the lookup, the arguments or the invoke lands in the catch below, which only prints
            // a stack trace.
            Method m = object.getClass().getDeclaredMethod("watchRotation", params);
            int rotation = (Integer) m.invoke(object, callback, 0);
            Logger2.info("Service", "rotation = " + rotation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intent != null) {
            tag = intent.getStringExtra("key_tag");
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
