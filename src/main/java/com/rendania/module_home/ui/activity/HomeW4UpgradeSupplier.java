/*
 * Zero-argument function that returns the left or right BLE peripheral looked up by
 * HomeW4UpgradeActivity.
 */
package com.rendania.module_home.ui.activity;

import kotlin.jvm.functions.Function0;

public final class HomeW4UpgradeSupplier implements Function0 {
   // Selects which activity function is invoked.
   public final int kind;
   public final HomeW4UpgradeActivity activity;

   public HomeW4UpgradeSupplier(HomeW4UpgradeActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Kind 0 finds the left peripheral; any other value finds the right one.
      switch(this.kind) {
      case 0:
         return HomeW4UpgradeActivity.findLeftBlePeripheral(this.activity);
      default:
         return HomeW4UpgradeActivity.findRightBlePeripheral(this.activity);
      }
   }
}
