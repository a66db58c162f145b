/*
 * Lets the user pick a font size on a ruler seek bar and previews it on a sample layout chosen by
 * translate mode. The mode comes from the field set by newInstance, or else from the arguments
 * bundle. initAreaByMode inflates one of three demo layouts into llFontDemo. Each index change
 * resizes the sample text, updates the view model's font size item and passes the enum to
 * mFontSizeUpdateListener. getFontSizeByEnum maps the same enum onto two size scales: one for
 * listen mode and one for all other modes.
 */
package co.rendania.module_translate.ui.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.databinding.LayoutFontSizeSettingBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.widget.MyRuleSeekBar
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TranslateMode

class BottomFontSizeSettingFragment : BottomSettingFragment<LayoutFontSizeSettingBinding>() {

    /**
     * Holds the inflated demo view; it stays null until initAreaByMode runs, and until then
     * updateFontTv does nothing.
     */
    var mTextDemoArea: View? = null
        set(value) {
            field = value
        }
    var mTranslateMode: TranslateMode? = null
    override fun LayoutFontSizeSettingBinding.initView() {
        val binding = this
        // A set field wins; after the system recreates the fragment through its no-arg constructor
        // the field is null, so the mode is read back from the bundle.
        mTranslateMode = mTranslateMode ?: arguments?.getParcelable<TranslateMode>("TranslateMode")
        logD("当前翻译模式：${mTranslateMode}")
        // Must run before updateFontTv below, or mTextDemoArea is still null and the initial size
        // is never applied.
        initAreaByMode(binding)
        binding.vRuleSeekBar.setRulerDataList(
            SettingEnum.FontSize.values().map { it.showText }.toMutableList()
        )
        binding.vRuleSeekBar.setSeekBarValue(SettingEnum.FontSize.values().indexOf(setting.fontSize))
        // Applies the stored size at once, so the preview matches the ruler before any drag.
        updateFontTv(getFontSizeByEnum(setting.fontSize))
        binding.vRuleSeekBar.setIndexChangeListener(object : MyRuleSeekBar.SeekBarChangeListener {
            override fun onIndexChange(index: Int) {
                // The ruler was filled from the same values() list, so index always lies in range.
                val selectItem = SettingEnum.FontSize.values()[index]
                val fontSize = getFontSizeByEnum(selectItem)
                updateFontTv(fontSize)
                // The view model is updated before the external listener is told, so a listener
                // that reads the view model sees the new item.
                mViewModel.updateFontSizeItem(selectItem)
                mFontSizeUpdateListener?.invoke(selectItem)
            }
        })
    }

    private fun initAreaByMode(binding: LayoutFontSizeSettingBinding) {
        // Listen mode is tested first, so a mode that passes both checks gets the listen layout.
        mTextDemoArea = when {
            ModeJudgeUtil.isListenMode(mTranslateMode) -> {
                LayoutInflater.from(requireContext())
                    .inflate(AppResources.layout.kind_font_listen, binding.llFontDemo, false)
            }
            ModeJudgeUtil.isZeroRecordMode(mTranslateMode) -> {
                LayoutInflater.from(requireContext())
                    .inflate(AppResources.layout.kind_font_zero_record, binding.llFontDemo, false)
            }
            else -> {
                LayoutInflater.from(requireContext())
                    .inflate(AppResources.layout.kind_font_normal, binding.llFontDemo, false)
            }
        }
        // Inflated with attachToRoot false, so this addView is the only place the demo view joins
        // llFontDemo.
        binding.llFontDemo.addView(mTextDemoArea)
    }

    private fun updateFontTv(fontSize: Float) {
        mTextDemoArea?.run {
            // In listen mode only tv_right is resized and tv_left keeps its layout size; the safe
            // calls skip any id the inflated layout lacks.
            if (!ModeJudgeUtil.isListenMode(mTranslateMode)) {
                findViewById<TextView>(AppResources.id.tv_left)?.textSize = fontSize
            }
            findViewById<TextView>(AppResources.id.tv_right)?.textSize = fontSize
        }
    }

    /**
     * TextView.textSize takes sp, so Big gives 22sp in listen mode and 18sp otherwise, and
     * SmallSmall gives 15sp versus 14sp.
     */
    fun getFontSizeByEnum(value: SettingEnum.FontSize): Float {
        if (ModeJudgeUtil.isListenMode(mTranslateMode)) {
            // Both whens list all five constants with no else, so a new FontSize constant must be
            // added to both tables.
            return when (value) {
                SettingEnum.FontSize.Normal -> 20f
                SettingEnum.FontSize.BigBig -> 24f
                SettingEnum.FontSize.Big -> 22f
                SettingEnum.FontSize.Small -> 17f
                SettingEnum.FontSize.SmallSmall -> 15f
            }
        }
        return when (value) {
            SettingEnum.FontSize.Normal -> 17f
            SettingEnum.FontSize.Big -> 18f
            SettingEnum.FontSize.BigBig -> 20f
            SettingEnum.FontSize.Small -> 16f
            SettingEnum.FontSize.SmallSmall -> 14f
        }
    }
    override fun getTitle(): String {
        return getString(com.rendania.upup.comm.AppResources.string.trans_font_size)
    }

    /**
     * Null means no callback; it can be set directly or through setFontSizeUpdateListener.
     */
    var mFontSizeUpdateListener: ((fontSize: SettingEnum.FontSize) -> Unit)? = null

    companion object {
        /**
         * initView reads the mode from the field, or from the bundle copy stored under the key
         * "TranslateMode" when the field is unset.
         */
        fun newInstance(translateMode: TranslateMode?): BottomFontSizeSettingFragment {
            val args = Bundle()
            // A null mode is stored as it is, and initView then reads null from the bundle as
            // well.
            args.putParcelable(
                "TranslateMode",
                translateMode
            )
            val fragment = BottomFontSizeSettingFragment()
            fragment.arguments = args
            fragment.mTranslateMode = translateMode
            return fragment
        }
    }


    /**
     * Same as assigning mFontSizeUpdateListener; a later call replaces the earlier listener.
     */
    fun setFontSizeUpdateListener(onFontSizeUpdateListener: (fontSize: SettingEnum.FontSize) -> Unit) {
        this.mFontSizeUpdateListener = onFontSizeUpdateListener
    }
}
