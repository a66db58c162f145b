/*
 * Runs a debug PCM dump session for FocusMe audio, switched by the IS_FOCUSME_PCM_DUMP_OPEN
 * preference. startIfEnabled stamps one shared timestamp onto both W4FocusMeProcessor and
 * BleAudioRecorder. It then registers a per-minute callback that appends marker frames to the dump
 * files in a folder named by that timestamp, and presets a left or right channel side for each
 * connected W4Pro device. stop, and startIfEnabled with the switch off, both remove the callback,
 * stop the timer and clear the two timestamps.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.focusme.W4FocusMeProcessor
import co.rendania.speech.recorder.BleAudioRecorder
import co.rendania.speech.recorder.pcmdump.PcmDumpMarkerHelper
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.Utils
import com.rendania.upup.base.utils.SpUtils
import app.log.Logger2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * FocusMe PCM dump 会话：开关 IS_FOCUSME_PCM_DUMP_OPEN、分钟级 marker 定时、
 * 设备左右声道预设。
 */
object FocusMePcmDumpSession {
    private const val TAG = "FocusMePcmDump"
    /**
     * Keeps the exact Runnable registered with PcmDumpMarkerHelper so it can be removed again
     * later.
     */
    private var markerCallback: Runnable? = null

    private fun stopMarkerOnly() {
        markerCallback?.let { PcmDumpMarkerHelper.removeMinuteCallback(it) }
        markerCallback = null
        PcmDumpMarkerHelper.stopMarkerTimer()
    }

    /**
     * dumpSessionTs 与 PCM 目录共用同一时间戳（yyyyMMdd_HHmmss）。
     */
    fun startIfEnabled() {
        if (!SpUtils.getBoolean("IS_FOCUSME_PCM_DUMP_OPEN", false)) {
            stop()
            return
        }

        // Locale.US keeps the digits of the yyyyMMdd_HHmmss stamp the same whatever the device
        // locale is.
        val dumpSessionTs = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        W4FocusMeProcessor.dumpSessionTs = dumpSessionTs
        BleAudioRecorder.dumpSessionTs = dumpSessionTs

        val stereoMarker = PcmDumpMarkerHelper.createStereoMarkerFrame()
        val monoMarker = PcmDumpMarkerHelper.createMonoMarkerFrame()
        val externalDirs = Utils.getApp().getExternalCacheDirs()
        // Uses the second external cache dir when it exists and is non-null, and otherwise the
        // first.
        val externalFilesDir =
            if (externalDirs.size > 1 && externalDirs[1] != null) externalDirs[1] else externalDirs[0]
        val basePath = "${externalFilesDir.absolutePath}/focusme_pcm/${dumpSessionTs}/"

        // 每次分钟回调时向各路 dump 文件写入 marker 帧
        val deferred = Runnable {
            // Each side gets a stereo marker appended to its input file and a mono marker appended
            // to each of its three output files, which makes eight appends per tick. Calling clone
            // gives every write its own copy of the frame.
            listOf("left","right").forEach { side ->
                FileIOUtils.writeFileFromBytesByStream("${basePath}input_${side}.pcm", stereoMarker.clone(), true)
                FileIOUtils.writeFileFromBytesByStream("${basePath}output_${side}.pcm", monoMarker.clone(), true)
                FileIOUtils.writeFileFromBytesByStream("${basePath}bussniness_output_${side}.pcm", monoMarker.clone(), true)
                FileIOUtils.writeFileFromBytesByStream("${basePath}bussniness_output_vad_${side}.pcm", monoMarker.clone(), true)
            }
        }

        // Removes any earlier callback first, so repeated starts do not leave two callbacks
        // writing markers.
        stopMarkerOnly()
        PcmDumpMarkerHelper.addMinuteCallback(deferred)
        markerCallback = deferred
        PcmDumpMarkerHelper.startMarkerTimer()

        // Only Role.Right maps to right. Every other role is preset as left.
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach { device ->
            val sideName = if (device.role == TmkBleDevice.Role.Right) "right" else "left"
            BleAudioRecorder.presetChannelSide(device.address, sideName)
        }

        Logger2.info(TAG, "FocusMe pcm dump ON dir=$basePath")
    }

    fun stop() {
        stopMarkerOnly()
        W4FocusMeProcessor.dumpSessionTs = null
        BleAudioRecorder.dumpSessionTs = null
    }
}
