/*
 * Lets the user pick the listening-mode font size on a ruler seek bar whose stops are the
 * W4ListenFontSize values in declaration order, previewing the choice on an inflated sample
 * layout. Once resumed, initView inflates the preview, points the bar at the stored setting and
 * sizes the preview. Each later index change becomes an enum value that resizes the preview, is
 * saved through the view model and is passed to any listener the host has set.
 */
package co.rendania.module_translate.ui.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.databinding.LayoutListenModeFontSizeSettingBinding
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.widget.MyRuleSeekBar

/**
 * 聆听模式字体大小调整
 */
class BottomListenFontSizeSettingFragment :
    BottomSettingFragment<LayoutListenModeFontSizeSettingBinding>() {
    companion object {
        fun newInstance(): BottomListenFontSizeSettingFragment {
            return BottomListenFontSizeSettingFragment().apply {
                this.arguments = Bundle()
            }
        }
    }

    var mTextDemoArea: View? = null

    override fun LayoutListenModeFontSizeSettingBinding.initView() {
        // Setup waits for the resumed state, so the bar and the preview are filled only after the
        // fragment reaches it.
        lifecycleScope.launchWhenResumed {
            // Must run before updateFontTv, which does nothing while mTextDemoArea is still null.
            initAreaByMode(this@initView)
            //1. 根据当前数据 操作刷子
            vRuleSeekBar.apply {
                setRulerDataList(SettingEnum.W4ListenFontSize.values().map { it.showText }
                    .toMutableList())
                // The bar index is the enum's position in values(), matching the label order set
                // just above.
                this.setSeekBarValue(
                    SettingEnum.W4ListenFontSize.values().indexOf(setting.listenFontSize)
                )
            }
            updateFontTv(getFontSizeByEnum(setting.listenFontSize))
            //2. 刷子值变化 更新界面及赋值
            vRuleSeekBar.setIndexChangeListener(object :
                MyRuleSeekBar.SeekBarChangeListener {
                override fun onIndexChange(index: Int) {
                    // Expects an index within the enum's range; index 0 maps to the first declared
                    // value.
                    val value = SettingEnum.W4ListenFontSize.values()[index]
                    updateFontTv(getFontSizeByEnum(value))
                    mViewModel.updateW4ListenFontSizeItem(value)
                    mW4ListenFontSizeUpdateListener?.invoke(value)
                }
            })
        }
    }

    private fun initAreaByMode(vb: LayoutListenModeFontSizeSettingBinding) {
        //处理UI
        mTextDemoArea = LayoutInflater.from(requireContext())
            .inflate(
                R.layout.kind_w4_font_listen, vb.llFontDemo, false
            )
        vb.llFontDemo.addView(mTextDemoArea)
    }

    //更新字号
    private fun updateFontTv(fontSize: Float) {
        mTextDemoArea?.let {
            // The float overload of setTextSize treats the value as sp.
            it.findViewById<TextView>(R.id.tv_left)?.setTextSize(fontSize)
            it.findViewById<TextView>(R.id.tv_right)?.setTextSize(fontSize)
        }
    }

    /**
     * Sizes rise by one sp from Small to Big; the when is exhaustive, so any new enum value must
     * be given a size here.
     */
    fun getFontSizeByEnum(value: SettingEnum.W4ListenFontSize): Float {
        return when (value) {
            SettingEnum.W4ListenFontSize.Small -> 16f
            SettingEnum.W4ListenFontSize.Normal -> 17f
            SettingEnum.W4ListenFontSize.Big -> 18f
        }
    }

    override fun getTitle(): String {
        return getString(com.rendania.upup.comm.R.string.trans_font_size)
    }

    var mW4ListenFontSizeUpdateListener: ((SettingEnum.W4ListenFontSize) -> Unit)? = null
    fun setW4ListenFontSizeUpdateListener(onFontSizeUpdateListener: (SettingEnum.W4ListenFontSize) -> Unit) {
        mW4ListenFontSizeUpdateListener = onFontSizeUpdateListener
    }

}
