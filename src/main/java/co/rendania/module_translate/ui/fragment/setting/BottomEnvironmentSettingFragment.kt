/*
 * Shows an environment-noise picker as a ruler seek bar in a bottom settings sheet, with a tip
 * line that is shown for only two of the noise levels. initView fills the ruler with each
 * EnvironmentNoise label in declaration order and moves it to the stored setting. On each index
 * change it passes the raw index to the listener from setOnSeekBarChangeListener and then
 * refreshes the tip. The sheet never writes the setting itself, so storing the choice is up to
 * whoever registers the listener.
 */
package co.rendania.module_translate.ui.fragment.setting

import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.databinding.LayoutEnvironmentSettingBinding
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.widget.MyRuleSeekBar
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.AppResources

class BottomEnvironmentSettingFragment :
    BottomSettingFragment<LayoutEnvironmentSettingBinding>() {

    override fun LayoutEnvironmentSettingBinding.initView() {
        val binding = this
        updateTipText(binding, setting.environmentNoise)
        binding.vRuleSeekBar.setRulerDataList(
            SettingEnum.EnvironmentNoise.values().map { it.showText }.toMutableList()
        )
        // The labels and this index both follow values() order, so ruler position i always maps
        // back to values()[i] in onIndexChange.
        binding.vRuleSeekBar.setSeekBarValue(SettingEnum.EnvironmentNoise.values().indexOf(setting.environmentNoise))
        binding.vRuleSeekBar.setIndexChangeListener(object : MyRuleSeekBar.SeekBarChangeListener {
            override fun onIndexChange(index: Int) {
                // The listener gets the index, not the enum, so callers must map it through the
                // same values() order; with no listener set, the change only updates the tip.
                onSeekBarChangeListener?.invoke(index)
                updateTipText(binding, SettingEnum.EnvironmentNoise.values()[index])
            }
        })
    }

    /**
     * Read at change time, so registering it after initView still takes effect.
     */
    private var onSeekBarChangeListener: ((Int) -> Unit)? = null
    override fun getTitle(): String {
        return getString(AppResources.string.trans_environmental_noise)
    }

    fun setOnSeekBarChangeListener(listener: (Int) -> Unit) {
        this.onSeekBarChangeListener = listener
    }

    fun updateTipText(
        binding: LayoutEnvironmentSettingBinding,
        value: SettingEnum.EnvironmentNoise
    ) {
        // Only QuietQuiet and NoiseNoise have a tip; every other level hides the text view.
        when (value) {
            SettingEnum.EnvironmentNoise.QuietQuiet -> {
                binding.vTipText.text = getString(AppResources.string.trans_env_noise_quiet_tip)
                binding.vTipText.visible()
            }
            SettingEnum.EnvironmentNoise.NoiseNoise -> {
                binding.vTipText.text = getString(AppResources.string.trans_env_noise_noise_tip)
                binding.vTipText.visible()
            }
            else -> binding.vTipText.invisible()
        }
    }

}
