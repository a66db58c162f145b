/*
 * Abstract application base that exposes the running application object through a static field.
 */
package com.tencent.qcloud.tim.uikit.base;

import android.app.Application;

public abstract class BaseApp extends Application {

    public static BaseApp instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
