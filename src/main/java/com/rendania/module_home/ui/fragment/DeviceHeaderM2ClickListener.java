/*
 * Routes header clicks of a DeviceHeaderM2Fragment to one of three static handlers chosen by
 * index.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

public final class DeviceHeaderM2ClickListener implements View.OnClickListener {
  public final int index;
  public final DeviceHeaderM2Fragment fragment;

  public DeviceHeaderM2ClickListener(DeviceHeaderM2Fragment deviceHeaderM2Fragment, int index) {
    this.index = index;
    this.fragment = deviceHeaderM2Fragment;
  }

  @Override
  public final void onClick(View view) {
    // 0 goes to onAddSignClick, 1 to onLeftDeviceClick, and every other value to
    // onRightDeviceClick; unlike the M3 listener, 1 means left here.
    switch (this.index) {
      case 0: {
        DeviceHeaderM2Fragment.onAddSignClick(this.fragment, view);
        break;
      }
      case 1: {
        DeviceHeaderM2Fragment.onLeftDeviceClick(this.fragment, view);
        break;
      }
      default: {
        DeviceHeaderM2Fragment.onRightDeviceClick(this.fragment, view);
        break;
      }
    }
  }
}
