/*
 * Shows the management screen for connected W4Pro earbuds: battery levels for the left bud, right
 * bud and case, an EQ grid of built-in and saved custom presets, a dual-connection switch, per-ear
 * touch gesture settings, and links to find-earbuds and device-info screens. initView builds each
 * section and registers the view model as a BLE listener, which is unregistered in onDestroy.
 * Every onResume recomputes connection visibility and asks the view model to query all state. The
 * view model's LiveData results flow back through the observers in initObserve. Custom EQ editing
 * runs in a separate activity for a result, with eqBeforeCustom remembering the selection to
 * restore. The open gesture sheet is tracked so a disconnect event can close it.
 */
package com.rendania.module_home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.state.TmkConnectionState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ActivityIxleFenManageBinding
import com.rendania.module_home.tool.IxleFenEqSpManager
import com.rendania.module_home.ui.adapter.IxleFenEqPresetAdapter
import com.rendania.module_home.ui.bean.EarSide
import com.rendania.module_home.ui.bean.EqItem
import com.rendania.module_home.ui.bean.EqPreset
import com.rendania.module_home.ui.bean.GestureFunc
import com.rendania.module_home.ui.bean.GestureType
import com.rendania.module_home.ui.bean.TouchConfig
import com.rendania.module_home.ui.vm.IxleFenManageViewModel
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.utils.IxleFenColorUtil

/**
 * mBinding and the lifecycle hooks overridden below (initView, initObserve, initRequestData,
 * setStatusBar) come from the base class typed with this binding and view model.
 */
class IxleFenManageActivity : Hilt_IxleFenManageActivity<ActivityIxleFenManageBinding, IxleFenManageViewModel>() {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes,
     * and its LiveData replays the latest values to new observers.
     */
    override val mViewModel: IxleFenManageViewModel by viewModels()

    /**
     * Selects which ear's gestures are shown and edited. It starts at LEFT to match the first tab
     * added in setupTouchSection, and it is read by updateTouchUI, getCurrentGestureFunc and the
     * gesture sheet's click handler.
     */
    private var currentEarSide: EarSide = EarSide.LEFT

    /** 手势选择 Bottom Sheet（双击/三击/长按复用） */
    private var currentBottomSheet: BottomSheetDialog? = null

    /**
     * The BLE listener is registered before the sections are built. Connection visibility is
     * computed here and again in onResume.
     */
    override fun ActivityIxleFenManageBinding.initView() {
        ivBack.clickDelay { finish() }
        tvSwitchDevice.clickDelay { onSwitchDeviceClicked() }

        // This is paired with unregisterBleListener in onDestroy.
        mViewModel.registerBleListener()
        updateConnectedVisibility()

        setupEqSection()
        setupDualConnSection()
        setupTouchSection()
        setupNavigation()
    }

    /**
     * Left empty because onResume calls queryAllState, so state reloads on first show and on every
     * return from another screen.
     */
    override fun initRequestData() {
        // 数据查询已在 onResume 中统一触发
    }

