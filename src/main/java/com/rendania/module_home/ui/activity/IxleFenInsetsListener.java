/*
 * Window insets listener that stores four ints and hands them, with the view and insets, to one of
 * two activity functions chosen by kind. Whatever that function returns becomes the listener's
 * result.
 */
package com.rendania.module_home.ui.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class IxleFenInsetsListener implements OnApplyWindowInsetsListener {
   // Selects which activity applies the insets.
   public final int kind;
   public final int insetTop;
   public final int insetRight;
   public final int insetBottom;
   public final int insetLeft;

   /**
    * Arguments run top, right, bottom, left, unlike Android's usual left-top-right-bottom order,
    * so callers must pass them in exactly this order.
    */
   public IxleFenInsetsListener(int insetTop, int insetRight, int insetBottom, int insetLeft, int kind) {
      this.kind = kind;
      this.insetTop = insetTop;
      this.insetRight = insetRight;
      this.insetBottom = insetBottom;
      this.insetLeft = insetLeft;
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      switch(this.kind) {
      case 0:
         // Kind 0 uses the device info activity; any other value uses the find earbuds padding.
         return IxleFenDeviceInfoActivity.applyWindowInsets(this.insetTop, this.insetRight, this.insetBottom, this.insetLeft, view, insets);
      default:
         return IxleFenFindEarbudsActivity.padViewForSystemBars(this.insetTop, this.insetRight, this.insetBottom, this.insetLeft, view, insets);
      }
   }
}
