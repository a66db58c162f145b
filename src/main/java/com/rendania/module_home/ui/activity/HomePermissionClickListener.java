/*
 * Click listener that forwards each click, with the clicked view, to one of two permission-request
 * functions on HomeActivityPermission, chosen by the kind fixed at construction.
 */
package com.rendania.module_home.ui.activity;

import android.view.View;

public final class HomePermissionClickListener implements View.OnClickListener {
   // Selects which handler the click is forwarded to.
   public final int kind;
   public final HomeActivityPermission permission;

   public HomePermissionClickListener(HomeActivityPermission permission, int kind) {
      this.kind = kind;
      this.permission = permission;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 requests Bluetooth permission; every other value, such as 1 or -1, falls to the
      // location request.
      switch(this.kind) {
      case 0:
         HomeActivityPermission.requestBluetoothPermission(this.permission, view);
         break;
      default:
         HomeActivityPermission.requestLocationPermission(this.permission, view);
      }

   }
}
