/*
 * Acts as both a log sink and an activity result callback for HomeMainDeviceFragment, forwarding
 * each call to a static fragment function.
 */
package com.rendania.module_home.ui.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ble3.LogSink;

public final class HomeMainDeviceActivityResultCallback implements LogSink, ActivityResultCallback {
   // Selects which result handler is invoked.
   public final int kind;
   public final HomeMainDeviceFragment fragment;

   public HomeMainDeviceActivityResultCallback(HomeMainDeviceFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public void log(int priority, String tag, String message, Exception e) {
      HomeMainDeviceFragment.onUpgradeLogEvent(this.fragment, priority, tag, message, e);
   }

   @Override
   public void onActivityResult(Object result) {
      // Kind 0 handles the Bluetooth-enable result and other kinds handle the location-enable
      // result. The result is cast to ActivityResult, so any other type throws ClassCastException.
      switch(this.kind) {
      case 0:
         HomeMainDeviceFragment.onBtEnableResult(this.fragment, (ActivityResult)result);
         break;
      default:
         HomeMainDeviceFragment.onLocationEnableResult(this.fragment, (ActivityResult)result);
      }

   }
}