    override fun initObserve() {
        mViewModel.currentEqPreset.observe(this) { preset ->
            onEqPresetChanged(preset)
        }
        mViewModel.customEqGains.observe(this) { gains ->
            onCustomGainsChanged(gains)
        }
        mViewModel.leftBattery.observe(this) { 
            updateLeftBattery(it) 
        }
        mViewModel.rightBattery.observe(this) { 
            updateRightBattery(it) 
        }
        mViewModel.caseBattery.observe(this) { 
            updateCaseBattery(it) 
        }
        // Only the selected ear's half of the config is rendered. A tab switch re-renders from the
        // cached LiveData value.
        mViewModel.touchConfig.observe(this) { config ->
            updateTouchUI(config!!)
        }
        // The event carries the disconnected device's name, which is inserted into the toast text.
        mViewModel.disconnectEvent.observe(this) { deviceName ->
            onDeviceDisconnected(deviceName!!)
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * The root is padded by the status-bar height at the top and the navigation-bar height at the
     * bottom. requestApplyInsets forces an initial dispatch, so the padding is applied without
     * waiting for some later inset change.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
            val statusBarDefault = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navigationBarDefault = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom


            // Existing left and right padding are kept, and only top and bottom are replaced.
            view.setPadding(view.paddingLeft, statusBarDefault, view.paddingRight, navigationBarDefault)

            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        ViewCompat.requestApplyInsets(mBinding.root)

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Runs on every return to the foreground, so changes made while the find-earbuds, custom-EQ or
     * device-info screens were on top are picked up.
     */
    override fun onResume() {
        super.onResume()
        updateConnectedVisibility()
        mViewModel.queryAllState()
    }

    override fun onDestroy() {
        mViewModel.unregisterBleListener()
        super.onDestroy()
    }

    // ==================== 连接 ====================

    private fun onSwitchDeviceClicked() {
        // The guide is started first, and then this screen finishes so it does not remain
        // underneath.
        EarbudsConnectGuideActivity.start(this, "设备详情页")
        finish()
    }

    private fun onFindEarbudsClicked() {
        startActivity(Intent(this, IxleFenFindEarbudsActivity::class.java))
    }

    // ==================== 双耳互连 ====================

    private fun setupDualConnSection() {
        // The device list under the dual-connection switch is hidden at setup and is not shown
        // anywhere in this class.
        mBinding.llDualConnDevices.visibility = View.GONE

        // The initial switch state comes from the first connected W4Pro device; it is false when
        // none is connected.
        val bleDevice = TmkBleManager.getConnectedDevices()
            .filterIsInstance<W4ProBleDevice>()
            .firstOrNull()
        val isOpen = bleDevice?.dualConnectOpen ?: false

        mBinding.switchDualConn.isChecked = isOpen
        // The listener is attached after isChecked is assigned, so the initial state is not sent
        // back to the device. A toggle is written to every connected W4Pro device, not only the
        // one that was read.
        mBinding.switchDualConn.setOnCheckedChangeListener { _, isChecked ->
            TmkBleManager.getConnectedDevices()
                .filterIsInstance<W4ProBleDevice>()
                .forEach { it.setDualConnect(isChecked) }
        }
    }

    // ==================== 音效切换 ====================

    private val customEqLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A missing result intent or a missing extra both read as false, so such a result is
            // handled as a save.
            val deleted = result.data?.getBooleanExtra("result_deleted", false) ?: false
            // After a deletion the grid is rebuilt, and both the highlight and the device are
            // switched to NORMAL.
            if (deleted) {
                // 刷新列表（移除已删除的条目）
                refreshEqList()
                // 删除后回选普通
                val normalItem = EqItem.Preset(EqPreset.NORMAL)
                eqAdapter.selectedItem = normalItem
                mViewModel.switchEqPreset(EqPreset.NORMAL)
            } else {
                // After a save the list is rebuilt, and the edited entry is reselected by id from
                // storage. If the id is missing or not found, the selection is left as it is.
                val successTip = getString(CommR.string.m4_eq_set_success)
                showToast(successTip)
                val customEqId = result.data?.getStringExtra("result_custom_eq_id")
                refreshEqList()
                if (customEqId != null) {
                    val editedPreset = IxleFenEqSpManager.getCustomEqList().find { it.id == customEqId }
                    if (editedPreset != null) {
                        eqAdapter.selectedItem = EqItem.Custom(editedPreset)
                    }
                }
            }
        } else {
            // On cancel the snapshot taken in launchCustomEq is restored. In the edit path that
            // snapshot is the tapped Custom item itself, because selectedItem is assigned before
            // launchCustomEq runs, so cancelling reapplies that item's stored gains. A null
            // snapshot leaves everything untouched.
            val previous = eqBeforeCustom
            when (previous) {
                is EqItem.Preset -> {
                    eqAdapter.selectedItem = previous
                    mViewModel.switchEqPreset(previous.preset)
                }
                is EqItem.Custom -> {
                    eqAdapter.selectedItem = previous
                    // toByte keeps the low 8 bits, so gains in -128..127 pass unchanged; for
                    // example -6 becomes -6. Exactly the first 10 gains are read.
                    val gainsArray = ByteArray(10)
                    for (i in 0 until 10) { gainsArray[i] = previous.customPreset.gains[i].toByte() }
                    mViewModel.setCustomEq(gainsArray)
                }
                else -> { /* 新建取消，不处理 */ }
            }
        }
        // Cleared on every outcome, so a later result can never restore a stale selection.
        eqBeforeCustom = null
    }

    private fun setupEqSection() {
        // Items are laid out in three columns.
        mBinding.rvEqPresets.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvEqPresets.adapter = eqAdapter
    }

