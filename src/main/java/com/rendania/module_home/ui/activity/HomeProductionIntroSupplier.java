/*
 * Zero-argument function that calls one of four functions on HomeProductionIntroActivity, chosen
 * by kind, and returns that function's result unchanged.
 */
package com.rendania.module_home.ui.activity;

import kotlin.jvm.functions.Function0;

public final class HomeProductionIntroSupplier implements Function0 {
   // Selects which activity function is invoked.
   public final int kind;
   public final HomeProductionIntroActivity activity;

   public HomeProductionIntroSupplier(HomeProductionIntroActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 to 2 map to production info, adapter and device. Any other value, including a
      // negative one, resolves the data cache.
      switch(this.kind) {
      case 0:
         return HomeProductionIntroActivity.requestProductionInfo(this.activity);
      case 1:
         return HomeProductionIntroActivity.createAdapter(this.activity);
      case 2:
         return HomeProductionIntroActivity.resolveDevice(this.activity);
      default:
         return HomeProductionIntroActivity.resolveDataCache(this.activity);
      }
   }
}
