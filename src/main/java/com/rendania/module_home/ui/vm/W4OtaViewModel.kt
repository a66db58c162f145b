/*
 * Runs a firmware upgrade on a W4 Bluetooth device. A file is downloaded over HTTP, and on success
 * the download listener stores its path and calls startUpgrade, which hands the file to
 * W4OtaManager. Stage and progress reach the UI through upgradeStage and upgradeProgress.
 * startUpgrade needs a finished download and a device already connected through connectDevice, and
 * it returns early when either is missing. The manager is released in onCleared.
 */
package com.rendania.module_home.ui.vm

import android.bluetooth.BluetoothDevice
import android.os.Environment

import androidx.lifecycle.MutableLiveData

import co.rendania.blemanager.TmkBleManager

import com.example.library_w4ota.W4OtaManager
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.utils.DownloadUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.PathUtils

class W4OtaViewModel : BaseViewModel() {

    //升级阶段
    enum class UpgradeStage(var note: String = "") {
        None,
        Downloading,
        Upgrading,
        Success,
        Failed,
    }

    //ota 升级文件路径
    private var otaFilePath = ""

    //当前升级阶段
    val upgradeStage = MutableLiveData(UpgradeStage.None)

    //升级进度
    val upgradeProgress = MutableLiveData(0)

    /**
     * Owned by this view model: it is created here and released in onCleared.
     */
    private val w4OtaManager = W4OtaManager(BaseApp.context())

    override fun onCleared() {
        super.onCleared()
        w4OtaManager.release()
    }

