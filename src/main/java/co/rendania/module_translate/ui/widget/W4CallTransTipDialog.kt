/*
 * Shows a bottom-sheet tip built on BottomSettingFragment with a generated view binding. It
 * supplies the title passed to its constructor. It can be closed only through its continue button,
 * which logs the click and then dismisses it.
 */
package co.rendania.module_translate.ui.widget

import android.os.Bundle
import co.rendania.module_translate.databinding.W4CallTransTipDialogBinding
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * W4 通话翻译提示弹窗
 * */
class W4CallTransTipDialog(private val title: String = "") :
    BottomSettingFragment<W4CallTransTipDialogBinding>() {

    override fun getTitle(): String = title

    override fun W4CallTransTipDialogBinding.initView() {
        continueBtn.setOnClickListener {
            // Reports the click to Sensors Data analytics before the dialog closes.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // The state-loss variant does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
        // Back presses and touches outside the dialog no longer dismiss it, which leaves the
        // button as the only way out.
        setCancelable(false)
        // length() counts the characters of the current text; for example, 30 characters is more
        // than 28, so the text drops to 13sp.
        if (tvBatterySaveMode.length() > 28) {
            tvBatterySaveMode.setTextSize(13f)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
        }
    }

    companion object {
        fun newInstance() = W4CallTransTipDialog().apply {
            arguments = Bundle()
        }
    }
}
