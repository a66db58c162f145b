/*
 * Creates one HeadsetSignalMonitor on demand, but only for supported products and translate modes,
 * then hands it the activity and can forward its test samples into LiveData. bind must run before
 * enableTestStatus for samples to flow; without a monitor, an empty placeholder status is posted
 * instead. The view model keeps the last blocked sample across updates, so the UI still shows it
 * after the block clears, until disableTestStatus(true) resets it. onCleared closes the monitor
 * and drops it.
 */
package co.rendania.w4.signal

import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rendania.blemanager.util.ProductType
import co.rendania.app.ui.activity.BaseTranslateActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode

class HeadsetSignalViewModel : ViewModel() {
    private var monitor: HeadsetSignalMonitor? = null
    private var testStatus: MutableLiveData<HeadsetSignalTestStatus>? = null
    private var lastBlockedAtMs: Long? = null
    private var lastBlockedSides: Set<HeadsetSignalStateMachine.Side> = emptySet()

    /**
     * Returns without creating a monitor when the device type has no mapped ProductType or the
     * current mode is not in supportedModes.
     */
    fun bind(activity: BaseTranslateActivity<*, *>) {
        val deviceType = activity.currentDeviceType
        val productType = when (deviceType) {
            TmkProductType.W4 -> ProductType.W4
            TmkProductType.W4Pro -> ProductType.W4Pro
            TmkProductType.W4Plus -> ProductType.W4Plus
            TmkProductType.IxleFen -> ProductType.IxleFen
            else -> return
        }
        if (activity.mTranslateMode !in supportedModes) return

        // Later binds reuse the existing monitor, so the product type and initial BLE addresses
        // come from the first successful bind only.
        val active = monitor ?: HeadsetSignalMonitor(
            activity.application,
            productType,
            activity.vmDevice.initialBleDevices.map { device -> device.address }.toSet(),
        ).also { monitor = it }

        active.bind(activity)
    }

    fun attachSettingsSession(intent: Intent) {
        monitor?.attachSettingsSession(intent)
    }

    fun enableTestStatus(): LiveData<HeadsetSignalTestStatus> {
        // The same LiveData is returned on repeated calls until disableTestStatus drops it; the
        // next call then creates a new instance.
        val live = testStatus ?: MutableLiveData<HeadsetSignalTestStatus>().also { testStatus = it }
        if (monitor == null) {
            live.value = HeadsetSignalTestStatus(
                SystemClock.elapsedRealtime(),
                emptyList(),
                emptySet(),
                emptySet(),
                0L,
                null,
                null,
                emptySet(),
                false,
            )
        }
        // Assigning replaces any earlier observer, and each posted status is copied with the
        // remembered blocked time and sides filled in.
        monitor?.testObserver = { status ->
            // Remember the most recent blocked sample so it stays visible after the block clears
            if (status.blockedSides.isNotEmpty()) {
                lastBlockedAtMs = status.sampledAtMs
                lastBlockedSides = status.blockedSides
            }
            live.value = status.copy(
                lastBlockedAtMs = lastBlockedAtMs,
                lastBlockedSides = lastBlockedSides,
            )
        }
        return live
    }

    /**
     * Without clearHistory the remembered blocked sample survives and appears again in the stream
     * from the next enableTestStatus call.
     */
    fun disableTestStatus(clearHistory: Boolean = false) {
        monitor?.testObserver = null
        testStatus = null
        if (clearHistory) {
            lastBlockedAtMs = null
            lastBlockedSides = emptySet()
        }
    }

    public override fun onCleared() {
        monitor?.close()
        monitor = null
        super.onCleared()
    }

    companion object {
        /**
         * bind only creates or binds a monitor for these modes.
         */
        private val supportedModes = setOf(
            TranslateMode.W4_DUPLEX_SIMUL,
            TranslateMode.W4_LISTEN,
            TranslateMode.W4_SPEAK,
            TranslateMode.W4_MUSIC,
            TranslateMode.W4_PRO_DUPLEX_SIMUL,
            TranslateMode.W4_PRO_LISTEN,
            TranslateMode.W4_PRO_SPEAK,
            TranslateMode.W4_PRO_MUSIC,
            TranslateMode.W4_PRO_CALL,
            TranslateMode.W4_PLUS_DUPLEX_SIMUL,
            TranslateMode.W4_PLUS_LISTEN,
            TranslateMode.W4_PLUS_SPEAK,
            TranslateMode.W4_PLUS_MUSIC,
            TranslateMode.W4_PLUS_CALL,
            TranslateMode.LIVE_TALK_FACE_TO_FACE,
            TranslateMode.LIVE_TALK_LISTEN,
            TranslateMode.LIVE_TALK_SPEAK,
            TranslateMode.LIVE_TALK_MUSIC,
            TranslateMode.LIVE_TALK_CALL,
        )
    }
}