    /**
     * 复制 Assets 到指定位置
     */
    private fun copyAssetGetFilePath(fileName: String = "v01.ufw"): String? {
        // The target is the app's external files directory when external storage is mounted, and
        // an empty base path otherwise.
        try {
            val state = Environment.getExternalStorageState()
            val base = if (Environment.MEDIA_MOUNTED == state) {
                Utils.getApp().getExternalFilesDir(null)?.absolutePath ?: ""
            } else {
                ""
            }
            var dirPath = base
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val assetFile = File(dir, fileName)
            if (!assetFile.exists()) {
                val newFile: Boolean = assetFile.createNewFile()
                if (!newFile) {
                    return null
                }
            } else { //判断文件大小，大于10字节就不用copy了
                // A file over 10 bytes is taken as an earlier finished copy, so an 11-byte file is
                // reused while a newly created empty file is filled from assets.
                if (assetFile.length() > 10) {
                    return assetFile.path
                }
            }
            val inputStream: InputStream = BaseApp.context().assets.open(fileName)
            try {
                inputStream.use { FileOutputStream(assetFile).use { inputStream.copyTo(it) } }
            } catch (e: IOException) {
                // Deletes the partial copy so the next call won't mistake it for a finished one,
                // then rethrows to the outer catch, which returns null.
                assetFile.delete()
                throw e
            }
            return assetFile.path
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun connectDevice(device: BluetoothDevice) {
        w4OtaManager.connectDevice(device)
    }

    fun disconnectAllDevice() {
        // Drops connections held by TmkBleManager as well as those held by the OTA manager.
        TmkBleManager.disconnectAllDevices()
        w4OtaManager.disconnectAllDevice()
    }

    fun disconnectDevice(device: BluetoothDevice) {
        w4OtaManager.disconnectBluetoothDevice(device)
    }

    /**
     * 是否下载升级文件中 || 正在升级中
     */
    fun isProcessing(): Boolean {
        // A null stage matches neither entry, so this returns false before any stage has been set.
        return listOf(UpgradeStage.Upgrading, UpgradeStage.Downloading).contains(
            upgradeStage.value
        )
    }

    //下载工具类
    private val downloader = DownloadUtil.get()

    /**
     * 开始下载OTA Bin 文件
     */
    fun startDownload(url: String?) {
        logD("开始下载升级文件：$url")
        // Null or empty links fail with an empty note. A non-empty link without "http" fails with
        // 2002 in the else branch below.
        if (url.isNullOrEmpty()) {
            logE("下载链接为空")
            upgradeStage.postValue(UpgradeStage.Failed.apply {
                note = ""
            })
            return
        }
        if (url.contains("http")) {
            upgradeStage.postValue(UpgradeStage.Downloading)
            // Files go to a W4_OTA subfolder of the app's internal cache download directory.
            downloader.download(url, "${PathUtils.getInternalAppDataPath()}/cache/Download/W4_OTA", mDownloadListener)
        } else {
            logE("下载链接格式错误，必须以包含http头")
            upgradeStage.postValue(UpgradeStage.Failed.apply {
                note = "2002"
            })
        }
    }

    /**
     * 下载回调
     */
    private val mDownloadListener: DownloadUtil.OnDownloadListener =
        object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(url: String, filePath: String) {
                logD("升级文件下载完成： url:$url 文件路径：$filePath")
                //开始升级
                otaFilePath = filePath
                // The upgrade starts straight from the download callback, with no further call
                // from the UI.
                startUpgrade()
            }

            override fun onDownloading(url: String, progress: Int) {
                logD("升级文件正在下载 ，进度：$progress ")
            }

            override fun onDownloadFailed(e: Exception) {
                logE("升级文件下载失败！！ $e ")
                upgradeStage.postValue(UpgradeStage.Failed.apply {
                    note = "2001"
                })
            }
        }

    /**
     * 开始升级
     */
    fun startUpgrade() {
        // A second OTA is refused while one runs, and the stage is left unchanged.
        if (w4OtaManager.isOTA) {
            logE("当前设备正在升级中，请稍后再试")
            showDebugToast("当前设备正在升级中，请稍后再试")
            return
        }
        copyAssetGetFilePath()
        // otaFilePath is empty until a download succeeds, so an earlier call stops here without
        // changing the stage.
        val file = File(otaFilePath)
        if (!file.exists()) {
            logE("升级文件路径为空，请先下载升级文件")
            showDebugToast("升级文件路径为空，请先下载升级文件")
            return
        }
        val device = w4OtaManager.connectedDevice
        // Unlike a missing file, a missing connection is reported to observers as Failed with an
        // empty note.
        if (device == null) {
            logE("当前设备未连接，请先连接设备")
            showDebugToast("当前设备未连接，请先连接设备")
            upgradeStage.postValue(UpgradeStage.Failed.apply {
                note = ""
            })
            return
        }
        // The downloaded file reaches the manager through bluetoothOption, not as an argument to
        // startOTA.
        w4OtaManager.bluetoothOption.filePath = file.path
        // TmkBleManager connections and scanning are stopped before the OTA begins.
        TmkBleManager.apply {
            disconnectAllDevices()
            stopScan()
        }
        w4OtaManager.startOTA(object : IUpgradeCallback {

            override fun onCancelOTA() {
                logD("w4 ota cancel...")
            }

            override fun onError(error: BaseError?) {
                logE("w4 ota error...$error")
                disconnectAllDevice()
                upgradeStage.postValue(UpgradeStage.Failed.apply {
                    // If error is null, the note becomes the text "null".
                    note = "${error?.code}"
                })
            }

            override fun onNeedReconnect(address: String?, isNewReconnectWay: Boolean) {
                logD("w4 ota  onNeedReconnect...")
            }

            override fun onProgress(type: Int, progress: Float) {
                logD("w4 ota progress...p0 = $type,p1 = $progress")
                // toInt truncates, so a progress of 45.7 is posted as 45.
                upgradeProgress.postValue(progress.toInt())

            }

            override fun onStartOTA() {
                logD("w4 ota start ota...")
                // Upgrading is posted only when the manager reports the start, not when startOTA
                // is called.
                upgradeStage.postValue(UpgradeStage.Upgrading)
            }

            // Stopping is treated as success: all devices are disconnected and Success is posted.
            override fun onStopOTA() {
                logD("w4 ota stop...")
                disconnectAllDevice()
                upgradeStage.postValue(UpgradeStage.Success)
            }

        })
    }

}
