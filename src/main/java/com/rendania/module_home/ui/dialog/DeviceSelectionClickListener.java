/*
 * Click listener that forwards clicks to DeviceSelectionDialog's close or set-up button handler.
 */
package com.rendania.module_home.ui.dialog;

import android.view.View;

public final class DeviceSelectionClickListener implements View.OnClickListener {
   // Selects which handler the click is forwarded to.
   public final int kind;
   public final DeviceSelectionDialog dialog;

   public DeviceSelectionClickListener(DeviceSelectionDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 closes; every other value runs the set-up handler.
      switch(this.kind) {
      case 0:
         DeviceSelectionDialog.onCloseButtonClick(this.dialog, view);
         break;
      default:
         DeviceSelectionDialog.onSetUpButtonClick(this.dialog, view);
      }

   }
}
