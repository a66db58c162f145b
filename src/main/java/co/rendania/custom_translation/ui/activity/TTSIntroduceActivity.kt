/*
 * Shows a TTS introduction screen with a view model from Hilt; only initView does work, setting
 * the title, while observing and data requests stay empty.
 */
package co.rendania.custom_translation.ui.activity

import androidx.activity.viewModels
import co.rendania.custom_translation.ui.vm.TTSIntroduceViewModel
import co.rendania.module_translate.databinding.ActivityTtsIntroduceBinding
import com.rendania.upup.comm.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TTSIntroduceActivity : Hilt_TTSIntroduceActivity<ActivityTtsIntroduceBinding, TTSIntroduceViewModel>() {
    override val mViewModel: TTSIntroduceViewModel by viewModels<TTSIntroduceViewModel>()

    override fun initObserve() {
    }

    override fun ActivityTtsIntroduceBinding.initView() {
        // Nothing is set when mTitleTv is null.
        mTitleTv?.text = getString(R.string.voice_tts_introduce_title)
    }

    override fun initRequestData() {
    }
}
