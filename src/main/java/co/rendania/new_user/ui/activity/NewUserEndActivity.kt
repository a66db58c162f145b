/*
 * Shows the final screen of the new-user flow: it plays three PAG animations and marks the guide
 * as finished. It shows the fish reward views only when NewUserActivity.awarding was set before
 * this screen opened, then clears that flag and sets newUserEnd. On load it sends the
 * guide-complete request for NewUserActivity.newUserId, and the observed result is only logged.
 * Continue closes this screen and reopens NewUserActivity. Complete closes it, routes to the main
 * tab screen and posts SwitchTabEvent(0).
 */
package co.rendania.new_user.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import co.rendania.module_translate.databinding.ActivityNewUserEndBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.new_user.constant.TranslatorTypeConstants
import co.rendania.new_user.ui.vm.NewUserEndViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.model.SwitchTabEvent
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.newUserEnd
import dagger.hilt.android.AndroidEntryPoint
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.libpag.PAGFile

@KeepAtRuntime
@AndroidEntryPoint
class NewUserEndActivity : Hilt_NewUserEndActivity<ActivityNewUserEndBinding, NewUserEndViewModel>() {

    override val mViewModel: NewUserEndViewModel by viewModels()

    /**
     * The intent must carry a TranslatorType under "translator_type"; if it is missing, the cast
     * of null to this non-null type throws on first read.
     */
    private val translatorType: TranslatorTypeConstants.TranslatorType by lazy {
        intent.getSerializableExtra("translator_type") as TranslatorTypeConstants.TranslatorType
    }
    /**
     * Picks the default head mipmap that matches the translator language, resolved only when first
     * read.
     */
    private val translatorIcon: Int by lazy {
        when (translatorType) {
            TranslatorTypeConstants.TranslatorType.TYPE_EN -> co.rendania.module_translate.R.mipmap.trslator_head_def_en
            TranslatorTypeConstants.TranslatorType.TYPE_ES -> co.rendania.module_translate.R.mipmap.trslator_head_def_es
            TranslatorTypeConstants.TranslatorType.TYPE_ZH -> co.rendania.module_translate.R.mipmap.trslator_head_def_zh
            TranslatorTypeConstants.TranslatorType.TYPE_JA -> co.rendania.module_translate.R.mipmap.trslator_head_def_ja
        }
    }

    override fun ActivityNewUserEndBinding.initView() {
        logD("NewUserActivity.awarding start = " + NewUserActivity.awarding)
        initAnimation()
        // This must run before awarding is reset below, because it reads the flag to decide
        // whether the fish views show.
        initFishView()
        TransManager.setGuideProgressStatus(true)
        mBinding.cbComplete.setText(TransStringUtil.getDefaultStringById(AppResources.string.common_finish))

        // Both are shared static flags, so this screen's visit is recorded for other screens;
        // awarding is cleared only after the fish views have used it.
        newUserEnd = true
        NewUserActivity.awarding = false
        logD("NewUserActivity.awarding = " + NewUserActivity.awarding)
    }

    override fun initListener() {
        super.initListener()
        mBinding.cbContinue.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // The screen finishes before the next one starts, so returning from NewUserActivity
            // does not come back here.
            finish()
            SensorsUtil.trackEvent("NoviceVillageContinueTheConversation")
            startActivity(Intent(this, NewUserActivity::class.java))

        }
        mBinding.cbComplete.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            finish()
            SensorsUtil.trackEvent("NoviceVillageDoneButton")
            startActivityByRoute("/module_main/MainTabActivity"
            )
            // Posted after routing so that the main tab screen, once subscribed, switches to tab
            // index 0.
            EventBusUtils.postEvent(SwitchTabEvent(0))
        }
    }

    override fun initRequestData() {
        // Reports completion for the user id held statically by NewUserActivity; the reply arrives
        // through userCompleteLiveData.
        mViewModel.reqGuideComplete(NewUserActivity.newUserId)
    }

    /**
     * The confetti view keeps its default repeat count, while the flag and fish views have it set
     * to 0.
     */
    private fun initAnimation() {
        //礼花
        val lihuaFile = PAGFile.Load(assets, "ani_newuser_done_lihua_bmp.pag")
        mBinding.pagLihua.setComposition(lihuaFile)
        mBinding.pagLihua.play()
        val flagFile = PAGFile.Load(assets, "ani_newuser_done_congrats02.pag")
        mBinding.pagUp.setComposition(flagFile)
        mBinding.pagUp.setRepeatCount(0)
        mBinding.pagUp.play()
        val fishFile = PAGFile.Load(assets, "ani_newuser_done_fishcoin_bmp.pag")
        mBinding.pagFish.setComposition(fishFile)
        mBinding.pagFish.setRepeatCount(0)
        mBinding.pagFish.play()
    }

    private fun initFishView() {
        // For example, awarding = false hides both the fish animation and its text, though the
        // animation was still loaded and started.
        mBinding.pagFish.visibility = if (NewUserActivity.awarding) View.VISIBLE else View.GONE
        mBinding.tvFish.visibility =  if (NewUserActivity.awarding) View.VISIBLE else View.GONE
    }

    override fun initObserve() {
        observeLiveData(mViewModel.userCompleteLiveData) {
            updateCompleteStatus(it)
        }
    }

    /**
     * The request result changes no UI; it is only logged.
     */
    private fun updateCompleteStatus(status: Boolean) {
        logD("NewUserActivity.awarding result = " + status)
    }

    companion object {
        const val KEY_TASK_ID = "task_id"
    }
}
