/*
 * Click listener that routes each click to DeviceDiscoveryDialog's close, set-up or continue
 * handler by kind.
 */
package com.rendania.module_home.ui.dialog;

import android.view.View;

public final class DeviceDiscoveryClickListener implements View.OnClickListener {
   // Selects which handler the click is forwarded to.
   public final int kind;
   public final DeviceDiscoveryDialog dialog;

   public DeviceDiscoveryClickListener(DeviceDiscoveryDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // 0 closes and 1 sets up; any other value, including 2 or a negative, continues.
      switch(this.kind) {
      case 0:
         DeviceDiscoveryDialog.onCloseClicked(this.dialog, view);
         break;
      case 1:
         DeviceDiscoveryDialog.onSetUpClicked(this.dialog, view);
         break;
      default:
         DeviceDiscoveryDialog.onContinueClicked(this.dialog, view);
      }

   }
}
