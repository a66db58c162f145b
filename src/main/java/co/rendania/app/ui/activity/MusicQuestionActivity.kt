/*
 * Music mode usage-suggestion screen on a Hilt base activity with an empty view model; it has no
 * observers or data requests.
 */
package co.rendania.app.ui.activity

import androidx.activity.viewModels
import co.rendania.module_translate.databinding.ActivityMusicQuestionBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.AppResources
import dagger.hilt.android.AndroidEntryPoint

/**
 * @des 音乐模式答疑说明页面
 */
@AndroidEntryPoint
class MusicQuestionActivity : Hilt_MusicQuestionActivity<ActivityMusicQuestionBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    override fun ActivityMusicQuestionBinding.initView() {
        // mTitleTv is nullable, so the title is set only when it exists.
        mTitleTv?.text = getString(AppResources.string.common_usage_suggestion)
        val titleText = tvTitle4.text.toString()
        // Only the first "4" becomes "3", e.g. "4. Tips" turns into "3. Tips".
        val newTitle = titleText.replaceFirst(Regex("4"), "3")
        tvTitle4.text = newTitle
    }

    override fun initObserve() {

    }

    override fun initRequestData() {

    }
}
