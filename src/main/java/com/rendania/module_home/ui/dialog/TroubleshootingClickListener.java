/*
 * Click listener that runs one of five TroubleshootingDialog actions, picked by kind and given the
 * clicked view.
 */
package com.rendania.module_home.ui.dialog;

import android.view.View;

public final class TroubleshootingClickListener implements View.OnClickListener {
   // Selects which handler the click is forwarded to.
   public final int kind;
   public final TroubleshootingDialog dialog;

   public TroubleshootingClickListener(TroubleshootingDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // 0 is Bluetooth off, 1 is BLE timeout, 2 is no permission and 3 is close. Any other value,
      // such as 4, handles Bluetooth not connected, so close is not the fallback.
      switch(this.kind) {
      case 0:
         TroubleshootingDialog.onBtOffActionClick(this.dialog, view);
         break;
      case 1:
         TroubleshootingDialog.onBleTimeoutActionClick(this.dialog, view);
         break;
      case 2:
         TroubleshootingDialog.onNoPermissionActionClick(this.dialog, view);
         break;
      case 3:
         TroubleshootingDialog.onCloseClick(this.dialog, view);
         break;
      default:
         TroubleshootingDialog.onBtNotConnectedActionClick(this.dialog, view);
      }

   }
}
