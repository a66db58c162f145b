/*
 * Shows an introduction screen before custom translation. View setup titles the bar, paints it
 * white and colours one phrase in the fourth tip. The next-step button logs an analytics event,
 * opens CustomTransActivity tagged "intro" and closes this screen with no transition animation.
 */
package co.rendania.custom_translation.ui.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import co.rendania.module_translate.databinding.ActivityCustomTransIntroBinding
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.R
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomTransIntroActivity : Hilt_CustomTransIntroActivity<ActivityCustomTransIntroBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    override fun initListener() {
        mBinding.btnNextStep.setOnClickListener {
            //下一步
            SensorsUtil.trackEvent("AILabCustomTranslationNextStep")
            CustomTransActivity.startActivity(this@CustomTransIntroActivity,"intro")
            overridePendingTransition(0, 0)
            // The overridden finish() below also turns off the animation, so this screen closes
            // without animation on every path.
            finish()
        }
    }

    override fun ActivityCustomTransIntroBinding.initView() {
      vTitleBar.vTitleTv.text = getString(R.string.common_personal_dictionary)
       vTitleBar.vTitleLayout.setBackgroundColor(ContextCompat.getColor(BaseApp.context(), R.color.white))
        setSpan()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0,0)
    }
    override fun initRequestData() {

    }

    override fun initObserve() {

    }

    // Highlights the brand text inside the fourth tip
    private fun setSpan() {
        val text = mBinding.flIntroContainer.tvTips4.text
        val string = SpannableString(text)
        // When the phrase is missing, the tip keeps its plain text. Only the first occurrence gets
        // the colour.
        if (text.contains("示例=ExampleCorp")) {
            val start = text.indexOf("示例=ExampleCorp")
            // The end offset 14 is the phrase length: two Chinese characters, "=" and eleven Latin
            // letters. This colours exactly the phrase.
            string.setSpan(ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
                start, start + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.flIntroContainer.tvTips4.text = string
        }

    }


}
