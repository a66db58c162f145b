/*
 * Base for W-series translation modes that ties the mode lifecycle to the connected W-series
 * earbuds. startMode enables each device's speaker and opens a FocusMe diagnostics session.
 * Outside ListenMode it also starts loss statistics fed by speech service-quality results.
 * stopMode and exitMode undo these steps. Devices are looked up from TmkBleManager on every call,
 * so stopMode acts on whatever is connected at stop time.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.focusme.FocusMeAudioDiagnostics
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.RecordManager
import co.rendania.speech.ServiceQualityResult
import com.rendania.upup.base.utils.SpUtils

open class BaseWSeriesModeUtil : ModeUtil() {

    override fun exitMode() {
        try {
            // The finally block ends the diagnostics session even if the base exitMode throws.
            super.exitMode()
        } finally {
            FocusMeAudioDiagnostics.endSession(this)
        }
    }

    fun sendDataStartCmd(onSuccess: () -> Unit) {
        // Only connected W4ProBleDevice instances are used, and onSuccess is handed to each one,
        // so it may run once per device.
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            it.setRecordStart(onSuccess)
        }
    }

    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)
        FocusMeAudioDiagnostics.startSession(this)
        val peripherals = TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>()
        val ids = peripherals.map { it.address }
        // This map also enables each speaker as a side effect. ids and connectedDevicesMacList are
        // built from the same list, so they stay in the same device order.
        val connectedDevicesMacList = peripherals.map {
            val peripheral = it
            peripheral.enableSpeaker()
            peripheral.macSuffix4
        }
        if (modeDesc != ModeDesc.ListenMode){
            val needWriteLog = SpUtils.getBoolean("CACHE_ALL_FILE", false)
            // The tag joins the product code and the mode. A null mProduct puts the text null in
            // front.
            statistics?.start(ids.toTypedArray(),connectedDevicesMacList.toTypedArray(),
                "${mProduct?.code}_${modeDesc}",
                needWriteLog
            )
            //订阅sq的回调
            RecordManager.shareInstance().setSqListener { serviceQuality: ServiceQualityResult ->
                val isRealTime: Boolean = serviceQuality.isDisconnect.not() && serviceQuality.isFinal

                // Every result's description goes to the loss log. Only results that are final and
                // not disconnected also go to the full loss log.
                var desc: String? = statistics?.getDesc(serviceQuality)
                statistics?.writeLossLog(desc)
                if (isRealTime) {
                    statistics?.writeAllLossLog(desc)
                }
            }
        }
    }

    override fun stopMode() {
        // Mirrors startMode: disable the speakers of the W-series devices connected now, then stop
        // the statistics only outside ListenMode.
        super.stopMode()
        TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>().forEach {
            val peripheral = it
            peripheral.disableSpeaker()
        }
        if (modeDesc != ModeDesc.ListenMode){
            statistics?.stop()
        }
    }
}
