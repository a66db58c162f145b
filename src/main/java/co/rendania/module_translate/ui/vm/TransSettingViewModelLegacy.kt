/*
 * Extension functions that change TransSettingViewModel's volume and headset-light settings for
 * the older products. Each one loads the current product's settings from TransManager, changes one
 * field, saves the settings back, and then applies the change to the hardware: the BLE controller
 * for WT2 volume, the current mode runner's LED for the light, or the Android stream volume for
 * M-series volume.
 */
package co.rendania.module_translate.ui.vm

import android.content.Context
import android.media.AudioManager
import app.ble3.BleController
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral
import co.rendania.module_translate.tools.BaseMSeriesModeUtil
import co.rendania.module_translate.tools.MSeriesListenModeUtil
import co.rendania.module_translate.tools.MSeriesSpeakerModeUtil
import co.rendania.module_translate.tools.MSeriesTouchModeUtil
import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

/*
 * TransSettingViewModel's members for the older products (WT2 volume, the M series' volume and
 * light), moved here from TransSettingViewModel.kt: they stand on the legacy BLE kit and the
 * M-series mode runners, which stay out of the build with this file and its callers
 * (TranslateActivitySetting's volume list, BottomHeadsetLightSettingFragment).
 */
fun TransSettingViewModel.updateVolume(value: Float, peripheral: WT2BlePeripheral) {
    val product = HomeServiceImplWrap.userProduct
    val settings = TransManager.getProductSetting(product)
    logD("当前所有缓存的音量值： ${settings.volumeValues}")

    BleController.instance.setVolume(peripheral.id, value)
    // The cache is keyed by the peripheral's MAC, so each headset keeps its own level, and the map
    // must change before the save on the next step.
    settings.volumeValues[peripheral.mac] = value

    TransManager.saveProductSetting(settings)
}

fun TransSettingViewModel.updateHeadsetLightItem(isOpen: Boolean) {
    val product = HomeServiceImplWrap.userProduct
    val settings = TransManager.getProductSetting(product)
    // The setting is saved before the observable value and the LED change, so it persists even
    // when no M-series runner is active.
    settings.openHeadsetLight = isOpen
    TransManager.saveProductSetting(settings)
    isOpenHeadsetLight.value = isOpen
    // Only M-series mode runners get the LED switched; any other runner, or a null one, leaves the
    // light untouched.
    mModeUtil?.apply {
        if (this is BaseMSeriesModeUtil) {
            if (isOpen) {
                turnOnLed()
            } else {
                turnOffLed()
            }
        }
    }
}

fun TransSettingViewModel.updateVolumeMSeries(value: Float, peripheral: M2BlePeripheral) {
    logD("更新M2耳机的音量：$value $peripheral")
    val audioManager =
        BaseApp.context().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // The runner is read once, so the stream whose maximum scales the value is the same stream
    // that gets set.
    val mode = mModeUtil
    // 6 is the hidden AudioManager.STREAM_BLUETOOTH_SCO stream type
    val realVolume = (value * audioManager.getStreamMaxVolume(
        if (mode is MSeriesListenModeUtil) {
            AudioManager.STREAM_MUSIC
        } else if (mode is MSeriesSpeakerModeUtil) {
            AudioManager.STREAM_MUSIC
        } else if (mode is MSeriesTouchModeUtil) {
            6
        } else {
            AudioManager.STREAM_MUSIC
        }
    )).toInt()

    logD("调整蓝牙耳机音量到 " + realVolume)
    // FLAG_SHOW_UI makes the system show its volume panel.
    audioManager.setStreamVolume(
        if (mode is MSeriesListenModeUtil) {
            AudioManager.STREAM_MUSIC
        } else if (mode is MSeriesSpeakerModeUtil) {
            AudioManager.STREAM_MUSIC
        } else if (mode is MSeriesTouchModeUtil) {
            6
        } else {
            AudioManager.STREAM_MUSIC
        },
        realVolume,
        AudioManager.FLAG_SHOW_UI
    )
}
