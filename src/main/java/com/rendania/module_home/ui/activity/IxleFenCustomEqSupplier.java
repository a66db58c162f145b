/*
 * Zero-argument function that invokes one of four IxleFenCustomEqActivity actions (finish, apply,
 * delete, show rename) by kind and returns its result.
 */
package com.rendania.module_home.ui.activity;

import kotlin.jvm.functions.Function0;

public final class IxleFenCustomEqSupplier implements Function0 {
   // Selects which activity function is invoked.
   public final int kind;
   public final IxleFenCustomEqActivity activity;

   public IxleFenCustomEqSupplier(IxleFenCustomEqActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Values outside 0 to 2, including negatives, all fall through to the rename action.
      switch(this.kind) {
      case 0:
         return IxleFenCustomEqActivity.invokeFinish(this.activity);
      case 1:
         return IxleFenCustomEqActivity.invokeApplyClick(this.activity);
      case 2:
         return IxleFenCustomEqActivity.invokeDeleteClick(this.activity);
      default:
         return IxleFenCustomEqActivity.invokeShowRename(this.activity);
      }
   }
}
