/*
 * Routes header clicks of a DeviceHeaderM3Fragment to one of three static handlers chosen by
 * index.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

public final class DeviceHeaderM3ClickListener implements View.OnClickListener {
  public final int index;
  public final DeviceHeaderM3Fragment fragment;

  public DeviceHeaderM3ClickListener(DeviceHeaderM3Fragment deviceHeaderM3Fragment, int index) {
    this.index = index;
    this.fragment = deviceHeaderM3Fragment;
  }

  @Override
  public final void onClick(View view) {
    // 0 goes to onAddSignClick, 1 to onDeviceRightClick, and every other value to
    // onDeviceLeftClick; 1 means right here, the reverse of the M2 listener.
    switch (this.index) {
      case 0: {
        DeviceHeaderM3Fragment.onAddSignClick(this.fragment, view);
        break;
      }
      case 1: {
        DeviceHeaderM3Fragment.onDeviceRightClick(this.fragment, view);
        break;
      }
      default: {
        DeviceHeaderM3Fragment.onDeviceLeftClick(this.fragment, view);
        break;
      }
    }
  }
}
