/*
 * Click listener that routes clicks to HomeActivityUpgrade's continue or back handler according to
 * kind.
 */
package com.rendania.module_home.ui.activity;

import android.view.View;

public final class HomeUpgradeClickListener implements View.OnClickListener {
   // Selects which handler the click is forwarded to.
   public final int kind;
   public final HomeActivityUpgrade upgrade;

   public HomeUpgradeClickListener(HomeActivityUpgrade upgrade, int kind) {
      this.kind = kind;
      this.upgrade = upgrade;
   }

   @Override
   public final void onClick(View view) {
      // Only kind 0 means continue; any other kind runs the back handler.
      switch(this.kind) {
      case 0:
         HomeActivityUpgrade.handleContinueClick(this.upgrade, view);
         break;
      default:
         HomeActivityUpgrade.handleBackClick(this.upgrade, view);
      }

   }
}
