/*
 * Click listener that holds a DialogX CustomDialog and passes it, with the clicked view, to one of
 * two fragments' dismiss-on-click functions.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;

public final class GuideDialogClickListener implements View.OnClickListener {
   // Selects which fragment's guide dialog handler is invoked.
   public final int kind;
   public final CustomDialog dialog;

   public GuideDialogClickListener(CustomDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 uses the main device fragment's handler; every other kind uses the new main device
      // fragment's handler.
      switch(this.kind) {
      case 0:
         HomeMainDeviceFragment$showGuideDialog$customView$1.dismissOnClick(this.dialog, view);
         break;
      default:
         HomeNewMainDeviceFragment$showGuideDialog$customView$1.dismissOnClick(this.dialog, view);
      }

   }
}
