/*
 * One-argument function that dispatches on kind. It treats target as either an SPP event or a
 * fragment and returns the called function's result.
 */
package com.rendania.module_home.ui.fragment;

import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.SppEventBean;

import kotlin.jvm.functions.Function1;

public final class HomeFragmentFunction implements Function1 {
   // Selects which function is invoked; also decides the type of target.
   public final int kind;
   public final Object target;

   public HomeFragmentFunction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0:
         // Kind 0 needs an SppEventBean target and a RawBlePeripheral argument; wrong types throw
         // ClassCastException.
         return HomeMainDeviceFragment.matchesSppPeripheral((SppEventBean)this.target, (RawBlePeripheral)value);
      default:
         // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer
         // value; the target must be a HomeNewMainDeviceFragment.
         int intValue = (Integer)value;
         return HomeNewMainDeviceFragment.onBatteryCountdownTick((HomeNewMainDeviceFragment)this.target, intValue);
      }
   }
}
