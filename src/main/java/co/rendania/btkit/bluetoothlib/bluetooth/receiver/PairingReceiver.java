package co.rendania.btkit.bluetoothlib.bluetooth.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import devices.BtDeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ### BroadcastReceiver for Pairing Operations
 */
public class PairingReceiver extends BroadcastReceiver {

  /**
   * Must be set before a bond broadcast arrives; it receives the device's map once the bond is
   * made or refused.
   */
  public Function1<HashMap, Unit> callback;


  @Override
  public final void onReceive(Context context, Intent intent) {
    // Matches the platform bond-state broadcast.
    if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
      // A missing extra defaults to BluetoothDevice.ERROR, which matches neither branch, so the
      // receiver stays registered.
      int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
      int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

      BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
      BtDeviceInfo device = new BtDeviceInfo(btDevice);
      // Only the two final states resolve. BOND_BONDING falls through, so the receiver keeps
      // waiting for the outcome.
      if(bondState==BluetoothDevice.BOND_BONDED){
        HashMap map = device.toMap();
        callback.invoke(map);
        // Unregistering after resolving stops a later bond change from resolving the same promise
        // again.
        context.unregisterReceiver(this);
      }else if(bondState==BluetoothDevice.BOND_NONE){
        HashMap map = device.toMap();
        callback.invoke(map);
        context.unregisterReceiver(this);
      }
    }
  }

}
