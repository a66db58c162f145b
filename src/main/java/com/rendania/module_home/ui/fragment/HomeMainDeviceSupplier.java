/*
 * Zero-argument function that runs one of five HomeMainDeviceFragment click actions, chosen by
 * kind, and returns its result.
 */
package com.rendania.module_home.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class HomeMainDeviceSupplier implements Function0 {
   // Selects which fragment function is invoked.
   public final int kind;
   public final HomeMainDeviceFragment fragment;

   public HomeMainDeviceSupplier(HomeMainDeviceFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // 0 is feedback, 1 online chat, 2 earbuds guide and 3 history. Any other value, such as 4 or
      // -1, triggers the upgrade action.
      switch(this.kind) {
      case 0:
         return HomeMainDeviceFragment.onFeedbackClick(this.fragment);
      case 1:
         return HomeMainDeviceFragment.onOnlineChatClick(this.fragment);
      case 2:
         return HomeMainDeviceFragment.onEarbudsGuideClick(this.fragment);
      case 3:
         return HomeMainDeviceFragment.onHistoryClick(this.fragment);
      default:
         return HomeMainDeviceFragment.onUpgradeClick(this.fragment);
      }
   }
}
