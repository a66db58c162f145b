package co.rendania.btkit.bluetoothlib.bluetooth.receiver;

import app.bluetooth.monitor.TaskAdapter;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendania.upup.comm.utils.BTTool$pairDeviceBt$2$promise$1;

import java.util.HashMap;

import devices.BtDeviceInfo;

/**
 * ### BroadcastReceiver for Pairing Operations
 */
public class PairingReceiver extends BroadcastReceiver {

  /**
   * Must be set before a bond broadcast arrives, and its target must be of the pairing promise
   * type, because onReceive casts it without a check.
   */
  public TaskAdapter promise;


  @Override
  public final void onReceive(Context context, Intent intent) {
    // Matches the platform bond-state broadcast by its literal action string.
    if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(intent.getAction())) {
      // A missing extra defaults to BluetoothDevice.ERROR, which matches neither branch, so the
      // receiver stays registered.
      int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", BluetoothDevice.ERROR);
      int previousBondState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", BluetoothDevice.ERROR);

      BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
      BtDeviceInfo device = new BtDeviceInfo(btDevice);
      // Only the two final states resolve. BOND_BONDING falls through, so the receiver keeps
      // waiting for the outcome.
      if(bondState==BluetoothDevice.BOND_BONDED){
        HashMap map = device.toMap();
        ((BTTool$pairDeviceBt$2$promise$1) promise.target).resolve(map);
        // Unregistering after resolving stops a later bond change from resolving the same promise
        // again.
        context.unregisterReceiver(this);
      }else if(bondState==BluetoothDevice.BOND_NONE){
        HashMap map = device.toMap();
        ((BTTool$pairDeviceBt$2$promise$1) promise.target).resolve(map);
        context.unregisterReceiver(this);
      }
    }
  }

}
