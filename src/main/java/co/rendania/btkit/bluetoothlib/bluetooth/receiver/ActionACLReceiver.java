/*
 * Logs four kinds of broadcast for the device carried in each intent: ACL connected, ACL
 * disconnect requested, ACL disconnected, and adapter connection-state changes. Any other action
 * falls through all branches and does nothing. Each log line is tagged with this class's simple
 * name.
 */
package co.rendania.btkit.bluetoothlib.bluetooth.receiver;

import app.log.Logger2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * ### ACL Broadcast Receiver
 */
public class ActionACLReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // Every handled branch reads this device's address, so the intent must carry EXTRA_DEVICE for
    // those actions.
    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
    if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
      Logger2.log(getClass().getSimpleName(), "ACL Disconnect requested for device " + device.getAddress());
      new HashMap<>();

    }else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
      Logger2.log(getClass().getSimpleName(), "ACL Disconnected for device " + device.getAddress());
      new HashMap<>();

    }else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
      Logger2.log(getClass().getSimpleName(), "ACL Connected for device " + device.getAddress());

    }else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
      // A missing state extra is logged as -1. For example, with no previous-state extra the line
      // reads "from -1 to" followed by the new state.
      Logger2.log(getClass().getSimpleName(), "Connection state changed for device " + device.getAddress() + " from " + intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, -1) + " to " + intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1));
    }
  }

}