    /**
     * Snapshot of the highlighted EQ item taken just before the editor opens. It is consumed and
     * cleared by customEqLauncher's callback.
     */
    private var eqBeforeCustom: com.rendania.module_home.ui.bean.EqItem? = null

    /**
     * mode is "edit" or "create" as passed by the adapter's click handler. The id and name extras
     * are added only when present.
     */
    private fun launchCustomEq(
        mode: String,
        customEqId: String? = null,
        customEqName: String? = null,
        customGains: IntArray? = null
    ) {
        eqBeforeCustom = eqAdapter.selectedItem
        val intent = Intent(this, IxleFenCustomEqActivity::class.java).apply {
            putExtra("mode", mode)
            if (customEqId != null) putExtra("custom_eq_id", customEqId)
            if (customEqName != null) putExtra("custom_eq_name", customEqName)
            // custom_gains is put even when null, so the editor always receives the key.
            putExtra("custom_gains", customGains)
        }
        customEqLauncher.launch(intent)
    }

    /**
     * Created lazily on first access, in setupEqSection, with the list read from storage at that
     * moment. Later changes go through refreshEqList.
     */
    private val eqAdapter: IxleFenEqPresetAdapter by lazy {
        IxleFenEqPresetAdapter(buildEqItemList()).also { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.data[position]
                when (item) {
                    is EqItem.Preset -> {
                        adapter.selectedItem = item
                        // The highlight moves at once. The callback's success flag only drives the
                        // toast in onEqSetResult.
                        mViewModel.switchEqPreset(item.preset) { success -> onEqSetResult(success) }
                    }
                    is EqItem.Custom -> {
                        adapter.selectedItem = item
                        // Tapping a saved custom preset sends its gains to the device immediately
                        // and also opens the editor on it.
                        val gains = ByteArray(10)
                        for (i in 0 until 10) {
                            gains[i] = item.customPreset.gains[i].toByte()
                        }
                        mViewModel.setCustomEq(gains)
                        launchCustomEq(
                            mode = "edit",
                            customEqId = item.customPreset.id,
                            customEqName = item.customPreset.name,
                            customGains = item.customPreset.gains
                        )
                    }
                    is EqItem.AddCustom -> {
                        // The new curve starts from the current built-in preset's gains if it has
                        // any; otherwise from the last custom gains read back; otherwise from 10
                        // zeros. For example, with currentEqPreset at CUSTOM the first branch is
                        // skipped and customEqGains is used. copyOf keeps the view model's arrays
                        // from being shared with the intent.
                        val currentPreset = mViewModel.currentEqPreset.value
                        val initGains = when {
                            currentPreset != null && currentPreset != EqPreset.CUSTOM && currentPreset.gains != null ->
                                currentPreset.gains!!.copyOf()
                            mViewModel.customEqGains.value != null ->
                                mViewModel.customEqGains.value!!.copyOf()
                            else -> IntArray(10)
                        }
                        launchCustomEq(mode = "create", customGains = initGains)
                    }
                }
            }
        }
    }

    /**
     * The list holds every EqPreset except CUSTOM, in enum order, followed by the saved custom
     * presets. The add tile is appended only while fewer than 10 are saved, so with 9 saved it
     * appears and with 10 it does not.
     */
    private fun buildEqItemList(): MutableList<EqItem> {
        val list = mutableListOf<EqItem>()
        EqPreset.values().filter { it != EqPreset.CUSTOM }.forEach { preset ->
            list.add(EqItem.Preset(preset))
        }
        val customList = IxleFenEqSpManager.getCustomEqList()
        customList.forEach { list.add(EqItem.Custom(it)) }
        if (customList.size < 10) list.add(EqItem.AddCustom)
        return list
    }

    private fun refreshEqList() {
        // Replaces all adapter data with a fresh read from storage.
        eqAdapter.setList(buildEqItemList())
    }

    /**
     * Highlights the first saved custom preset whose gains match the device's element by element.
     * With no match the highlight is cleared, so a device curve not saved locally shows nothing
     * selected. If no gains have been read yet, the selection is left alone.
     */
    private fun matchCustomEqByGains() {
        val gains = mViewModel.customEqGains.value ?: return
        val customList = IxleFenEqSpManager.getCustomEqList()
        val match = customList.find { it.gains.contentEquals(gains) }
        if (match != null) {
            eqAdapter.selectedItem = EqItem.Custom(match)
        } else {
            eqAdapter.selectedItem = null
        }
    }

    /**
     * A built-in preset is highlighted directly. CUSTOM carries no identity, so it falls back to
     * matching by gains.
     */
    private fun onEqPresetChanged(preset: EqPreset?) {
        if (preset != EqPreset.CUSTOM) {
            eqAdapter.selectedItem = EqItem.Preset(preset!!)
        } else {
            // 自定义音效参数回读：通过 gains 匹配已保存的 Custom 预设来高亮
            matchCustomEqByGains()
        }
    }

    /**
     * Preset and gains LiveData can arrive in either order, so matching is redone when gains land
     * while in CUSTOM mode. The parameter is unused because the match reads the LiveData value.
     */
    private fun onCustomGainsChanged(gains: IntArray?) {
        // 当 gains 变化且当前处于 CUSTOM 模式时，重新匹配
        if (mViewModel.currentEqPreset.value == EqPreset.CUSTOM) {
            matchCustomEqByGains()
        }
    }

    private fun onEqSetResult(success: Boolean) {
        // runOnUiThread posts the toast to the main thread whichever thread the switch callback
        // runs on.
        runOnUiThread {
            val msg = if (success) getString(CommR.string.m4_eq_set_success)
            else getString(CommR.string.m4_eq_set_fail)
            showToast(msg)
        }
    }

    // ==================== 查找耳机 + 设备信息 ====================

    private fun setupNavigation() {
        // clickDelay wraps these navigation clicks, as it does for every other clickable row here.
        mBinding.clFindEarbuds.clickDelay { onFindEarbudsClicked() }
        mBinding.clDeviceInfo.clickDelay { onDeviceInfoClicked() }
    }

    private fun onDeviceInfoClicked() {
        startActivity(Intent(this, IxleFenDeviceInfoActivity::class.java))
    }

    // ==================== 触控功能 ====================

    private fun setupTouchSection() {
        // ─── 左/右耳 Tab 切换 ───
        mBinding.tabEarSide.addTab(
            mBinding.tabEarSide.newTab().setText(getString(CommR.string.device_detail_left_ear))
        )
        // Tab order matters: position 0 is mapped to LEFT and any other position to RIGHT at
        // onTabSelected.
        mBinding.tabEarSide.addTab(
            mBinding.tabEarSide.newTab().setText(getString(CommR.string.device_detail_right_ear))
        )
        mBinding.tabEarSide.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentEarSide = if (tab?.position == 0) EarSide.LEFT else EarSide.RIGHT
                // Nothing is rendered until a touch config has been loaded.
                mViewModel.touchConfig.value?.let { updateTouchUI(it) }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // ─── 双击/三击/长击 ───
        mBinding.clDoubleTap.clickDelay { onDoubleTapClicked() }
        mBinding.clTripleTap.clickDelay { onTripleTapClicked() }
        mBinding.clLongPress.clickDelay { onLongPressClicked() }
    }

    /**
     * The same three rows are reused for both ears, and only the text source changes with
     * currentEarSide.
     */
    private fun updateTouchUI(config: TouchConfig) {
        if (currentEarSide == EarSide.LEFT) {
            mBinding.tvDoubleTapFunc.text = getGestureFuncName(config.leftDoubleTap)
            mBinding.tvTripleTapFunc.text = getGestureFuncName(config.leftTripleTap)
            mBinding.tvLongPressFunc.text = getGestureFuncName(config.leftLongPress)
        } else {
            mBinding.tvDoubleTapFunc.text = getGestureFuncName(config.rightDoubleTap)
            mBinding.tvTripleTapFunc.text = getGestureFuncName(config.rightTripleTap)
            mBinding.tvLongPressFunc.text = getGestureFuncName(config.rightLongPress)
        }
    }

    /** 获取当前左/右耳下指定手势对应的功能 */
    private fun getCurrentGestureFunc(gestureType: GestureType): GestureFunc {
        // Returns OFF when no config is loaded, which puts the checkmark on the Off row.
        val config = mViewModel.touchConfig.value ?: return GestureFunc.OFF
        return when {
            currentEarSide == EarSide.LEFT && gestureType == GestureType.DOUBLE_TAP -> config.leftDoubleTap
            currentEarSide == EarSide.LEFT && gestureType == GestureType.TRIPLE_TAP -> config.leftTripleTap
            currentEarSide == EarSide.LEFT && gestureType == GestureType.LONG_PRESS -> config.leftLongPress
            currentEarSide == EarSide.RIGHT && gestureType == GestureType.DOUBLE_TAP -> config.rightDoubleTap
            currentEarSide == EarSide.RIGHT && gestureType == GestureType.TRIPLE_TAP -> config.rightTripleTap
            currentEarSide == EarSide.RIGHT && gestureType == GestureType.LONG_PRESS -> config.rightLongPress
            else -> GestureFunc.OFF
        }
    }

    /**
     * The when is exhaustive over GestureFunc, so adding a value requires a name here.
     */
    private fun getGestureFuncName(func: GestureFunc): String = when (func) {
        GestureFunc.OFF -> getString(CommR.string.m4_gesture_off)
        GestureFunc.PLAY_PAUSE -> getString(CommR.string.device_detail_play_pause)
        GestureFunc.PREV_TRACK -> getString(CommR.string.device_detail_previous_track)
        GestureFunc.NEXT_TRACK -> getString(CommR.string.m4_gesture_next_track)
        GestureFunc.VOICE_ASSISTANT -> getString(CommR.string.ixlefen_earbuds_management_voice_assistant)
    }

    private fun onDoubleTapClicked() {
        showGestureBottomSheet(GestureType.DOUBLE_TAP)
    }

    private fun onTripleTapClicked() {
        showGestureBottomSheet(GestureType.TRIPLE_TAP)
    }

    private fun onLongPressClicked() {
        showGestureBottomSheet(GestureType.LONG_PRESS)
    }

    /**
     * 显示手势功能选择底部弹窗（双击/三击/长按复用）
     * 长按显示"开启语音助手"选项，隐藏播放/暂停
     */
    private fun showGestureBottomSheet(gestureType: GestureType) {
        // The current function decides which row gets the checkmark.
        val currentFunc = getCurrentGestureFunc(gestureType)

        // The dialog is stored so onDeviceDisconnected can close it, and the dismiss listener
        // clears the reference again.
        val bottomSheet = BottomSheetDialog(this).also { currentBottomSheet = it }
        bottomSheet.setOnDismissListener { currentBottomSheet = null }
        // Inflated with a null parent because the dialog supplies its own container in
        // setContentView.
        val view = layoutInflater.inflate(R.layout.dialog_gesture_picker, null)
        bottomSheet.setContentView(view)

        // 去掉 design_bottom_sheet 的默认背景，使用布局自身的背景
        bottomSheet.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)

        // 按手势类型控制条目可见性：长按显示语音助手、隐藏播放/暂停；其他手势反之
        val isLongPress = gestureType == GestureType.LONG_PRESS
        // Long press offers voice assistant instead of play/pause. Other gestures offer the
        // reverse, and each divider follows its row.
        view.findViewById<View>(R.id.itemPlayPause).visibility = if (isLongPress) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.dividerPlayPause).visibility = if (isLongPress) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.itemVoiceAssistant).visibility = if (isLongPress) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.dividerVoiceAssistant).visibility = if (isLongPress) View.VISIBLE else View.GONE

        // 功能列表：func / item id / checkmark id
        val items: List<Triple<GestureFunc, Int, Int>> = if (isLongPress) listOf(
            Triple(GestureFunc.PREV_TRACK, R.id.itemPrevTrack, R.id.ivCheckPrevTrack),
            Triple(GestureFunc.NEXT_TRACK, R.id.itemNextTrack, R.id.ivCheckNextTrack),
            Triple(GestureFunc.VOICE_ASSISTANT, R.id.itemVoiceAssistant, R.id.ivCheckVoiceAssistant),
            Triple(GestureFunc.OFF, R.id.itemOff, R.id.ivCheckOff)
        ) else listOf(
            Triple(GestureFunc.PLAY_PAUSE, R.id.itemPlayPause, R.id.ivCheckPlayPause),
            Triple(GestureFunc.PREV_TRACK, R.id.itemPrevTrack, R.id.ivCheckPrevTrack),
            Triple(GestureFunc.NEXT_TRACK, R.id.itemNextTrack, R.id.ivCheckNextTrack),
            Triple(GestureFunc.OFF, R.id.itemOff, R.id.ivCheckOff)
        )

        // Each row shows its checkmark only when its function is current, and a tap writes that
        // function. If the current function is not in this list, such as PLAY_PAUSE under long
        // press, no row is checked.
        for ((gestureFunc, itemId, checkId) in items) {
            val item = view.findViewById<View>(itemId)
            val check = view.findViewById<View>(checkId)
            // INVISIBLE rather than GONE keeps the checkmark's space, so rows stay the same width.
            check.visibility = if (gestureFunc == currentFunc) View.VISIBLE else View.INVISIBLE
            item.setOnClickListener {
                // The ear side is read when the row is tapped, not when the sheet opened.
                val earSide = currentEarSide
                mViewModel.setGesture(earSide, gestureType, gestureFunc)
                bottomSheet.dismiss()
            }
        }

        bottomSheet.show()
    }

    // ==================== 断开连接 + 连接状态 ====================

    private fun onDeviceDisconnected(deviceName: String) {
        // Closes any open gesture sheet so no setting is sent for a device that just dropped.
        currentBottomSheet?.dismiss()
        currentBottomSheet = null
        val msgTemplate = getString(CommR.string.device_already_disconnected)
        // The string resource contains the literal placeholder XXX, which is replaced with the
        // device name.
        val msg = msgTemplate.replace("XXX", deviceName)
        showToast(msg)
        updateConnectedVisibility()
    }

    /**
     * Ear and case images are refreshed from IxleFenColorUtil after saveLastColor runs.
     */
    private fun updateConnectedVisibility() {
        IxleFenColorUtil.saveLastColor()
        mBinding.ivLeftEar.setImageResource(IxleFenColorUtil.fullImageLeft())
        mBinding.ivRightEar.setImageResource(IxleFenColorUtil.fullImageRight())
        mBinding.ivCase.setImageResource(IxleFenColorUtil.caseImage())

        val connectedDevices = TmkBleManager.getConnectedDevices()
        val w4Devices = connectedDevices.filterIsInstance<W4ProBleDevice>()
        // Only W4Pro devices in state DIDINIT are counted.
        val devices = w4Devices.filter { 
            it.tmkConnectionState == TmkConnectionState.DIDINIT 
        }
        val hasLeft = devices.any { it.role == TmkBleDevice.Role.Left }
        val hasRight = devices.any { it.role == TmkBleDevice.Role.Right }
        val count = devices.size
        
        // Two counted devices show both ears whatever their roles; one device shows only its own
        // role's side. For example, a single Left device shows left and case, while right and the
        // main content stay hidden. Zero devices hide everything.
        val showLeft = count >= 2 || hasLeft
        val showRight = count >= 2 || hasRight
        val showCase = count >= 1
        
        mBinding.clBatteryLeft.visibility = if (showLeft) View.VISIBLE else View.GONE
        mBinding.tvLeftBattery.visibility = if (showLeft) View.VISIBLE else View.GONE
        mBinding.tvLabelLeft.visibility = if (showLeft) View.VISIBLE else View.GONE
        
        mBinding.clBatteryRight.visibility = if (showRight) View.VISIBLE else View.GONE
        mBinding.tvRightBattery.visibility = if (showRight) View.VISIBLE else View.GONE
        mBinding.tvLabelRight.visibility = if (showRight) View.VISIBLE else View.GONE


        mBinding.clBatteryCase.visibility = if (showCase) View.VISIBLE else View.GONE
        mBinding.tvCaseBattery.visibility = if (showCase) View.VISIBLE else View.GONE
        
        // The main settings content needs two counted devices, matching showLeft and showRight in
        // the two-device case.
        mBinding.llConnectedContent.visibility = if (count >= 2) View.VISIBLE else View.GONE
    }

    // ==================== VM 委托给 View 的回调 ====================
    private fun updateLeftBattery(battery: Int) {
        // The same integer drives the percentage text and the progress bar, and this pattern
        // repeats for the right bud and the case.
        mBinding.tvLeftBattery.text = "$battery%"
        mBinding.batteryProgressLeft.progress = battery
    }

    private fun updateRightBattery(battery: Int) {
        mBinding.tvRightBattery.text = "$battery%"
        mBinding.batteryProgressRight.progress = battery
    }

    private fun updateCaseBattery(battery: Int) {
        mBinding.tvCaseBattery.text = "$battery%"
        mBinding.batteryProgressCase.progress = battery
    }
}
