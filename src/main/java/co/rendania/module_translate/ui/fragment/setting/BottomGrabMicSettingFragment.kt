/*
 * Presents the grab-mic switch as a two-row radio sheet, Open then Close. openList maps a row
 * position to its boolean. mItemList preselects the row matching setting.isOpenGrabMic. checkItem
 * writes the chosen boolean to the view model and swaps the top tip between the open and close
 * texts.
 */
package co.rendania.module_translate.ui.fragment.setting

import co.rendania.module_translate.bean.BottomRadioSettingBean
import co.rendania.module_translate.databinding.LayoutBottomRadioSettingBinding
import co.rendania.module_translate.ui.fragment.base.BottomRadioSettingFragment
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.AppResources

class BottomGrabMicSettingFragment : BottomRadioSettingFragment() {
    /**
     * Index 0 is true and index 1 is false, matching the Open and Close rows from getItemList.
     */
    private val openList by lazy { mutableListOf(true, false) }
    private fun getItemList(): MutableList<BottomRadioSettingBean> {
        return mutableListOf(
            BottomRadioSettingBean(BaseApp.context().getString(AppResources.string.common_open)),
            BottomRadioSettingBean(BaseApp.context().getString(AppResources.string.common_close))
        )
    }

    // 定义抢麦选项列表
    override val mItemList = getItemList().apply {
        // Runs when the fragment is constructed, so setting is read then: true selects row 0 and
        // false selects row 1.
        val originGrabMicPosition = openList.indexOf(setting.isOpenGrabMic)
        this[originGrabMicPosition].isSelected = true
    }

    override fun checkItem(position: Int) {
        mViewModel.updateGrabMicItem(openList[position])
        updateTextTip(openList[position])
    }

    override fun getTitle(): String {
        return getString(AppResources.string.trans_offline_grab_mic)
    }

    override fun LayoutBottomRadioSettingBinding.initSettingView() {
        vTopTipText.text = getString(AppResources.string.trans_setting_grab_mic_tip)
        vTopTipText.visible()
        // Replaces the text set just above with the one matching the stored state, so a closed
        // switch opens on the close tip.
        updateTextTip(setting.isOpenGrabMic)
    }

    /**
     * Writes through mBinding, so it must only be called once the view is bound.
     */
    fun updateTextTip(open: Boolean) {
        if (open) {
            mBinding.vTopTipText.text =
                getString(AppResources.string.trans_setting_grab_mic_tip)
        } else {
            mBinding.vTopTipText.text =
                getString(AppResources.string.trans_setting_grab_mic_close_tip)
        }
    }
}
