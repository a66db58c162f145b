/*
 * Click listener that sends clicks to HomeW4UpgradeActivity's back-button or upgrade-button
 * handler by kind.
 */
package com.rendania.module_home.ui.activity;

import android.view.View;

public final class HomeW4UpgradeClickListener implements View.OnClickListener {
   // Selects which handler the click is forwarded to.
   public final int kind;
   public final HomeW4UpgradeActivity activity;

   public HomeW4UpgradeClickListener(HomeW4UpgradeActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 is the back button; all other kinds go to the upgrade-button handler.
      switch(this.kind) {
      case 0:
         HomeW4UpgradeActivity.onBackButtonClick(this.activity, view);
         break;
      default:
         HomeW4UpgradeActivity.onUpgradeButtonClick(this.activity, view);
      }

   }
}
