/*
 * Log sink and activity result callback for HomeNewMainDeviceFragment that forwards each call to a
 * static function of that fragment.
 */
package com.rendania.module_home.ui.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ble3.LogSink;

public final class HomeNewMainDeviceActivityResultCallback implements LogSink, ActivityResultCallback {
   // Selects which result handler is invoked.
   public final int kind;
   public final HomeNewMainDeviceFragment fragment;

   public HomeNewMainDeviceActivityResultCallback(HomeNewMainDeviceFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public void log(int priority, String tag, String message, Exception e) {
      // Kind is not consulted here; every log call reaches the BLE log handler.
      HomeNewMainDeviceFragment.onBleLogEvent(this.fragment, priority, tag, message, e);
   }

   @Override
   public void onActivityResult(Object result) {
      // Unlike HomeMainDeviceActivityResultCallback, kind 1 selects the Bluetooth result, while 0
      // and every other value select the location result. A non-ActivityResult argument throws
      // ClassCastException.
      switch(this.kind) {
      case 1:
         HomeNewMainDeviceFragment.onBtEnableResult(this.fragment, (ActivityResult)result);
         break;
      default:
         HomeNewMainDeviceFragment.onLocationEnableResult(this.fragment, (ActivityResult)result);
      }

   }
}
