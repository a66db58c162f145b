/*
 * Dismiss listener that forwards the dismissed dialog to one of three handlers chosen by kind.
 */
package com.rendania.module_home.ui.fragment;

import android.content.DialogInterface;

public final class HomeMainDeviceDismissListener implements DialogInterface.OnDismissListener {
   // Selects which dismiss handler is invoked.
   public final int kind;
   public final HomeMainDeviceFragment fragment;

   public HomeMainDeviceDismissListener(HomeMainDeviceFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch(this.kind) {
      case 0:
         // Kind 0 calls the handler on HomeMainDeviceFragment$requestLocationEnable$1$1 rather
         // than on the fragment class. Kind 1 goes to the location dialog handler, and any other
         // value goes to the OTA dialog handler.
         HomeMainDeviceFragment$requestLocationEnable$1$1.onLocationOpenDialogDismissed(this.fragment, dialog);
         break;
      case 1:
         HomeMainDeviceFragment.onLocationDialogDismiss(this.fragment, dialog);
         break;
      default:
         HomeMainDeviceFragment.onOtaDialogDismiss(this.fragment, dialog);
      }

   }
}
