/*
 * Empty interface; Hilt_DeviceW4Fragment casts its generated component to it.
 */
package com.rendania.module_home.ui.fragment;

public interface DeviceW4Component {
}
