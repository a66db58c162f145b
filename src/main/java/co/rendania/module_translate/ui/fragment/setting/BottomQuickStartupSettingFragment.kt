/*
 * Offers a radio list of the quick-startup modes available for the user's product and saves the
 * picked mode. The item list is built at construction from the lazily loaded mode list, in the
 * same order, with the currently stored mode preselected. checkItem relies on that shared order to
 * map a radio position back to a mode.
 */
package co.rendania.module_translate.ui.fragment.setting

import co.rendania.module_translate.bean.BottomRadioSettingBean
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.fragment.base.BottomRadioSettingFragment
import com.rendania.upup.comm.R_2
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

/**
 * 快速启动设置
 */
class BottomQuickStartupSettingFragment : BottomRadioSettingFragment() {

    /**
     * 当前支持的所有快速启动模块
     */
    private val quickStartupList: List<TranslateMode> by lazy {
        ModeJudgeUtil.getAllModesByProduct(HomeServiceImplWrap.getUserProduct())
    }

    override val mItemList: List<BottomRadioSettingBean>

    override fun getTitle(): String {
        return getString(R_2.string.trans_quick_startup)
    }

    private fun getItemList(): List<BottomRadioSettingBean> {
        val items = mutableListOf<BottomRadioSettingBean>()
        for (mode in quickStartupList) {
            items.add(
                BottomRadioSettingBean(
                    ModeJudgeUtil.getShowNameByTransMode(mode, this.javaClass)
                )
            )
        }
        return items
    }

    override fun checkItem(position: Int) {
        // The position indexes quickStartupList directly because the items were added in that
        // list's order.
        mViewModel.updateQuickStartupItem(quickStartupList[position])
    }

    init {
        // Finds where the stored mode sits in the list so that the matching item can be marked as
        // selected.
        val index = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).quickStartup.let {
            quickStartupList.indexOf(it)
        }
        mItemList = getItemList().also {
            it[index].isSelected = true
        }
    }

}
