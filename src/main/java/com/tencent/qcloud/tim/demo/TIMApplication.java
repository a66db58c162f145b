/*
 * Application startup for the IM demo. It reads a saved test-environment flag and hands it to the
 * IM SDK, runs the startup initializer, registers demo listeners and, on some devices, a Google
 * API call. It also registers a lifecycle tracker and reflectively initializes a scene manager.
 * The tracker counts started activities to detect when the app as a whole enters or leaves the
 * foreground. On those transitions it notifies the offline push manager and adds or removes an
 * unread-count watcher in the shared UnreadCountManager.
 */
package com.tencent.qcloud.tim.demo;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.google.android.gms.common.GoogleApiAvailability;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.BaseApp;

import log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import listener.DemoListener;

import registry.ListenerRegistry;

import unread.UnreadCountManager;

import startup.Initializer;

public class TIMApplication extends BaseApp {

    private static final String TAG = TIMApplication.class.getSimpleName();
    public static final int defaultFlag = 0;

    @Override
    public final void onCreate() {
        Logger.d(TAG, "TIMApplication onCreate =====> ");
        super.onCreate();
        MultiDex.install(BaseApp.instance);
        SharedPreferences userInfoSharePreference = BaseApp.instance.getSharedPreferences("TUIKIT_DEMO_SETTINGS", MODE_PRIVATE);
        // A missing key defaults to false, so a fresh install uses the normal environment.
        boolean isTestEvn = userInfoSharePreference.getBoolean("test_environment", false);
        V2TIMManager.getInstance().callExperimentalAPI("setTestEnvironment", new Boolean(isTestEvn), null);
        Initializer.initialize(BaseApp.instance, new setup.ConfigBuilder().build());

        ListenerRegistry.instance.listeners.add(new DemoListener());
        ListenerRegistry.instance.extensions.add(new DemoListener.Extension());

        // The brand and manufacturer are compared case-insensitively, so "Xiaomi" or "HUAWEI" also
        // match.
        boolean isMiOrHWPush = "xiaomi".equalsIgnoreCase(Build.BRAND)
                || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                || "huawei".equalsIgnoreCase(Build.BRAND)
                || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
        if (!isMiOrHWPush) {
            // Runs only on devices matching neither Xiaomi nor Huawei.
            GoogleApiAvailability.d.c(com.rendania.upup.base.BaseApp.application());
        }

        // 监听应用前后台
        registerActivityLifecycleCallbacks(new ForegroundTracker());

        try {
            // The scene manager is looked up by name and its static init is invoked with two empty
            // strings. If the class or method is absent, or init throws, the error is logged and
            // startup carries on.
            Class.forName("com.tencent.qcloud.tim.demo.scenes.SceneManager").getMethod("init", TIMApplication.class, String.class, String.class).invoke(null, TIMApplication.this, "", "");
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Logger.e(TAG, "initTUIKitLive error: " + e.getMessage());
        }

    }

    public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

        public final UnreadWatcher unreadWatcher = new UnreadWatcher();

        /**
         * Number of activities currently between onStart and onStop; 1 after a start from 0 means
         * the app came to the foreground.
         */
        public int startedCount = 0;
        /**
         * Set on each stop from isChangingConfigurations and cleared on each start.
         */
        public boolean changingConfigurations;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Logger.d(TAG, "onActivityCreated bundle: " + bundle);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // Example: if the last activity stops while changing configuration, the flag becomes
            // true. The start that brings the count back to 1 then skips the foreground
            // notification and watcher removal.
            if ((startedCount == 1) && !changingConfigurations) {
                Logger.d(TAG, "application enter foreground");
                V2TIMManager.getOfflinePushManager().doForeground(new ForegroundCallback());
                UnreadCountManager manager = UnreadCountManager.instance;
                Logger.i("b", "removeUnreadWatcher:" + unreadWatcher);
                ArrayList watchers = manager.watchers;
                if (unreadWatcher == null) {
                    watchers.clear();
                } else {
                    // Undoes the addUnreadWatcher made when the app went to the background.
                    watchers.remove(unreadWatcher);
                }
            }
            // Cleared after every start, so only the start directly after a configuration-change
            // stop is affected.
            changingConfigurations = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // Background handling runs when the count drops to 0, whatever the configuration flag
            // says.
            if (startedCount == 0) {
                Logger.d(TAG, "application enter background");
                int unreadCount = UnreadCountManager.instance.unreadCount;
                // The current unread count from the shared manager is passed along with the
                // background notice.
                V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new BackgroundCallback());
                UnreadCountManager.instance.addUnreadWatcher(unreadWatcher);
            }
            changingConfigurations = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        /**
         * Registered only while the app is in the background; its update callback does nothing.
         */
        public final class UnreadWatcher implements UnreadCountManager.TabbedPage {
            @Override
            public void updateUnread(int count) {
                // 此处不需要操作
            }
        }

        /**
         * 切前台回调
         */
        public final class ForegroundCallback implements V2TIMCallback {

            /**
             * Foreground and background callbacks only log the SDK's outcome and never retry.
             */
            @Override
            public void onError(int code, String desc) {
                Logger.w(TAG, "doForeground err = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.d(TAG, "doForeground success");
            }
        }

        /**
         * 切后台回调
         */
        public final class BackgroundCallback implements V2TIMCallback {

            @Override
            public void onError(int code, String desc) {
                Logger.w(TAG, "doBackground err = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.d(TAG, "doBackground success");
            }
        }
    }
}
