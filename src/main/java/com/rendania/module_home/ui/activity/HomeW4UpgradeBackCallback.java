/*
 * One-argument function that receives an OnBackPressedCallback and forwards it, with the activity,
 * to one of three back-press handlers on HomeW4UpgradeActivity.
 */
package com.rendania.module_home.ui.activity;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

public final class HomeW4UpgradeBackCallback implements Function1 {
   // Selects which back-press handler is invoked.
   public final int kind;
   public final HomeW4UpgradeActivity activity;

   public HomeW4UpgradeBackCallback(HomeW4UpgradeActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object callback) {
      // Kind 0 handles back during init and 1 after success; any other value uses the upgrading
      // handler.
      switch(this.kind) {
      case 0:
         return HomeW4UpgradeActivity.onInitBackPressed(this.activity, (OnBackPressedCallback)callback);
      case 1:
         return HomeW4UpgradeActivity.finishOnSuccessBack(this.activity, (OnBackPressedCallback)callback);
      default:
         return HomeW4UpgradeActivity.finishOnUpgradingBack(this.activity, (OnBackPressedCallback)callback);
      }
   }
}
