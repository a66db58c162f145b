/*
 * Hosts the React Native UI in a gesture-handler root view, shows a splash screen at startup and
 * keeps the screen on. On creation and on each resume it makes sure MainService is running. The
 * check scans the running services by class name, and a start request is sent only when
 * MainService is not found.
 */
package com.velrelin;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.util.List;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript.
   * This is used to schedule rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "g2";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // This is called before super.onCreate, so the splash is up before React sets up its root
    // view.
    SplashScreen.show(this, true);
    super.onCreate(savedInstanceState);

    //保持屏幕常亮
    final Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    startService();
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName()) {
      @Override
      protected ReactRootView createRootView() {
        return new RNGestureHandlerEnabledRootView(MainActivity.this);
      }
    };
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Repeating the check here starts the service again if it stopped while the activity was in
    // the background.
    startService();
  }

  private void startService() {
    if (!this.isServiceRunning(MainService.class.getName())) {
      Log.e("MainActivity","MainService 没有运行");
      Intent intent = new Intent(MainActivity.this, MainService.class);
      startService(intent);
    }else{
      Log.e("MainActivity","MainService 已运行");
    }
  }

  private boolean isServiceRunning(String serviceName) {
    if ("".equals(serviceName)||serviceName==null)
      return false;

    ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    // The list is capped at 40 entries. If MainService is not among them, this returns false and a
    // start request is sent; starting a service that is already running only delivers another
    // onStartCommand.
    List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(40);
    for (int i = 0; i < runningService.size(); i++) {
      if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
        return true;
      }
    }

    return false;
  }
}
