package co.rendania.btkit.bluetoothlib.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Enum for Bond States
 *
 * @SEE {@link android.bluetooth.BluetoothDevice#BOND_NONE}, {@link android.bluetooth.BluetoothDevice#BOND_BONDING}, {@link android.bluetooth.BluetoothDevice#BOND_BONDED}
 */
public enum BondState {
	/**
	 * Alias for none
	 */
	BOND_NONE(BluetoothDevice.BOND_NONE),
	/**
	 * Alias for bonding
	 */
	BOND_BONDING(BluetoothDevice.BOND_BONDING),
	/**
	 * Alias for bonded
	 */
	BOND_BONDED(BluetoothDevice.BOND_BONDED);

	/**
	 * Cached once because values() returns a new array on every call.
	 */
	public static final BondState[] VALUES = values();
	public final int value;

	BondState(int val) {
		value = val;
	}

	/**
	 * Maps a platform bond-state int to its constant. Any other value throws rather than returning
	 * null.
	 */
	public static BondState fromValue(int value){
		for (BondState state : VALUES) {
			if(value == state.value)
				return state;
		}
		// The unmatched integer is given as the constant name, e.g. "99".
		throw new java.lang.EnumConstantNotPresentException(BondState.class, Integer.toString(value));
	}
}
