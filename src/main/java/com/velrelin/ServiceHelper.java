/*
 * Tracks, through application-wide activity lifecycle callbacks, whether any activity of the app
 * is started. When none is, it can launch MainActivity from outside an activity.
 * registerActivityLifecycleCallbacks must run first, because it stores the application context
 * that startMainActive and showMsg use.
 */
package com.velrelin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class ServiceHelper {
    private static final String TAG = "ServiceHelper";
    private static final ServiceHelper instance = new ServiceHelper();
    /**
     * The count goes up on each activity start and down on each stop. For example, opening
     * MainActivity makes it 1 and pressing Home brings it back to 0, which isForeground reports as
     * background.
     */
    private static volatile int appCount = 0;
    private static Context appContext;

    private ServiceHelper() {
    }

    public static ServiceHelper getInstance() {
        return instance;
    }

    public void registerActivityLifecycleCallbacks(Application application) {
        appContext = application.getApplicationContext();

        // Only the started and stopped callbacks change state; the other callbacks only log.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.e(TAG, "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                Log.e(TAG, "onActivityStarted");

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.e(TAG, "onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.e(TAG, "onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                Log.e(TAG, "onActivityStopped");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Log.e(TAG, "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.e(TAG, "onActivityDestroyed");
            }
        });
    }

    public boolean isForeground() {
        return appCount > 0;
    }

    public void startMainActive() {
        // The method does nothing while an activity is started. Otherwise the intent needs
        // FLAG_ACTIVITY_NEW_TASK, because it is launched from the application context, which has
        // no task of its own.
        if (!isForeground()) {
            // 1.要启动的目标MainActivity
            Intent intent = new Intent(appContext, MainActivity.class);
            // 2.手机的应用环境(所有的Activity都在其中)
            // 3.通过Intent启动Activity就需要使用Intent的属性标记
            // 如果需要再一个Activity中开启另一个任务栈，则需要设定另一个栈的标记：FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 开启activity
            appContext.startActivity(intent);
        }
    }

    public void showMsg(String msg) {
        Log.e(TAG, msg);
        // The toast uses the stored application context, so the service can call this. It must be
        // called on a thread with a Looper, such as the main thread.
        Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show();
    }
}
