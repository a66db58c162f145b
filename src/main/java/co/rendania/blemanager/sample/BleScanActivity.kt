/*
 * Drives a Bluetooth LE test screen: it scans for earbud devices through TmkBleManager, lists
 * those above a signal threshold, connects to them on tap or automatically, and runs a
 * record-and-playback test on a Host/Slave pair of W4ProBleDevice units. Scan and connection
 * callbacks arrive through two listeners that are added in onCreate and removed in onDestroy. Each
 * scan result update rebuilds the DeviceAdapter and then runs either the normal auto-connect or
 * the repeated connect test. Settings are reloaded from SharedPreferences in every onResume, so
 * pvProduct and the other pv fields are set there before startScan runs. Recorded audio reaches
 * onMessageEvent over EventBus, is kept only for the ear selected in recordingRole, and is written
 * to one PCM file that onPlaybackClick later posts back for playback.
 */
package co.rendania.blemanager.sample

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager

import co.rendania.ble.Ble
import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.R
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.databinding.ActivityBlescanBinding
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkScanListener
import co.rendania.blemanager.listener.W4EventListener
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.blemanager.util.ProductType

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.log.Logger2
import opus.OpusEncoder

import java.util.function.Function

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.concentus.OpusException
import app.ble.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ToastBleUtil

class BleScanActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Connection cap used by both manual taps and doAutoConnect; the 6 is only a start value,
     * replaced from pref_max_conn_count on each onResume.
     */
    private var pvMaxConnCount = 6

    /**
     * Addresses the repeated connect test cycles through, parsed from pref_connect_mac; an empty
     * list turns the test into a no-op.
     */
    var pvAutoConnectMac = listOf<String>()
    var pvAutoConnectTest = false
    var isPlayingHost = false
    var isPlayingSlave = false
    /**
     * Devices are listed only when their rssi is strictly greater than this, so a device at
     * exactly -90 is hidden with the default.
     */
    var pvSignalStrength = -90
    lateinit var mBinding: ActivityBlescanBinding
    lateinit var mDeviceAdapter: DeviceAdapter
    var pvSwitchDirection: Int = 0
    lateinit var sp: SharedPreferences
    private lateinit var requestMultiplePermissionsLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Which ear is being recorded: "left" is matched against the Host-role device and "right"
     * against the Slave-role device in onMessageEvent; both false means incoming audio is ignored.
     */
    private var recordingRole = hashMapOf("left" to false, "right" to false)
    /**
     * Single PCM file shared by recording (onMessageEvent), clearing (startTest) and playback
     * (onPlaybackClick).
     */
    lateinit var RECORD_RAW_FILE_NAME: String
    /**
     * Set only in updatePreferenceValues, so startScan must not run before the first onResume or
     * the lateinit read throws.
     */
    private lateinit var pvProduct: String
    private var pvAutoConnect = false
    private var pvAutoSwitch = false
    private var et_name: EditText? = null
    private var et_mac: EditText? = null
    private var et_uuid: EditText? = null
    private var layout_setting: LinearLayout? = null
    private var txt_setting: TextView? = null
    var mMenu: Menu? = null
    private var img_loading: ImageView? = null
    private var operatingAnim: Animation? = null
    private var progressDialog: ProgressDialog? = null
    lateinit var context: Context

    var opusCodec: OpusEncoder? = OpusEncoder(16000, 1)
    /**
     * Byte size of one decoded frame; half of it, 320, is the sample count passed to decode, which
     * fits 16-bit samples.
     */
    private val bytesIn20msBleRecord = 640
    /**
     * Tracks the size of the most recent non-empty packet from either audio path; an empty packet
     * leaves it unchanged.
     */
    private var nBytesPerPacket = 84

    /**
     * Last packet index seen by onNotification; -1 marks "no packet yet" so the first real index
     * is never reported as a drop.
     */
    private var preindex = -1L

    /**
     * Per-address attempt counts for the connect test, paired with successCount;
     * updateConnectValue shows the sums of both.
     */
    private val connectCount = mutableMapOf<String, Int>()
    val successCount = mutableMapOf<String, Int>()


    /**
     * Receives scan callbacks from TmkBleManager; only result updates change the UI, the others
     * just log.
     */
    private val bleScanListener = object : TmkScanListener {
        override fun onScanStart() {
            Logger2.info(TAG, "onScanStart")
        }

        override fun onScanStop() {
            Logger2.info(TAG, "onScanStop")
        }

        // The device list is rebuilt from TmkBleManager's sorted list rather than the passed list,
        // and the work is moved to the main thread because the adapter is a UI object.
        override fun onScanResultUpdate(devices: List<TmkBleDevice>) {
            Logger2.info(TAG, "onScanResultUpdate: $devices")
            lifecycleScope.launch(Dispatchers.Main) {
                mDeviceAdapter.clear()
                TmkBleManager.getSortedDevices().forEach {
                    if (it.rssi > pvSignalStrength) {
                        mDeviceAdapter.addDevice(it)
                    }
                }
                mDeviceAdapter.notifyDataSetChanged()
                // The two auto-connect modes are exclusive: with the test preference on, normal
                // auto-connect never runs from here.
                if (pvAutoConnectTest) {
                    doAutoConnectTest()
                } else {
                    doAutoConnect()
                }
            }
        }

        override fun onScanError(error: TmkBleError) {
            Logger2.info(TAG, "onScanError: $error")

        }

    }

    /**
     * Connection-side callbacks; onConnectionStateChanged refreshes the list on the main thread
     * and also drives the success counting of the connect test.
     */
    private val bleEventListener = object : W4EventListener {
        override fun onBluetoothAdapterStateChanged(state: Int) {
            Logger2.info(TAG, "onBluetoothAdapterStateChanged: $state")
        }


        override fun onWorkModeQuery(device: W4ProBleDevice, data: ByteArray) {
            Logger2.info(TAG, "onWorkModeQuery: $device $data")
        }

        override fun onConnectionStateChanged(device: TmkBleDevice) {
            Logger2.info(TAG, "onConnectionStateChanged: $device")
            lifecycleScope.launch(Dispatchers.Main) {
                mDeviceAdapter.notifyDataSetChanged()
                if (pvAutoConnectTest) {
                    // A device counts as a success only once it reaches DIDINIT, not on a bare
                    // link; every such transition adds one for that address.
                    if (device.tmkConnectionState == TmkConnectionState.DIDINIT) {
                        successCount[device.address] = (successCount[device.address] ?: 0) + 1
                        updateConnectValue()
                        // 已连接设备数等于测试设备总数时，3 秒后断开全部连接
                        if (pvAutoConnectMac.size == TmkBleManager.getConnectedDevices().size) {
                            // The delay suspends only this coroutine, so the list keeps updating
                            // during the 3 seconds; disconnecting everything lets the next scan
                            // result start another round through doAutoConnectTest.
                            delay(3 * 1000)
                            TmkBleManager.disconnectAllDevices()
                        }
                    }
                }
            }
        }

        override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {
            Logger2.info(TAG, "onConnectFailed: $device $error")
            ToastBleUtil.showToast(context, "连接失败: ${error.errMsg}")
        }

        override fun onErrorEvent(error: TmkBleError) {
            Logger2.info(TAG, "onErrorEvent: $error")
        }
    }

    /**
     * The handlers live in the companion object and take the activity explicitly, so each lambda
     * passes this activity and the clicked view.
     */
    private fun initListener() {
        mBinding.btnStartTestLeft.setOnClickListener {
            onHostTestClick(this, it)
        }

        mBinding.btnStartTestRight.setOnClickListener {
            onSlaveTestClick(this, it)
        }
        mBinding.btnPlayTest.setOnClickListener {
            onPlaybackClick(this, it)
        }
        mBinding.btnQuestion.setOnClickListener {
            onTipClick(this, it)
        }
        mBinding.llBottom.setOnClickListener { onEmptyClick(it) }
    }

    /**
     * Must run after setContentView, because the findViewById lookups below need the inflated
     * layout.
     */
    private fun initView() {
        mBinding.btnScan.text = getString(R.string.start_scan)
        mBinding.btnScan.setOnClickListener(this)

        et_name = findViewById<View>(R.id.et_name) as EditText
        et_mac = findViewById<View>(R.id.et_mac) as EditText
        et_uuid = findViewById<View>(R.id.et_uuid) as EditText
        layout_setting = findViewById<View>(R.id.layout_setting) as LinearLayout
        txt_setting = findViewById<View>(R.id.txt_setting) as TextView
        txt_setting!!.setOnClickListener(this)

        // The search settings panel starts collapsed; onClick on txt_setting toggles it and swaps
        // the label text.
        layout_setting!!.visibility = View.GONE
        txt_setting!!.text = getString(R.string.expand_search_settings)

        img_loading = findViewById<View>(R.id.img_loading) as ImageView
        // The rotate animation is set to a linear interpolator so the loading icon spins at
        // constant speed.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate)
        val lin = LinearInterpolator()
        operatingAnim!!.setInterpolator(lin)

        progressDialog = ProgressDialog(this)
        mDeviceAdapter = DeviceAdapter(this)
        // Tap actions on a list row; each one first checks the device state so repeated taps do
        // not start a second connect or disconnect.
        mDeviceAdapter.setOnDeviceClickListener(object : DeviceAdapter.OnDeviceClickListener {
            override fun onConnect(bleDevice: TmkBleDevice) {
                if (!bleDevice.isConnected() && !bleDevice.isConnecting()) {
                    // Compares against devices already connected, so a tap is refused once
                    // pvMaxConnCount are connected, e.g. the seventh tap with the default of 6.
                    if (TmkBleManager.getConnectedDevices().size >= pvMaxConnCount) {
                        ToastBleUtil.showToast(
                            context, "已经超过最大允许连接设备数(${pvMaxConnCount}只)\n如需连接更多，请往设置页设置"
                        )

                    } else {
                        TmkBleManager.connectDevice(bleDevice)
                    }
                }
            }

            override fun onDisConnect(bleDevice: TmkBleDevice) {
                if (bleDevice.isConnected() || bleDevice.isConnecting()) {
                    TmkBleManager.disconnectDevice(bleDevice)
                }
            }

            // Only a connected device opens OperationActivity, which receives the device address
            // under "key_data".
            override fun onDetail(bleDevice: TmkBleDevice) {
                if (bleDevice.isConnected()) {
                    val it = Intent(this@BleScanActivity, OperationActivity::class.java)
                    it.putExtra("key_data", bleDevice.address)
                    this@BleScanActivity.startActivity(it)
                }
            }
        })
        val listView = findViewById<View>(R.id.list_device) as ListView
        listView.setAdapter(mDeviceAdapter)
    }

    /**
     * Order matters: the binding and preferences exist before initView, the manager is initialised
     * before the listeners are added, and the result launcher is registered here because the
     * Activity Result API requires registration before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forces portrait only when the phone's model string is exactly "W3Pro".
        if (Build.MODEL == "W3Pro") {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        context = this
        mBinding = ActivityBlescanBinding.inflate(layoutInflater)
        sp = PreferenceManager.getDefaultSharedPreferences(this)
        // Recording goes to record/record_fac.pcm under the app's external cache directory.
        RECORD_RAW_FILE_NAME = "${context.externalCacheDir?.absolutePath}/record/record_fac.pcm"

        // Registers for the EventBus subscriber onMessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        setContentView(mBinding.root)
        initView()
        initListener()
        TmkBleManager.setLogLevel(2)

        // Maps manager log priorities 1 and 2 to warn and info; any other priority is dropped. The
        // same mapping is set again in onResume.
        TmkBleManager.setLogCallback { prio, tag, msg, throwable ->
            when (prio) {
                1 -> Logger2.warn(tag, msg!!)
                2 -> Logger2.info(tag, msg!!)
            }
        }
        TmkBleManager.init(this)
        TmkBleManager.addScanListener(bleScanListener)
        TmkBleManager.addEventListener(bleEventListener)

        // Fills the list once from devices the manager already knows, using the same rssi filter
        // as onScanResultUpdate, so the page is not empty before the next scan callback.
        mDeviceAdapter.clear()
        TmkBleManager.getSortedDevices().forEach {
            if (it.rssi > pvSignalStrength) {
                mDeviceAdapter.addDevice(it)
            }
        }
        mDeviceAdapter.notifyDataSetChanged()
        requestMultiplePermissionsLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { onPermissionResult(this, it) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_scan_page, menu)
        mMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Stops any running work mode on connected W4Pro devices and the scan before detaching
     * listeners, so no callback reaches this destroyed page.
     */
    override fun onDestroy() {
        super.onDestroy()
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            it.stopMode()
        }
        TmkBleManager.stopScan()
        // The manager outlives the page, so the listeners added in onCreate are removed here.
        TmkBleManager.removeScanListener(bleScanListener)
        TmkBleManager.removeEventListener(bleEventListener)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shows a static tip dialog; its close button does nothing beyond the default dismiss.
     */
    fun onTipClick(activity: BleScanActivity, v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val builder = AlertDialog.Builder(activity.context)
        builder.setTitle("提示")
        builder.setMessage("1、再次点击提示区域，可以停止录音测试\n2、测试时尽量选择左耳+右耳的组合")
        builder.setPositiveButton("关闭") { di, i -> onDialogButtonClick(di, i) }
        builder.show()
    }

    /**
     * POSTING mode runs this on whichever thread posts the event. The event value is an array of
     * address, raw packet bytes and an info map, read by position below.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    @Throws(OpusException::class)
    fun onMessageEvent(event: Map<String, Any>) {
        if (!event.containsKey("BLEAudioRecordData")) {
            return
        }
        val listWrapper = event.getValue("BLEAudioRecordData") as Array<*>
        val address = listWrapper[0] as String
        // Left is checked first; a packet is kept only when its address equals the first connected
        // W4Pro device with the matching TWS role, and returns early if no such device is
        // connected.
        if (recordingRole["left"] == true) {
            if (TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
                    .firstOrNull { it.twsRole == W4ProBleDevice.TwsRole.Host }?.address != address
            ) {
                return
            }
        } else if (recordingRole["right"] == true) {
            if (TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
                    .firstOrNull { it.twsRole == W4ProBleDevice.TwsRole.Slave }?.address != address
            ) {
                return
            }
        } else {
            return
        }

        val args = listWrapper[1] as ByteArray
        if (args.isNotEmpty() && nBytesPerPacket != args.size) {
            nBytesPerPacket = args.size
        }
        val otherInfo = listWrapper[2] as Map<*, *>
        val type = otherInfo["type"] as String?
        val format = otherInfo["format"] as String?
        if (format == null || format == "opus") {
            // Opus path, also taken when no format is given: one output buffer is reused for every
            // frame and each decoded frame is handed to FileUtils.write.
            val audioData = ByteArray(bytesIn20msBleRecord)
            // The first 4 bytes are skipped and the rest is cut into 40-byte frames; an 84-byte
            // packet gives (84 - 4) / 40 = 2 frames, and any remainder under 40 bytes is not
            // decoded.
            val opusPackageCount = (args.size - 4) / 40
            for (i in 0 until opusPackageCount) {
                val opusData = args.copyOfRange(4 + 40 * i, 4 + 40 * (i + 1))
                opusCodec?.decode(opusData, audioData, bytesIn20msBleRecord / 2)
                FileUtils.write(RECORD_RAW_FILE_NAME, audioData)
            }
        } else {
            // Any non-opus format is written as raw bytes after the same 4-byte skip.
            FileUtils.write(RECORD_RAW_FILE_NAME, args.copyOfRange(4, args.size))
        }
    }

    /**
     * The lock covers only launching the coroutine; the checks and connects below run later on the
     * lifecycle scope.
     */
    @Synchronized
    fun doAutoConnect() {
        lifecycleScope.launch {
            // Counts searched devices already at DIDINIT; at or above the cap, nothing more is
            // connected.
            if (TmkBleManager.getSearchedDevices().count { it.tmkConnectionState == TmkConnectionState.DIDINIT } >= pvMaxConnCount) {
                Logger2.warn(
                    TAG, "已经超过最大允许连接设备数(${pvMaxConnCount} 只)，如需连接更多，请往设置页设置"
                )
                return@launch
            }

            if (!pvAutoConnect) {
                return@launch
            }


            //把搜到的未连接设备中符合条件的连上
            for (ble in TmkBleManager.getNotConnectedDevice()) {
                if (ble !is W4ProBleDevice) {
                    continue
                }
                // Only devices whose four-character MAC suffix matches one of two fixed values,
                // ignoring case, are auto-connected; a null suffix compares unequal and is
                // skipped.
                if (!ble.macSuffix4?.lowercase().equals("3c1b") && !ble.macSuffix4?.lowercase()
                        .equals("b1a9")
                ) {
                    continue
                }
                // Direction 0 connects any matching idle device; 1 only factory-firmware devices
                // and 2 only non-factory ones, each after a 50 ms pause; any other value connects
                // nothing.
                if (ble.tmkConnectionState == TmkConnectionState.NONE) {
                    if (pvSwitchDirection == 0) {
                        TmkBleManager.connectDevice(ble)
                    } else if (pvSwitchDirection == 1 && ble.isFacFirm()) {
                        delay(50)
                        TmkBleManager.connectDevice(ble)
                    } else if (pvSwitchDirection == 2 && !ble.isFacFirm()) {
                        delay(50)
                        TmkBleManager.connectDevice(ble)
                    }
                }
            }
        }
    }

    /**
     * Returns the launched Job; each idle device whose address is in pvAutoConnectMac gets one
     * attempt counted and a connect call per scan result.
     */
    fun doAutoConnectTest(): Job = lifecycleScope.launch {
        if (!pvAutoConnectTest) {
            return@launch
        }
        if (pvAutoConnectMac.isEmpty()) {
            return@launch
        }
        TmkBleManager.getSearchedDevices().forEach { device ->
            if (device.tmkConnectionState == TmkConnectionState.NONE && pvAutoConnectMac.contains(device.address)) {
                connectCount[device.address] = (connectCount[device.address] ?: 0) + 1
                updateConnectValue()
                TmkBleManager.connectDevice(device)
            }
        }
    }

    /**
     * Returns early when auto-switch is off or the direction is 0; otherwise waits 2 seconds and
     * logs which switch applies to a WSeriesBleDevice.
     */
    @Synchronized
    private fun doAutoSwitch(device: TmkBleDevice) {
        if (!pvAutoSwitch) {
            return
        }
        if (pvSwitchDirection == 0) {
            return
        }
        lifecycleScope.launch {
            delay(2000)
            if (device is WSeriesBleDevice) {
                if (pvSwitchDirection == 1 && device.isFacFirm()) {
                    Logger2.info(TAG, "切换固件：工厂->用户 ${device}")
                } else if (pvSwitchDirection == 2 && !device.isFacFirm()) {
                    Logger2.info(TAG, "切换固件： 用户->工厂  ${device}")
                }
            }

        }
    }


    /**
     * Waits 300 ms, then starts a scan only if pref_auto_search is on; the coroutine is bound to
     * the lifecycle scope, so it ends with the page.
     */
    private fun judgeAutoScan() {
        lifecycleScope.launch {
            delay(300)
            if (sp.getBoolean("pref_auto_search", false)) {
                startScan()
            }
        }
    }

    /**
     * Checks packet continuity: it reads an index from the packet header, compares it with
     * preindex, logs any gap and toasts the number of missed packets.
     */
    private fun onNotification(uuid: String, args: ByteArray, otherInfo: Map<*, *>) {
        if (args.isNotEmpty() && nBytesPerPacket != args.size) {
            nBytesPerPacket = args.size
        }
        val rssi = otherInfo["rssi"] as String?
        val electric = otherInfo["electric"] as String?
        val name = otherInfo["name"] as String?
        val firmwareVersion = otherInfo["firmwareVersion"] as String?
        val needResetIndex = otherInfo["needResetIndex"] as Boolean?
        val type = otherInfo["type"] as String?
        val format = otherInfo["format"] as String?

        val isOpus = format == null || format == "opus"

        if (type == null) {
            return
        }
        // w3_pro and wt2_edge non-opus packets read bytes 2-3 low byte first; w4_pro reads bytes
        // 0-3 low byte first as 32 bits; others read bytes 0-1 high byte first. Example: bytes
        // 0x01 0x02 in the default case give 0x0102 = 258.
        val index = when {
            (type == "w3_pro" || type == "wt2_edge") && !isOpus -> {
                ((args[3].toInt() and 0xFF) shl 8 or (args[2].toInt() and 0xFF)).toLong()
            }

            type == "w4_pro" -> {
                ((args[0].toInt() and 0xFF)
                        or ((args[1].toInt() and 0xFF) shl 8)
                        or ((args[2].toInt() and 0xFF) shl 16)
                        or ((args[3].toInt() and 0xFF) shl 24)).toLong()
            }

            else -> {
                ((args[0].toInt() and 0xFF) shl 8 or (args[1].toInt() and 0xFF)).toLong()
            }
        }

        // The largest index of the packet's width: 32-bit for w4_pro, 16-bit for every other type.
        val maxIndex = if (type == "w4_pro") 0xFFFFFFFFL else 0xFFFFL
        // A report is skipped only when the index is exactly one past the previous one, or when it
        // rolls over from maxIndex to 0. On the very first packet preindex is -1, so an index of
        // 0 passes silently.
        if (index - preindex != 1L && !(preindex == maxIndex && index == 0L)) {
            // Drops the first 12 characters of the uuid for the log label; a uuid shorter than 12
            // characters throws here.
            val id = uuid.substring(12)
            val logPreix = "打印 ble 异常包序列 $id: $preindex -> $index"

            println(logPreix)


            // The first packet after start (preindex -1) never counts as a drop. A negative
            // difference is shifted up by maxIndex + 1, as for a wrapped counter. Example: preindex
            // 5 and index 9 give a drop of 3.
            val drop = if (preindex != -1L) {
                if (index - preindex > 0) {
                    index - preindex - 1
                } else {
                    index - preindex + maxIndex + 1
                }
            } else 0L
            // Only a positive count is shown as a toast, so the first packet after start (drop 0)
            // only produces the println above.
            if (drop > 0) {
                val logPrefix = "当前丢包 $drop (当前index:$index)"
                ToastBleUtil.showToast(this, logPrefix)
            }
        }

        // Updated for every packet, reported or not, so the next comparison is always against the
        // latest index.
        preindex = index
    }


    /**
     * Maps the stored product value to a ProductType by its position in product_options_values; a
     * value matching none of the first five starts no scan, though the menu title still changes.
     */
    private fun startScan() {
        Logger2.info(TAG, "开始扫描...")
        val productValues = resources.getStringArray(R.array.product_options_values)
        if (pvProduct == productValues[0]) {
            TmkBleManager.startScan(ProductType.WT2Edge)
        } else if (pvProduct == productValues[1]) {
            TmkBleManager.startScan(ProductType.W3Pro)
        } else if (pvProduct == productValues[2]) {
            TmkBleManager.startScan(ProductType.WT2)
        } else if (pvProduct == productValues[3]) {
            TmkBleManager.startScan(ProductType.W4Pro)
        } else if (pvProduct == productValues[4]) {
            TmkBleManager.startScan(ProductType.W4)
        }
        mMenu?.findItem(R.id.action_scan)?.title = getString(R.string.stop_scan)
    }

    /**
     * A null device (no matching role connected) only shows a toast; otherwise the old recording
     * is removed before audio can arrive.
     */
    private fun startTest(leftWxL: W4ProBleDevice?) {
        if (leftWxL == null) {
            ToastBleUtil.showToast(context, "请先连接耳机！")
            return
        }
        Logger2.info(TAG, "录音文件路径:  $RECORD_RAW_FILE_NAME")
        FileUtils.delete(RECORD_RAW_FILE_NAME)

        // Every connected W4Pro device enters SIMUAL mode, not only the selected one;
        // onMessageEvent filters the audio by role afterwards.
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            it.startMode(W4ProBleDevice.WorkMode.SIMUAL)
        }
        lifecycleScope.launch {
            mBinding.clStartRecord.visibility = View.GONE
            mBinding.btnPlayTest.visibility = View.VISIBLE
            updateTipText("请点击任意一只耳机", "左耳右耳都可以")
        }
    }

    /**
     * Text updates go through the main dispatcher, so callers on any thread can use this.
     */
    private fun updateTipText(title: String, content: String = "") {
        lifecycleScope.launch(Dispatchers.Main) {
            mBinding.tvTipTitle.text = title
            mBinding.tvTipContent.text = content
        }
    }

    /**
     * The scan button has no action here; scanning is driven from the options menu in
     * onOptionsItemSelected.
     */
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        when (v.id) {
            R.id.btn_scan -> {
            }

            R.id.txt_setting -> if (layout_setting!!.visibility == View.VISIBLE) {
                layout_setting!!.visibility = View.GONE
                txt_setting!!.text = getString(R.string.expand_search_settings)
            } else {
                layout_setting!!.visibility = View.VISIBLE
                txt_setting!!.text = getString(R.string.retrieve_search_settings)
            }
        }
    }

    /**
     * The scan menu item stores the scan state in its title, which toggles between the start and
     * stop strings.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        val id = item.itemId
        if (id == R.id.action_settings) {
            startActivity(Intent(this, BleSettingActivity::class.java))
            return true
        }

        if (id == R.id.action_scan) {
            if (item.title == getString(R.string.start_scan)) {
                // Missing permissions go through the launcher, and onPermissionResult enables
                // Bluetooth and scans if all are granted; otherwise Bluetooth is enabled and the
                // scan starts at once.
                val missingPermissions = Ble.checkPermission(this)
                if (missingPermissions.isNotEmpty()) {
                    requestMultiplePermissionsLauncher.launch(missingPermissions.toTypedArray())
                } else {
                    TmkBleManager.enableBluetooth(this)
                    startScan()
                }
                // The title switches to stop even while the permission request is still pending.
                item.setTitle(getString(R.string.stop_scan))
            } else if (item.title == getString(R.string.stop_scan)) {
                Logger2.info(TAG, "停止扫描, 当前扫描到: ${TmkBleManager.getConnectedDevices()}")
                TmkBleManager.stopScan()
                item.setTitle(getString(R.string.start_scan))
            }
            return super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stops the work mode on all connected W4Pro devices, restores the start layout and clears
     * both recording flags, so later audio events are ignored.
     */
    fun stopTest() {
        lifecycleScope.launch {
            TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
                it.stopMode()
            }

            mBinding.clStartRecord.visibility = View.VISIBLE
            mBinding.btnPlayTest.visibility = View.GONE
            recordingRole["left"] = false
            recordingRole["right"] = false
        }
    }

    /**
     * Reads all pv settings; string-typed numbers are parsed with toInt, so a non-numeric stored
     * value throws NumberFormatException.
     */
    private fun updatePreferenceValues() {
        pvProduct = sp.getString("pref_search_product", "W3").toString()
        pvAutoConnect = sp.getBoolean("pref_auto_connect", false)
        pvMaxConnCount = sp.getString("pref_max_conn_count", "6")!!.toInt()
        pvAutoSwitch = sp.getBoolean("pref_auto_switch", false)
        pvSwitchDirection = sp.getString("pref_switch_direction", "0")!!.toInt()
        pvSignalStrength = sp.getInt("pref_signal_strength", -90).toInt()
        pvAutoConnectTest = sp.getBoolean("pref_auto_connect_test", false)
        // Addresses are separated by ";" and empty parts removed: "A;B;" gives [A, B], and an
        // unset preference gives an empty list.
        pvAutoConnectMac = sp.getString("pref_connect_mac", "")!!.split(";").filter { it.isNotEmpty() }
        Logger2.info(
            "配置",
            "pvProduct：" + pvProduct + " pvAutoConnect:" + pvAutoConnect + "  pvMaxConnCount:" + pvMaxConnCount + "  pvAutoSwitch:" + pvAutoSwitch
                    + "  pvSwitchDirection:" + pvSwitchDirection + " pvAutoConnectTest:" + pvAutoConnectTest + "  pvAutoConnectMac:" + pvAutoConnectMac
        )
    }

    /**
     * Settings are reloaded on every resume so changes made in BleSettingActivity apply on return.
     */
    override fun onResume() {
        super.onResume()

        updatePreferenceValues()//导入配置信息
        // With the test on, counters keep their values across resumes; with it off, both maps and
        // the label are reset.
        if (pvAutoConnectTest) {
            mBinding.tvConnect.visibility = View.VISIBLE
        } else {
            mBinding.tvConnect.visibility = View.GONE
            mBinding.tvConnect.text = ""
            connectCount.clear()
            successCount.clear()
        }
        judgeAutoScan()
        TmkBleManager.setLogCallback { prio, tag, msg, throwable ->
            when (prio) {
                1 -> Logger2.warn(tag, msg!!)
                2 -> Logger2.info(tag, msg!!)
            }
        }
    }

    /**
     * Shows totals over all addresses: connectCount {A=3, B=2} and successCount {A=2} display 5
     * attempts and 2 successes.
     */
    fun updateConnectValue() {
        lifecycleScope.launch(Dispatchers.Main) {
            val sumConnectCount = connectCount.values.sum()
            val sumSuccessCount = successCount.values.sum()
            mBinding.tvConnect.text = "尝试连接次数：$sumConnectCount, 成功连接次数：$sumSuccessCount"
        }
    }

    /**
     * Click and permission handlers that work on an activity passed in, reaching its private
     * fields from inside the class.
     */
    companion object {
        /**
         * Ends recording for the active ear, marks that ear as playing and posts the recorded file
         * as a play request; an unreadable file is sent as an empty array.
         */
        fun onPlaybackClick(activity: BleScanActivity, v: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)

            if (activity.recordingRole["left"] == true) {
                activity.recordingRole["left"] = false
                activity.isPlayingHost = true
            } else if (activity.recordingRole["right"] == true) {
                activity.recordingRole["right"] = false
                activity.isPlayingSlave = true
            }

            activity.run {
                EventBus.getDefault().post(
                    hashMapOf(
                        Pair("BLE_EVENT_NAME_KEY", "BLE_EVENT_NAME_PLAY"),
                        Pair("BLE_EVENT_PLAY_TASKID_KEY", 999999L),
                        Pair("BLE_EVENT_PLAY_SOUND_KEY", FileUtils.read(RECORD_RAW_FILE_NAME) ?: ByteArray(0)),
                        Pair("BLE_EVENT_PLAY_EXCEPT_KEY", ""),
                        Pair("BLE_EVENT_PLAY_BEGINCALLBACK_KEY", object : Function<Long, Any> {
                            override fun apply(t: Long): Any {
                                return ""
                            }
                        }),
                        Pair("BLE_EVENT_PLAY_ENDCALLBACK_KEY", object : Function<Long, Any> {
                            // When playback ends, only the ear that was playing is cleared and
                            // stopTest resets the layout; with neither flag set nothing happens.
                            override fun apply(t: Long): Any {
                                if (isPlayingHost) {
                                    isPlayingHost = false
                                    stopTest()
                                } else if (isPlayingSlave) {
                                    isPlayingSlave = false
                                    stopTest()
                                }
                                return ""
                            }
                        })
                    )
                )
            }
            // The start layout returns at once after posting, before the end callback runs.
            activity.mBinding.clStartRecord.visibility = View.VISIBLE
            activity.mBinding.btnPlayTest.visibility = View.GONE
        }

        fun onDialogButtonClick(di: DialogInterface, i: Int) {

        }

        /**
         * Needs at least two connected devices; the left recording flag is set only when a
         * Host-role W4Pro device was found.
         */
        fun onHostTestClick(activity: BleScanActivity, v: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)


            if (activity.isPlayingHost) {
                /** 还在播放*/
                ToastBleUtil.showToast(activity.context, "请先等待播放完成！")
            } else {
                val connectedDevices = TmkBleManager.getConnectedDevices()
                /** 没还在播放*/
                if (connectedDevices.size >= 2) {

                    val hostWxl =
                        connectedDevices.filterIsInstance<W4ProBleDevice>().firstOrNull { it.twsRole == W4ProBleDevice.TwsRole.Host }

                    activity.startTest(hostWxl)

                    if (hostWxl != null) {
                        activity.recordingRole["left"] = true
                    }
                } else {
                    ToastBleUtil.showToast(activity.context, "请先连接两只耳机！")
                }
            }
        }

        /**
         * Any denied permission logs and stops; all granted, or an empty result, enables Bluetooth
         * and starts the scan.
         */
        fun onPermissionResult(activity: BleScanActivity, permissionResults: Map<String, Boolean>) {
            if (permissionResults.isNotEmpty()) {
                for (permission in permissionResults.entries) {
                    if (!permission.value) {
                        LogUtil.e(TmkBleManager.TAG, "部分权限未正常授予")
                        return
                    }
                }
                TmkBleManager.enableBluetooth(activity)
                activity.startScan()
            }
            else {
                TmkBleManager.enableBluetooth(activity)
                activity.startScan()
            }

        }

        /**
         * Same flow as onHostTestClick with the Slave role, setting the right recording flag after
         * startTest.
         */
        fun onSlaveTestClick(activity: BleScanActivity, v: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)

            if (activity.isPlayingSlave) {
                /** 还在播放*/
                ToastBleUtil.showToast(activity.context, "请先等待播放完成！")
            } else {
                /** 没还在播放*/
                val connectedDevices = TmkBleManager.getConnectedDevices()
                if (connectedDevices.size >= 2) {
                    val slaveWxl =
                        connectedDevices.filterIsInstance<W4ProBleDevice>().firstOrNull { it.twsRole == W4ProBleDevice.TwsRole.Slave }

                    activity.startTest(slaveWxl)

                    activity.recordingRole["right"] = true
                } else {
                    ToastBleUtil.showToast(activity.context, "请先连接两只耳机！")
                }
            }
        }

        /**
         * Only records the click for analytics.
         */
        fun onEmptyClick(v: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


        /**
         * Log tag shared by the activity and its listeners.
         */
        private const val TAG = "BleScan"
    }
}
