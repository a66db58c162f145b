/*
 * Stand-in for easyble-x (cn.wandersnail.ble, JitPack only, not served here): only the members
 * that co.rendania.ble.Ble calls, written from those calls and working on android.bluetooth.
 * Marks the observer methods; this stand-in calls every EventObserver method directly.
 */
package cn.wandersnail.commons.observer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Observe {
}
