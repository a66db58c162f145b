/*
 * Registers PairingReceiver for bond-state broadcasts before createBond, then lets the earbud
 * accept pairing twice. The main looper is run after each step so the broadcasts are delivered.
 * The callback must fire exactly once, with bonded true and the earbud's address, even though the
 * pairing step repeats.
 */
package co.rendania.btkit.bluetoothlib.bluetooth.receiver

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import android.os.Looper
import co.rendania.blemanager.BleTestSupport.phoneReady
import earbud.StandInEarbud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Bonding with an earbud as the pairing helper does it: receiver first, then createBond. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairingReceiverTest {

    @Test
    fun bondResolvesOnceWithTheBondedDevice() {
        val app = phoneReady()
        val earbud = StandInEarbud("C0:4E:30:11:22:01", "W4Pro-L", true)
        val results = mutableListOf<Map<*, *>>()
        // Each result the callback receives is a map; the test reads its bonded and address keys.
        val receiver = PairingReceiver().apply { callback = { results += it } }
        app.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))

        assertTrue(earbud.device.createBond())
        earbud.pair()
        shadowOf(Looper.getMainLooper()).idle()
        earbud.pair()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, results.size)
        assertEquals(true, results[0]["bonded"])
        assertEquals("C0:4E:30:11:22:01", results[0]["address"])
    }
}
