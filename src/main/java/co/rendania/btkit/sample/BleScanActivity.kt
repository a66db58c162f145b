/*
 * Drives a Bluetooth LE test page: it scans for earbud peripherals through BleController, lists
 * them in DeviceAdapter, connects or disconnects them on tap, and opens OperationActivity for a
 * connected one. Preferences are read on every resume and steer the scanned product, the
 * connection limit, auto-connect and auto-switch. A record test first enables the buttons on every
 * connected peripheral. A tap on one earbud then starts recording, and a second tap on the same
 * side stops it and plays the saved file to all connected peripherals. Audio packets arrive as
 * EventBus map events, are appended to a file (Opus frames are also decoded to PCM), and their
 * indexes are checked for gaps.
 */
package co.rendania.btkit.sample

import android.Manifest
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.ble3.BleController
import app.ble3.BleEventListener2
import app.ble3.BleLog
import bluetooth.BleConnectionManager
import bluetooth.DeviceListener
import co.rendania.btkit.BleCmdContant.ProductType
import co.rendania.btkit.BleUtil.BleEventName
import co.rendania.btkit.R
import co.rendania.btkit.bean.BleEventBean
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.W4BlePeripheral
import co.rendania.btkit.bean.WSeriesBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral
import co.rendania.btkit.databinding.ActivityBlescanBinding
import com.google.gson.Gson
import app.ble.EventBus
import org.greenrobot.eventbus.Subscribe
import app.log.Logger2
import opus.OpusEncoder
import permission.AttemptResultCallback
import app.compat.MainHandlerHolder
import app.compat.NotificationSettings
import app.compat.PermissionChecker
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ToastUtil
import util.BleUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.concentus.OpusException
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class BleScanActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var mDeviceAdapter: DeviceAdapter
    lateinit var context: Context
    lateinit var mBinding: ActivityBlescanBinding
    var mMenu: Menu? = null
    private var progressDialog: ProgressDialog? = null
    private var operatingAnim: Animation? = null
    private var et_name: EditText? = null
    private var et_mac: EditText? = null
    private var et_uuid: EditText? = null
    private var layout_setting: LinearLayout? = null
    private var txt_setting: TextView? = null
    private var img_loading: ImageView? = null
    /**
     * The pv fields mirror shared preferences and are reloaded in updatePreferenceValues on each
     * resume, so until the first onResume they hold these defaults.
     */
    private var pvAutoConnect = false
    private var pvMaxConnCount = 6
    private lateinit var pvProduct: String
    private var pvAutoSwitch = false
    /**
     * RSSI threshold in dBm. onCreate lists a peripheral only when its rssi is strictly greater,
     * so with -90 a peripheral at exactly -90 is left out.
     */
    internal var pvSignalStrength = -90
    /**
     * 0 makes doAutoConnect connect every candidate and turns doAutoSwitch off. 1 connects only
     * factory-firmware peripherals and 2 only the others.
     */
    internal var pvSwitchDirection = 0

    /**
     * Marks which side is recording. doOnTouchHeadset refuses to start one side while the other is
     * true, so at most one side is true, and stopTest clears both.
     */
    private var recordingRole:HashMap<String, Boolean> = hashMapOf(
        "left" to false,
        "right" to false
    )

    lateinit var sp: SharedPreferences
    /**
     * Added to BleController in onCreate and removed in onDestroy.
     */
    var bleListener: BleEventListener2 = BleEventListenerImpl(this)
    var btListener: DeviceListener = DeviceListenerImpl()

    lateinit var RECORD_RAW_FILE_NAME: String

    /**
     * The decoder is built for 16000 Hz mono. One 20 ms frame is 320 samples, and at 2 bytes each
     * that is the 640-byte buffer below.
     */
    var opusCodec : OpusEncoder? = OpusEncoder(16000,1)
    private val bytesIn20msBleRecord :Int = 640 // 16000 * 20/1000 * 2
    /**
     * Starts as a 4-byte header plus 80 bytes, 84 in all, and is replaced by the size of every
     * non-empty packet that arrives. The Opus branch divides the file size by it.
     */
    internal var nBytesPerPacket = 20 * 4 + 4

    /**
     * -1 means no packet has been seen yet. One field serves all peripherals, so each packet is
     * compared with the last packet from any peripheral.
     */
    private var preindex = -1L

    /**
     * Set by doPlay and cleared by stopTest. While it is true, every headset tap is refused.
     */
    var isPlaying = false

    /**
     * POSTING delivers on the thread that posted the event, so the file writes and the Opus
     * decoding below run on that thread. The value must be an array of [peripheral name, packet
     * bytes, info map], and any other shape fails with a ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    @Throws(OpusException::class)
    fun onMessageEvent(event: Map<String, Any>) {
        // Other map events reach this subscriber too and are ignored here.
        if (!event.containsKey("BLEAudioRecordData")) return
        val dataMap = event.getValue("BLEAudioRecordData")
        val pmPacket = dataMap as Array<Any>
        val peripheralName = pmPacket[0] as String
        val audioData = pmPacket[1] as ByteArray
        if (audioData.isNotEmpty() && (nBytesPerPacket != audioData.size)){
            nBytesPerPacket = audioData.size
        }
        // The info map can carry type, format, rssi, name and other values, and onNotification
        // reads them again.
        val otherMap = pmPacket[2] as Map<*, *>
        val type = otherMap["type"] as String?
        val format = otherMap["format"] as String?
        if ((format != null) && (format != "opus")) {
            // A non-Opus format drops the 4-byte header, so an 84-byte packet writes 80 bytes. The
            // file name comes from FileUtils, not from this activity's field, and nothing is
            // written while it is null.
            FileUtils.RECORD_RAW_FILE_NAME?.let {
                FileUtils.write(it, audioData.copyOfRange(4,audioData.size))
            }
        }
        else {
            // A null format is handled as Opus. Each packet then causes three writes to the same
            // file: the raw packet, a copy with a new header, and one decoded PCM frame per
            // 40-byte block.
            FileUtils.RECORD_RAW_FILE_NAME?.let { file ->
                FileUtils.write(file,audioData)
                var copiedData = audioData.copyOfRange(0,audioData.size)
                // Integer division of the size from readSize by the packet size. For example, 840
                // bytes with 84-byte packets gives 10, which the next four lines store
                // little-endian as 0A 00 00 00 in the copy's first bytes.
                val fileSize = FileUtils.readSize(file) / nBytesPerPacket
                copiedData[0] = (fileSize and 0xFF).toByte()
                copiedData[1] = ((fileSize shr 8) and 0xFF).toByte()
                copiedData[2] = ((fileSize shr 16) and 0xFF).toByte()
                copiedData[3] = ((fileSize shr 24) and 0xFF).toByte()
                FileUtils.write(file,copiedData)
                val copedData = ByteArray(bytesIn20msBleRecord)
                // For an 84-byte packet, (84 - 4) / 40 = 2 frames. Trailing bytes shorter than 40
                // are not decoded.
                val bytesNumAtLeast20ms = (audioData.size - 4) / 40
                // 跳过前4个字节，每40字节解码一帧opus
                for (index in 0 until bytesNumAtLeast20ms) {
                    // Frame k covers bytes 4 + 40k up to 44 + 40k, exclusive, so frame 1 is bytes
                    // 44 to 83.
                    val opusCopy = audioData.copyOfRange(index * 40 + 4,index * 40 + 44)
                    // The frame size is given in samples, 640 / 2 = 320. The output buffer is
                    // reused, so each write holds only the frame just decoded.
                    opusCodec?.decode(opusCopy,copedData, bytesIn20msBleRecord /2)
                    FileUtils.write(file,copedData)
                }
            }
        }
        // Every packet is logged in full as hex, whatever its format.
        println("调试------语音数据: [${audioData.size}]${BleUtils.toHexString(audioData)} from peripheral: $peripheralName")



        // Runs after the file work for every packet, including those dropped by the null file-name
        // checks above.
        onNotification(peripheralName,audioData,otherMap)
    }

    /**
     * Only BleConnectStandby is acted on, and it hands the peripheral to doAutoSwitch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessageEvent(event: BleEventBean) {

        when(event.eventName){
            BleEventName.BleConnectStandby -> {
                doAutoSwitch(event.blePeripheral)
            }
            else -> {}
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked only when the device model string is exactly W3Pro.
        if(Build.MODEL == "W3Pro")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        context = this
        mBinding = ActivityBlescanBinding.inflate(layoutInflater)

        sp = PreferenceManager.getDefaultSharedPreferences(this)

        // The recording file under the external cache dir. doOnTouchHeadset deletes it before each
        // recording and doPlay reads it.
        RECORD_RAW_FILE_NAME = "${context.externalCacheDir?.absolutePath}/record/record_fac.pcm"

        // Registered before the controllers start, so no event is missed. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        setContentView(mBinding.root)
        initView()
        initListener()

        // Level 1 goes to error logging and level 2 to debug, and any other level is dropped. A
        // null message throws at msg!!.
        BleLog.logLevel = 2
        BleLog.logCallback = { level: Int, tag: String, msg: String?, _: Exception? ->
            if (level == 1) {
                Logger2.e(tag, msg!!)
            } else if (level == 2) {
                Logger2.d(tag, msg!!)
            }
        }
        // The controller is initialised before the listener is added and before getAllPeripherals
        // is read below.
        BleController.instance.init(this)
        BleController.instance.addListener(bleListener)
        BleConnectionManager.instance.init(this)
        BleConnectionManager.instance.deviceListener = btListener

        // 现有的状态设置
        mDeviceAdapter.clear()
        // updatePreferenceValues first runs in onResume, after onCreate, so this filter always
        // uses the field default of -90, not the saved preference.
        BleController.instance.getAllPeripherals().forEach{
            if (it.rssi.toInt()>(pvSignalStrength)) {
                mDeviceAdapter.addDevice(it)
            }
        }
        mDeviceAdapter.notifyDataSetChanged()
    }


    /**
     * The search settings panel starts hidden, and the adapter's click listener handles connect,
     * disconnect and the detail page.
     */
    private fun initView() {
        mBinding.btnScan.text = getString(R.string.start_scan)
        mBinding.btnScan.setOnClickListener(this)
        et_name = findViewById(R.id.et_name)
        et_mac = findViewById(R.id.et_mac)
        et_uuid = findViewById(R.id.et_uuid)
        txt_setting = findViewById(R.id.txt_setting)
        txt_setting!!.setOnClickListener(this)
        layout_setting = findViewById(R.id.layout_setting)
        layout_setting!!.visibility = View.GONE
        txt_setting!!.text = getString(R.string.expand_search_settings)
        img_loading = findViewById<View>(R.id.img_loading) as ImageView
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate)
        operatingAnim!!.interpolator = LinearInterpolator()
        progressDialog = ProgressDialog(this)
        mDeviceAdapter = DeviceAdapter(this)
        mDeviceAdapter.setOnDeviceClickListener(object : DeviceAdapter.OnDeviceClickListener {
            override fun onConnect(bleDevice: RawBlePeripheral) {
                // Taps on a peripheral that is already connected or connecting do nothing.
                if (!bleDevice.isConnected() && !bleDevice.isConnecting()) {
                    // M3 peripherals connect through BleConnectionManager with the first MAC
                    // entry, and this path skips the connection-limit check below.
                    if (bleDevice.productType == ProductType.M3) {
                        val m2BlePeripheral = bleDevice as M2BlePeripheral
                        var connectOperation = ConnectOperation()
                        BleConnectionManager.instance.connect(m2BlePeripheral.mac[0], connectOperation, ConnectCallback())
                    }
                    else{
                        // With the default limit of 6, the seventh connection is refused once six
                        // peripherals are connected.
                        if(BleController.instance.getConnectedPeripherals().size>= pvMaxConnCount){
                            ToastUtil.showToast(context, "已经超过最大允许连接设备数(${pvMaxConnCount}只)\n如需连接更多，请往设置页设置")
                        } else {
                            BleController.instance.connect(bleDevice)
                        }
                    }
                }
            }

            override fun onDisConnect(bleDevice: RawBlePeripheral) {
                if (bleDevice.isConnected() || bleDevice.isConnecting()) {
                    BleController.instance.disconnect(bleDevice)
                }
            }

            override fun onDetail(bleDevice: RawBlePeripheral) {
                if (bleDevice.isConnected()) {
                    val intent = Intent(this@BleScanActivity, OperationActivity::class.java)
                    // The peripheral is passed as a Gson JSON string under key_data. Only
                    // connected peripherals open the detail page.
                    val sensory = Gson().toJson(bleDevice)
                    intent.putExtra("key_data", sensory)
                    startActivity(intent)
                }
            }
        })
        val listDevice = findViewById<ListView>(R.id.list_device)
        listDevice.adapter = mDeviceAdapter
    }

    private fun judgeAutoScan() {
        // The preference is read after the 300 ms delay. lifecycleScope cancels the delay if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(300)
            if (sp.getBoolean("pref_auto_search", false)) {
                startScan()
            }
        }
    }

    private fun initListener() {
        mBinding.btnStartTest.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // The test needs at least two connected peripherals, for example a left and a right
            // earbud.
            if (BleController.instance.getConnectedPeripherals().size < 2) {
                ToastUtil.showToast(context, "请先连接两只耳机！")
            } else {
                startTest()
            }
        }
        mBinding.btnQuestion.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            val builder = AlertDialog.Builder(context)
            builder.setTitle("提示")
            builder.setMessage("1、再次点击提示区域，可以停止录音测试\n2、测试时尽量选择左耳+右耳的组合")
            builder.setPositiveButton("关闭") { _, _ -> }
            builder.show()
        }
        // Tapping the tip area asks for confirmation and runs stopTest only on the positive
        // button.
        mBinding.llBottomContent.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            val builder = AlertDialog.Builder(context)
            builder.setTitle("提示")
            builder.setMessage("是否停止测试？")
            builder.setPositiveButton("确定") { _, _ ->
                stopTest()
            }
            builder.setNegativeButton("取消") { _, _ -> }
            builder.show()
        }

    }


    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        when (v.id) {
            // Toggles the search settings panel and swaps the label between expand and retrieve.
            R.id.txt_setting -> if (layout_setting!!.visibility == View.VISIBLE) {
                layout_setting!!.visibility = View.GONE
                txt_setting!!.text = getString(R.string.expand_search_settings)
            } else {
                layout_setting!!.visibility = View.VISIBLE
                txt_setting!!.text = getString(R.string.retrieve_search_settings)
            }

            else -> {
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_scan_page, menu)
        // Kept so that startScan can change the scan item's title when auto-scan starts it.
        mMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller outlives the page, so the listener added in onCreate is removed here.
        BleController.instance.listeners.remove(bleListener)
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        val id = item.itemId
        if (id == R.id.action_settings) {
            startActivity(Intent(this, BleSettingActivity::class.java))
            return true
        } else if (id == R.id.action_scan) {
            // The item title holds the scan state. Start and stop are told apart by comparing it
            // with the string resources.
            if (item.title == getString(R.string.start_scan)) {
                val bleUtils = BleUtils.getInstance()
                // A missing adapter is only logged, and a disabled one opens the system enable
                // request. The permission request below runs in both cases.
                if (bleUtils.getBluetoothAdapter() == null) {
                    BleLog.log("BleManager", "No bluetooth support")
                } else if (!bleUtils.getBluetoothAdapter().isEnabled) {
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
                // Scanning starts only when granted is true. The callback below only reports
                // success, so nothing runs on refusal.
                val onPermissionResult = { granted: Boolean ->
                    if (granted) {
                        startScan()
                    }
                    null
                }
                PermissionChecker(this)
                    .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .addPermissions(MainHandlerHolder.toList(NotificationSettings.permissions))
                    .apply {
                        // From API level 37 on, one more permission is requested and checkMode is
                        // turned off.
                        if (Build.VERSION.SDK_INT >= 37) {
                            addPermission("android.permission.ACCESS_LOCAL_NETWORK")
                            checkMode = false
                        }
                    }
                    .request(object : AttemptResultCallback {
                        override fun onPermissionAttemptSucceeded() {
                            onPermissionResult(true)
                        }
                    })
                // The title changes at once, before any permission result, so it can read stop
                // even when no scan has started.
                item.title = getString(R.string.stop_scan)
            }
            else if (item.title == getString(R.string.stop_scan)) {
                // Logs the connected peripherals when scanning stops.
                Logger2.d(TAG, "停止扫描, 当前扫描到: ${BleController.instance.getConnectedPeripherals()}")
                BleController.instance.stopScan2()
                item.title = getString(R.string.start_scan)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        updatePreferenceValues()
        judgeAutoScan()

        BleLog.logCallback = { level: Int, tag: String, msg: String?, _: Exception? ->
            if (level == 1) {
                Logger2.e(tag, msg!!)
            } else if (level == 2) {
                Logger2.d(tag, msg!!)
            }
        }
    }

    private fun updatePreferenceValues() {
        // toString turns a stored null into the text null, which then matches no product in
        // startScan.
        pvProduct = sp.getString("pref_search_product", "W3").toString()
        pvAutoConnect = sp.getBoolean("pref_auto_connect", false)
        // These preferences are stored as strings, so a value that is not a number throws
        // NumberFormatException here.
        pvMaxConnCount = sp.getString("pref_max_conn_count", "6")!!.toInt()
        pvAutoSwitch = sp.getBoolean("pref_auto_switch", false)
        pvSwitchDirection = sp.getString("pref_switch_direction", "0")!!.toInt()
        pvSignalStrength = sp.getInt("pref_signal_strength", -90)
        Logger2.d("配置", "pvProduct：$pvProduct pvAutoConnect:$pvAutoConnect  pvMaxConnCount:$pvMaxConnCount  pvAutoSwitch:$pvAutoSwitch  pvSwitchDirection:$pvSwitchDirection")
    }

    //处理自动连接
    @Synchronized
    internal fun doAutoConnect() {
        // @Synchronized holds the lock only while the coroutine is launched. The body runs later
        // in lifecycleScope, outside the lock.
        lifecycleScope.launch {
            var numPeripheralConn = 0
            // This counts searched peripherals that are connected. When that count reaches
            // pvMaxConnCount, nothing is auto-connected, and this check runs even if auto connect
            // is off.
            BleController.instance.searchedPeripherals.forEach {
                if(it.isConnected()) {
                    numPeripheralConn++
                }
            }
            if(numPeripheralConn>=pvMaxConnCount){
                Logger2.e(TAG, "已经超过最大允许连接设备数(${pvMaxConnCount} 只)，如需连接更多，请往设置页设置")
                return@launch
            }
            if (!pvAutoConnect) {
                return@launch
            }

            // A copy, so removing and sorting do not change the controller's list.
            val notConnectPeripherals = ArrayList(BleController.instance.searchedPeripherals)
            notConnectPeripherals.removeIf { it.isConnected() }
            // Strongest signal first: a peripheral at -50 is connected before one at -70.
            notConnectPeripherals.sortWith(compareByDescending<RawBlePeripheral> { it.rssi.toInt() })
            // Only W4 peripherals whose last four MAC characters match one of two fixed suffixes
            // are candidates, compared in lowercase. The loop does not recount connections, so
            // every match is connected even past pvMaxConnCount.
            notConnectPeripherals.filterIsInstance<W4BlePeripheral>().filter {
                setOf("3c1b","b1a9").contains(it.macSuffix4.lowercase())
            }.forEach {
                // Only peripherals in state NONE are connected, which skips any that are already
                // in progress.
                if (it.state == RawBlePeripheral.PeripheralState.NONE){
                    if (pvSwitchDirection == 0){
                        BleController.instance.connect(it)
                    }
                    else if(pvSwitchDirection==1 && it.isFacFirm()){
                        delay(50)
                        BleController.instance.connect(it)
                    }
                    else if(pvSwitchDirection==2 && !it.isFacFirm()){
                        delay(50)
                        BleController.instance.connect(it)
                    }
                }
            }
        }

    }

    @Synchronized
    private fun doAutoSwitch(device: RawBlePeripheral) {
        // Auto-switch needs both the preference and a direction other than 0, and
        // autoSwitchPeripheral runs only then.
        if (!pvAutoSwitch) return
        if(pvSwitchDirection==0) return

        lifecycleScope.launch {
            autoSwitchPeripheral(device, this@BleScanActivity)
        }
    }

    internal fun sendModeFac(device: WSeriesBlePeripheral) {
        // W3_Pro uses its own command name, and every other product gets the generic one.
        if (device.productType == ProductType.W3_Pro) {
            BleController.instance.sendCommand(device, "ModeFactoryW3Pro")
        } else {
            BleController.instance.sendCommand(device, "ModeFactory")
        }
    }

    internal fun sendModeUser(device: WSeriesBlePeripheral) {
        if (device.productType == ProductType.W3_Pro) {
            BleController.instance.sendCommand(device, "ModeUserW3Pro")
        } else {
            BleController.instance.sendCommand(device, "ModeUser")
        }
    }

    private fun doOnTouchHeadset(device: RawBlePeripheral, role: RawBlePeripheral.Role) {
        // Taps are refused during playback, and the flag stays set until stopTest clears it.
        if (isPlaying) {
            ToastUtil.showToast(context, "正在播放，点击无效")
            return
        }
        // Only WT2 peripherals react. Taps from any other type change nothing.
        if (device is WT2BlePeripheral) {
            if (role == RawBlePeripheral.Role.Left) {
                // For example, a first left tap deletes the file and starts recording, and a
                // second left tap sends RecordStop and plays the recording. A right tap in between
                // is refused.
                if (recordingRole["left"] == true) {
                    BleController.instance.sendCommand(device, "RecordStop")
                    recordingRole["left"] = false
                    updateTipText("双耳正在播放", "请在播放完成后再点击左/右耳进行录音")
                    doPlay()
                } else if (recordingRole.getValue("right")) {
                    ToastUtil.showToast(context, "右耳正在录音，点击无效")
                } else {
                    // The old file is deleted so the new recording does not get appended to it.
                    FileUtils.delete(RECORD_RAW_FILE_NAME)
                    BleController.instance.startRecord(arrayOf(device))
                    recordingRole["left"] = true
                    updateTipText("左耳正在录音", "再次点击左耳进行播放")
                }
            } else if (role == RawBlePeripheral.Role.Right) {
                if (recordingRole["left"] == true) {
                    ToastUtil.showToast(context, "左耳正在录音，点击无效")
                } else if (recordingRole.getValue("right")) {
                    BleController.instance.sendCommand(device, "RecordStop")
                    updateTipText("双耳正在播放", "请在播放完成后再点击左/右耳进行录音")
                    recordingRole["right"] = false
                    doPlay()
                } else {
                    FileUtils.delete(RECORD_RAW_FILE_NAME)
                    BleController.instance.startRecord(arrayOf(device))
                    recordingRole["right"] = true
                    updateTipText("右耳正在录音", "再次点击右耳进行播放")
                }
            }
        }
    }

    private fun doPlay() {
        // The file is read once, after a 500 ms wait, and the same array goes to one coroutine per
        // connected peripheral, so playback runs on all of them at once.
        lifecycleScope.launch {
            isPlaying = true
            delay(500)
            val data = FileUtils.read(RECORD_RAW_FILE_NAME)
            BleController.instance.getConnectedPeripherals().forEach {
                lifecycleScope.launch {
                    playRecordData(it, data, this@BleScanActivity)
                }
            }
        }
    }

    /** 私有函数 */
    private fun setScanRule() {
        var uuids: Array<UUID?>? = null
        val strUuid = et_uuid!!.text.toString()
        var uuidStrs: Array<String>? = null
        if (!TextUtils.isEmpty(strUuid)) {
            uuidStrs =
                strUuid.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        if (uuidStrs == null) {
            uuidStrs = arrayOf("592e6f28-432f-4669-84b1-ddc45cc40dd9")
        }
        if (uuidStrs.isNotEmpty()) {
            uuids = arrayOfNulls(uuidStrs.size)
            for (i in uuidStrs.indices) {
                val uuid = uuidStrs[i].split("-")
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (uuid.size != 5) {
                    uuids[i] = null
                } else {
                    uuids[i] = UUID.fromString(uuidStrs[i])
                }
            }
        }
        val names: Array<String>
        val strName = et_name!!.text
            .toString()
        if (!TextUtils.isEmpty(strName)) {
            names = strName.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        val mac = et_mac!!.text
            .toString()
    }


    private fun startScan() {
        Logger2.d(TAG, "开始扫描...")

        // The position in product_options_values picks the product: 0 is WT2_Edge, 1 W3_Pro, 2
        // WT2, 3 W4_Pro and 4 W4. The array needs as many entries as are checked before a match.
        val products = resources.getStringArray(R.array.product_options_values)
        if (pvProduct == products[0]) {
            BleController.instance.startScan2(ProductType.WT2_Edge)
        }
        else if (pvProduct == products[1]){
            BleController.instance.startScan2(ProductType.W3_Pro)
        }
        else if (pvProduct == products[2]){
            BleController.instance.startScan2(ProductType.WT2)
        }
        else if (pvProduct == products[3]){
            BleController.instance.startScan2(ProductType.W4_Pro)
        }
        else if (pvProduct == products[4]){
            BleController.instance.startScan2(ProductType.W4)
        }
        // The title is set even when pvProduct matched no entry and no scan started.
        mMenu?.findItem(R.id.action_scan)?.title = getString(R.string.stop_scan)

    }

    private fun startTest()
    { // 测试过程中
        // From here on, every headset button tap goes to doOnTouchHeadset. A null peripheral or
        // role throws at the !! operators.
        BleController.instance.buttonListener = { peripheral: RawBlePeripheral?, role: RawBlePeripheral.Role? ->
            Logger2.d(TAG, "startTest:  $role $peripheral")
            doOnTouchHeadset(peripheral!!, role!!)
        }

        lifecycleScope.launch {
            // Commands are sent 50 ms apart, and the test UI is shown only after every peripheral
            // has been sent EnableButton.
            BleController.instance.getConnectedPeripherals()!!.forEach {
                delay(50)
                BleController.instance.sendCommand(it, "EnableButton")
            }
            mBinding.llBottomContent.visibility = View.VISIBLE
            mBinding.btnStartTest.visibility = View.GONE
            updateTipText("请点击任意一只耳机","左耳右耳都可以")
        }

    }
    private fun stopTest()
    { // 测试完成
        lifecycleScope.launch {
            // Each connected peripheral gets DisableButton and then RecordStop, with 50 ms before
            // each command.
            BleController.instance.getConnectedPeripherals().forEach {
                delay(50)
                BleController.instance.sendCommand(it, "DisableButton")
                delay(50)
                // 停止录音
                BleController.instance.sendCommand(it, "RecordStop")
            }
            mBinding.llBottomContent.visibility = View.GONE
            mBinding.btnStartTest.visibility = View.VISIBLE
            // The recording flags and isPlaying are reset only after all commands are sent, so
            // until then taps are still handled under the old state.
            recordingRole["left"] = false
            recordingRole["right"] = false
            isPlaying = false
        }

    }
    internal fun updateTipText(original:String, desc:String = "") {
        // Posts to the main dispatcher, so it can be called from the EventBus posting thread and
        // from background coroutines.
        lifecycleScope.launch(Dispatchers.Main) {
            mBinding.tvTipTitle.text = original
            mBinding.tvTipContent.text = desc
        }
    }

    /**
     * Tracks the packet index across calls to spot lost packets. Packets without a type skip the
     * check and leave preindex unchanged.
     */
    private fun onNotification(peripheral: String,value:ByteArray,otherMap: Map<*, *>) {
        if (value.isNotEmpty()) {
            if (nBytesPerPacket != value.size) {
                nBytesPerPacket = value.size
            }
        }

        val rssi = otherMap["rssi"] as String?
        val electric = otherMap["electric"] as String?
        val name = otherMap["name"] as String?
        val firmwareVersion = otherMap["firmwareVersion"] as String?
        val needResetIndex = otherMap["needResetIndex"] as Boolean?
        val type = otherMap["type"] as String?
        val format = otherMap["format"] as String?
        val isOpus = format == null || format == "opus"
        // 打印丢包
        run {
            if (type != null) {
                // The index is read from the header bytes. For w3_pro and wt2_edge non-Opus
                // packets, bytes 2 and 3 are little-endian (34 12 gives 0x1234). For w4_pro, bytes
                // 0 to 3 are little-endian (05 00 00 00 gives 5). Any other type uses bytes 0 and
                // 1 big-endian (01 02 gives 258).
                val index: Long = (if (((type == "w3_pro") || (type == "wt2_edge")) && !isOpus) {
                    (((value[3].toUInt() and 0xffu).toInt()) shl 8) or
                            (value[2].toUInt() and 0xffu).toInt()
                } else if (type == "w4_pro") {
                    (((value[0].toUInt() and 0xffu).toInt()) or
                            (((value[1].toUInt() and 0xffu).toInt()) shl 8) or
                            (((value[2].toUInt() and 0xffu).toInt()) shl 16) or
                            (((value[3].toUInt() and 0xffu).toInt()) shl 24)
                            )
                } else {
                    (((value[0].toUInt() and 0xffu).toInt()) shl 8) or
                            (value[1].toUInt() and 0xffu).toInt()
                }).toLong()
                // 4294967295 for the 32-bit w4_pro index and 65535 for the 16-bit ones.
                val maxIndex = if (type == "w4_pro") (-1L and 0xFFFFFFFF) else 0xFFFFL
                if ((index - preindex) != 1L) {
                    // maxIndex is the largest index of the packet's width, 16-bit or 32-bit. A
                    // jump from that value to 0 is a wrap and is not reported. Because preindex
                    // starts at -1, a first packet whose index is not 0 is still logged. That
                    // costs nothing, since delta stays 0 and no toast is shown.
                    if ((preindex != maxIndex) || (index != 0L)) {
                        // The log shows the peripheral string from its thirteenth character on,
                        // which needs a string of at least 12 characters.
                        println("打印 ble 异常包序列 ${peripheral.substring(12)}: ${preindex} -> ${index}")
                        var delta = 0L
                        if (preindex != -1L) {
                            val rawDelta = index - preindex
                            // A forward gap counts the missing indexes: 5 -> 9 gives 9 - 5 - 1 = 3
                            // lost. A zero or backward step is taken as a wrap through the index
                            // range.
                            delta = if (rawDelta > 0) rawDelta - 1 else maxIndex + rawDelta + 1
                        }
                        if (delta > 0) {
                            val currentDrop = "当前丢包 $delta (当前index:$index)"
                            ToastUtil.showToast(this, currentDrop)
                        }
                    }
                }
                // Stored for every packet that has a type, whether or not a gap was found, so the
                // next packet is measured from this one.
                preindex = index
            }
        }
    }

    companion object {
        private const val TAG = "BleScan"
    }
}
