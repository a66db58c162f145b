/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.rendania.module_home.ui.fragment;

public interface BottomDeviceW3Component {
}
