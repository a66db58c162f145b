/*
 * Bottom sheet setting for pause length: the ruler seek bar lists every SettingEnum.BreakTime by
 * its showText, starts on the saved value, and reports each picked index back as a BreakTime
 * through the listener the host registers with setBreakTimeChangeListener. The ruler labels and
 * the callback both index SettingEnum.BreakTime.values(), so a list position and the enum order
 * must stay in step.
 */
package co.rendania.module_translate.ui.fragment.setting

import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.databinding.LayoutBreakTimeSettingBinding
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.widget.MyRuleSeekBar
import com.rendania.upup.comm.R

/**
 * 暂停时长设置
 */

class BottomBreakTimeSettingFragment : BottomSettingFragment<LayoutBreakTimeSettingBinding>() {

    /**
     * Null until the host registers one, so index changes made before that are dropped.
     */
    private var onBreakTimeChangeListener: ((SettingEnum.BreakTime) -> Unit)? = null

    override fun getTitle(): String = getString(R.string.trans_length_of_pause)


    override fun LayoutBreakTimeSettingBinding.initView() {

        //--------------------------------------------------------------------------//
        // 设置暂停时长
        //--------------------------------------------------------------------------//
        vRuleSeekBar.run {
            setRulerDataList(SettingEnum.BreakTime.values().map { it.showText }.toMutableList())
            // Starts at the saved value's position in enum order; indexOf gives -1 if
            // setting.breakTime is not among the values.
            setSeekBarValue(SettingEnum.BreakTime.values().indexOf(setting.breakTime))
            setIndexChangeListener(object : MyRuleSeekBar.SeekBarChangeListener {
                override fun onIndexChange(index: Int) {
                    val changeBreakTime =SettingEnum.BreakTime.values()[index]
                    onBreakTimeChangeListener?.invoke(changeBreakTime)
                }
            })
        }


    }

    //--------------------------------------------------------------------------//
    // ActionListener---------- start
    //--------------------------------------------------------------------------//

    fun setBreakTimeChangeListener(onIndexChangeListener: ((SettingEnum.BreakTime) -> Unit)) {
        this.onBreakTimeChangeListener = onIndexChangeListener
    }

    //--------------------------------------------------------------------------//
    // ActionListener---------- end
    //--------------------------------------------------------------------------//

}
