/*
 * Click listener that forwards clicks to ConnectedDialog's close or continue handler.
 */
package com.rendania.module_home.ui.dialog;

import android.view.View;

public final class ConnectedDialogClickListener implements View.OnClickListener {
   // Selects which handler the click is forwarded to.
   public final int kind;
   public final ConnectedDialog dialog;

   public ConnectedDialogClickListener(ConnectedDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Only kind 0 closes; every other kind goes to the continue handler.
      switch(this.kind) {
      case 0:
         ConnectedDialog.onCloseClick(this.dialog, view);
         break;
      default:
         ConnectedDialog.onContinueClickHandler(this.dialog, view);
      }

   }
}
