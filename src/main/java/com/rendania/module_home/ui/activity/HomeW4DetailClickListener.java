/*
 * Click listener that hands the clicked view to one of four HomeW4DetailActivity handlers, chosen
 * once by kind.
 */
package com.rendania.module_home.ui.activity;

import android.view.View;

public final class HomeW4DetailClickListener implements View.OnClickListener {
   // Selects which handler the click is forwarded to.
   public final int kind;
   public final HomeW4DetailActivity activity;

   public HomeW4DetailClickListener(HomeW4DetailActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // 0 is back, 1 is the left test and 2 is the right test. Every other value cancels pairing,
      // so an out-of-range kind still reaches a handler.
      switch(this.kind) {
      case 0:
         HomeW4DetailActivity.onBackClick(this.activity, view);
         break;
      case 1:
         HomeW4DetailActivity.onLeftTestClick(this.activity, view);
         break;
      case 2:
         HomeW4DetailActivity.onRightTestClick(this.activity, view);
         break;
      default:
         HomeW4DetailActivity.onCancelPairClick(this.activity, view);
      }

   }
}
