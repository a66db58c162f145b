/*
 * Lets the user split the current audio channels between two lists and rename their devices. The
 * left list holds channels whose role is not Self, and the right list holds Self channels.
 * initRequestData fills both lists from AiSpeechManager's channels, turning each one into a
 * MultiLanDevice with a nickname and any matching connected earbud. Tapping an item's exchange
 * view moves it to the top of the other list, and tapping its name opens a rename dialog whose
 * result arrives as a DeviceNicknameUpdate event. Continue writes the roles back when the mode
 * allows it, signals any change and closes the screen.
 */
package co.rendania.module_translate.ui.activity

import android.view.View
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.blemanager.util.ProductType
import co.rendania.custom_translation.ui.bean.DeviceNickNameCache
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MultiLanDevice
import co.rendania.module_translate.databinding.TranslateActivityLanSwitchMultiBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.WSeriesManualModeUtil
import co.rendania.module_translate.ui.adapter.MultiLanSwitchAdapter
import co.rendania.module_translate.ui.fragment.other.ModifyNicknameFragment
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.model.DeviceNicknameUpdate
import com.rendania.upup.comm.utils.IntentHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@KeepAtRuntime
class TranslateActivityLanSwitchMulti :
    Hilt_TranslateActivityLanSwitchMulti<TranslateActivityLanSwitchMultiBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()
    /**
     * Both adapters share this one listener, and it passes the activity itself into the companion
     * handler, which then calls back into the activity's private methods.
     */
    private val myItemClickListener: OnItemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
            handleItemChildClick(this, adapter, view, position)
        }

    /**
     * Set only by doExchangeDevice and read only by onContinueClick. Moving an item and then
     * moving it back still leaves it true.
     */
    private var isChanged = false

    private var mNicknameDialog: ModifyNicknameFragment? = null
    private var mPopLanguage: PopupWindow? = null
    /**
     * The adapter is built on this same list instance, so every add or remove must be followed by
     * a matching notify call on mLeftAdapter.
     */
    private var mLeftList = mutableListOf<MultiLanDevice>()

    // 左边列表的适配器
    private var mLeftAdapter: MultiLanSwitchAdapter = MultiLanSwitchAdapter(mLeftList)

    // 右边列表的数据
    private var mRightList = mutableListOf<MultiLanDevice>()

    // 右边列表的适配器
    private var mRightAdapter: MultiLanSwitchAdapter = MultiLanSwitchAdapter(mRightList)

    // 所有模式的接口
    private var modeUtil: ModeUtil? = IntentHelper.getObjectForKey("ModeUtil") as ModeUtil?

    @Suppress("UNCHECKED_CAST")
    private var unNameDeviceMap: MutableMap<String, String>? =
        IntentHelper.getObjectForKey("UnNameDeviceMap") as MutableMap<String, String>?

    override fun TranslateActivityLanSwitchMultiBinding.initView() {
        // Each RecyclerView needs both an adapter and a layout manager before it shows any rows.
        vRecycleViewLeft.adapter = mLeftAdapter
        vRecycleViewRight.adapter = mRightAdapter
        vRecycleViewLeft.layoutManager = LinearLayoutManager(this@TranslateActivityLanSwitchMulti)
        vRecycleViewRight.layoutManager = LinearLayoutManager(this@TranslateActivityLanSwitchMulti)
        mTitleTv?.text = getString(com.rendania.upup.comm.R.string.trans_language_setting)

        continueBtn.setOnClickListener { onContinueClick(this@TranslateActivityLanSwitchMulti, it) }
        llLanLeft.setOnClickListener { onLeftClick(it) }
        llLanRight.setOnClickListener { onRightClick(it) }

        val transManager = TransManager

        // In offline mode the labels read the offline last-used pair. The left label shows the
        // Other language and the right label shows the mother (Self) language, matching the roles
        // of the two lists.
        val lanLeft = if (transManager.isOfflineMode()) transManager.getOfflineLastlyLanOther()
            else transManager.lastlyUseLanguageOther

        val lanRight = if (transManager.isOfflineMode()) transManager.getOfflineLastlyLanSelf()
            else transManager.lastlyUseLanguageMother
        tvLanLeft.text = TransLanguageTool.getLanguageNameByCode(lanLeft)
        tvLanRight.text = TransLanguageTool.getLanguageNameByCode(lanRight)
    }

    override var statusBarColorString = "#F6F5F8"

    override fun initListener() {
        // Only views whose ids are registered here reach the child click listener, so these two
        // ids are the full set that handleItemChildClick can receive.
        mLeftAdapter.addChildClickViewIds(R.id.tvName, R.id.vExchange)
        mRightAdapter.addChildClickViewIds(R.id.tvName, R.id.vExchange)
        mLeftAdapter.setOnItemChildClickListener(myItemClickListener)
        mRightAdapter.setOnItemChildClickListener(myItemClickListener)
    }

    companion object {
        const val TAG = "TranslateActivityLanSettingMultiple"


        // 点击继续
        private fun onContinueClick(context: TranslateActivityLanSwitchMulti, view: View) {
            // 刷新目前的选择
            val mode = context.modeUtil
            // Roles are written back only for WSeriesManualModeUtil. Each channel in both lists is
            // rewritten, not just the moved ones, so the lists' final split becomes the stored
            // roles. Any other mode skips this step and only posts the event and finishes.
            if (mode is WSeriesManualModeUtil) {
                context.mLeftList.forEach {
                    logD("更新左边 ${it.audioChannel}")
                    (context.modeUtil as WSeriesManualModeUtil).updateRole(it.audioChannel, AudioChannel.Role.Other.toString())
                }
                context.mRightList.forEach {
                    logD("更新右边 ${it.audioChannel}")
                    (context.modeUtil as WSeriesManualModeUtil).updateRole(
                        it.audioChannel,
                        AudioChannel.Role.Self.toString()
                    )
                }
            }
            // Without an exchange the event is not posted, though W-series roles are still
            // rewritten above.
            if (context.isChanged) {
                EventBusUtils.postEvent("MUTIL_ROLE_CHANGE")
            }
            context.finish()
        }

        // 点击左边
        private fun onLeftClick(view: View) {
        }

        // 点击右边
        private fun onRightClick(view: View) {
        }


        // 点击列表子项
        private fun handleItemChildClick(
            translate: TranslateActivityLanSwitchMulti,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // The cast holds because this listener is only set on the two MultiLanSwitchAdapter
            // instances.
            when (view.id) {
                R.id.tvName -> {
                    translate.doClickNickName((adapter as MultiLanSwitchAdapter), position)
                }
                R.id.vExchange -> {
                    translate.doExchangeDevice(
                        (adapter as MultiLanSwitchAdapter),
                        position
                    )
                }
            }
        }
    }

    private fun doClickNickName(adapter: MultiLanSwitchAdapter, position: Int) {
        logD("点击了修改昵称")
        // A new dialog is created on every tap and bound to the item at that position. The field
        // only keeps the most recent one.
        mNicknameDialog = ModifyNicknameFragment(adapter.data[position])
        val dialog = mNicknameDialog
        if (dialog != null) {
            dialog.show(this@TranslateActivityLanSwitchMulti.supportFragmentManager, ModifyNicknameFragment::class.simpleName)
        }
    }

    private fun doExchangeDevice(adapter: MultiLanSwitchAdapter, position: Int) {
        // Each list must keep at least one device. With 1 item on the left and 3 on the right, the
        // left item cannot move, but right items can move until the right list is down to 1.
        if (adapter.data.size <= 1) {
            showDebugToast("要留一个设备！")
            return
        }
        isChanged = true
        // The tapped adapter decides the direction of the move. The item is removed at its
        // position and inserted at index 0 of the other list, and the two notify calls match those
        // exact changes.
        if (adapter == mLeftAdapter) {
            logD("点击了左边的 $position")
            val toRemove = mLeftList.removeAt(position)
            mRightList.add(0, toRemove)
            mLeftAdapter.notifyItemRemoved(position)
            mRightAdapter.notifyItemInserted(0)
        } else {
            logD("点击了右边的$position")
            val toRemove = mRightList.removeAt(position)
            mRightAdapter.notifyItemRemoved(position)
            mLeftList.add(0, toRemove)
            mLeftAdapter.notifyItemInserted(0)
        }
    }


    // 在已连接的设备中按 mac 查找 WT2 Edge 设备
    private fun findBlePeripheral(macAddress: String): W3BleDevice? {
        // Only connected WT2 Edge earbuds are matched, so the cast is reached only after the
        // product type check. Any other channel gets a null peripheral.
        return TmkBleManager.getConnectedDevices().find {
            it.productType == ProductType.WT2Edge &&
                (it as W3BleDevice).address == macAddress
        } as W3BleDevice?
    }


    /**
     * A role equal to the Self string goes right, and any other role, including an unknown one,
     * goes left. Items are appended without clearing the lists, so this method relies on being
     * called once.
     */
    private fun getAudioChannelList() {
        AiSpeechManager.shareInstance().audioChannels
            // 和自己的角色一样的放右边，其余放左边
            .forEach { audioChannel: AudioChannel ->
                if (audioChannel.role == AudioChannel.Role.Self.toString()) {
                    mRightList.add(mapPeripheralToMultiLanDevice(audioChannel))
                } else {
                    mLeftList.add(mapPeripheralToMultiLanDevice(audioChannel))
                }
            }
    }

    private fun mapPeripheralToMultiLanDevice(audioChannel: AudioChannel): MultiLanDevice {
        // The nickname comes from the saved cache keyed by channel key, then falls back to
        // unNameDeviceMap. For key "A" that is cached, the cached name wins. If "A" is missing
        // from the cache, unNameDeviceMap["A"] is used, and if it is missing from both, the name
        // is null.
        val valueMap = TransManager.getNickNameMapCache().valueMap

        val defaultNickName: String? = unNameDeviceMap?.get(audioChannel.key.toString());
        val nickName = valueMap.getOrDefault(audioChannel.key, defaultNickName);
        // Any role string other than Self is treated as Other, matching the split in
        // getAudioChannelList.
        val role = if (audioChannel.role == AudioChannel.Role.Self.toString()) AudioChannel.Role.Self
        else AudioChannel.Role.Other
        // The peripheral is null unless a connected WT2 Edge has the channel key as its address.
        return MultiLanDevice(nickName, role, findBlePeripheral(audioChannel.key), audioChannel)
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
        // 获取所有音频通道
        getAudioChannelList()
        // The lists were filled in bulk, so both adapters are refreshed as a whole.
        mLeftAdapter.notifyDataSetChanged()
        mRightAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceNicknameUpdate(event: DeviceNicknameUpdate) {
        val info = "设备${event.device} 昵称更新了 ${event.deviceNickName}"
        logD(info)
        // Items are found by comparing their peripheral to the event's device, and only the first
        // match in each list is renamed.
        mLeftList.find { it.blePeripheral == event.device }?.apply { nickName = event.deviceNickName }
        mRightList.find { it.blePeripheral == event.device }?.apply { nickName = event.deviceNickName }
        mLeftAdapter.notifyDataSetChanged()
        mRightAdapter.notifyDataSetChanged()

        //更新一下cache
        val transManager = TransManager
        val nickNameMapCache: DeviceNickNameCache = transManager.getNickNameMapCache()
        val map = nickNameMapCache.valueMap
        // The cache is keyed by the earbud's address, the channel key used when looking nicknames
        // up, and is saved so later screens see the new name.
        map.put("${event.device?.address}", event.deviceNickName)
        // The cache is saved back so that mapPeripheralToMultiLanDevice finds the new name the
        // next time the lists are built.
        transManager.saveNickNameMapCache(nickNameMapCache)
    }

}
