package co.rendania.new_user.ui.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.SurfaceHolder
import android.view.animation.AccelerateInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.ActivityTranslatorIntroBinding
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.new_user.constant.TranslatorTypeConstants
import co.rendania.new_user.constant.TranslatorTypeConstants.TranslatorType
import co.rendania.new_user.ui.adapter.TranslatorRoleAdapter
import co.rendania.new_user.ui.bean.MultiTextBean
import co.rendania.new_user.ui.bean.ProviderMultiEntity
import co.rendania.new_user.ui.bean.SelfTalkBean
import co.rendania.new_user.ui.bean.TranslatorTextBean
import co.rendania.new_user.ui.bean.TranslatorTextPicBean
import co.rendania.new_user.ui.dialog.NewUserLanguageChooseDialog
import co.rendania.new_user.ui.dialog.TranslatorTipsDialog
import co.rendania.new_user.ui.provider.TranslatorPicProvider
import co.rendania.new_user.ui.vm.TranslatorIntroViewModel
import co.rendania.new_user.util.PrinterUtils
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.listener.network.NetworkStateClient
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.helper.MusicSpectrumHelper
import com.rendania.upup.comm.model.LanguageUpdateEvent
import com.rendania.upup.comm.model.SelectedEvent
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Private, so other files in this package cannot read it.
 */
private const val TOTAL_STEP = 3

@KeepAtRuntime
@AndroidEntryPoint
class TranslatorIntroActivity :
    Hilt_TranslatorIntroActivity<ActivityTranslatorIntroBinding, TranslatorIntroViewModel>() {
    override val mViewModel: TranslatorIntroViewModel by viewModels()
    private val player: IMediaPlayer by lazy {
        mViewModel.player
    }
    private var isTalkStart = false

    private val translatorType: TranslatorType by lazy {
        // The launching intent must carry "translator_type", or this cast throws when the property
        // is first read.
        intent.getSerializableExtra("translator_type") as TranslatorType
    }

    /**
     * Keys read below are "intro_looping", "first_looping", "second_looping" and
     * "translator_talking1" to "translator_talking3". A missing key skips that video.
     */
    private val videoPathList: HashMap<String, String> by lazy {
        // Paths passed in the intent take precedence, and the view model's list is built only when
        // the extra is absent.
        intent.getSerializableExtra("translator_resources_path")?.let {
            it as HashMap<String, String>
        } ?: kotlin.run {
            mViewModel.getVideoPathList(translatorType)
        }
    }

    /**
     * There is one head icon per translator type. A new TranslatorType value must be added here,
     * or this when stops compiling.
     */
    private val translatorIcon: Int by lazy {
        when (translatorType) {
            TranslatorType.TYPE_ZH -> co.rendania.module_translate.R.mipmap.trslator_head_def_zh
            TranslatorType.TYPE_EN -> co.rendania.module_translate.R.mipmap.trslator_head_def_en
            TranslatorType.TYPE_JA -> co.rendania.module_translate.R.mipmap.trslator_head_def_ja
            TranslatorType.TYPE_ES -> co.rendania.module_translate.R.mipmap.trslator_head_def_es
        }
    }
    /**
     * Conversation step, 1 to 3. It selects the translator line, the self-talk tips, the looping
     * video and the progress bar value.
     */
    private var currentProgress = 1

    private val msgList = mutableListOf<MsgBean>()

    private val musicHelper by lazy {
        MusicSpectrumHelper(mBinding.musicView)
    }

    private val adapter: TranslatorRoleAdapter by lazy {
        TranslatorRoleAdapter().apply {
            setOnTalkEnd {
                addPicIntroData()
            }

            setOnPicSelected {
                addTextTipsData()
            }

            setOnStartTalk {
                startTalk()
            }

            setNextStep {
                addStartProgressData()
            }

            setOnSayAgain {
                firstSayAgain()
            }

            setOnProgressStart {
                startProgress()
            }

            setOnProgressSayAgain {
                sayAgainProgress()
            }

            setOnSelfLanguageChange {
                showLanguageChangeDialog()
            }

            setOnTranslatorSayAgain {
                translateTranslatorText()
            }
        }
    }

    private val animationSet: AnimatorSet by lazy { AnimatorSet() }

    private val fishScaleXAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.ivFishIcon, "scaleX", 0f, 2f).apply {
            duration = 400
        }
    }

    private val fishScaleYAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.ivFishIcon, "scaleY", 0f, 2f).apply {
            duration = 400
        }
    }

    private val fishInitialTranslationYAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.ivFishIcon, "translationY", 0f, -50f.dp2px.toFloat())
            .apply {
                duration = 400
            }
    }

    /**
     * This is lazy, so the distance is measured when showAnimation first runs, after layout. For a
     * fish at x 40 and a bar at x 200, the fish slides 160 px right.
     */
    private val fishFinalTranslationXAnim: ObjectAnimator by lazy {
        val translationX: Float = mBinding.pbProgress.x
        ObjectAnimator.ofFloat(
            mBinding.ivFishIcon,
            "translationX",
            0f,
            abs(translationX - mBinding.ivFishIcon.x)
        )
            .apply {
                duration = 600
                interpolator = AccelerateInterpolator()
            }
    }

    /**
     * It starts at -50 dp to continue from where fishInitialTranslationYAnim stopped. It ends at
     * the negative vertical distance to the bar, moving the fish up to it.
     */
    private val fishFinalTranslationYAnim: ObjectAnimator by lazy {
        val translationY: Float = mBinding.pbProgress.y
        logD("translationY = $translationY,y = ${mBinding.ivFishIcon.y}")
        ObjectAnimator.ofFloat(
            mBinding.ivFishIcon,
            "translationY",
            -50f.dp2px.toFloat(),
            -abs(mBinding.ivFishIcon.y - translationY)
        )
            .apply {
                duration = 600
                interpolator = AccelerateInterpolator()
            }
    }

    private val fishFinalScaleXAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.ivFishIcon, "scaleX", 2f, 1f).apply {
            duration = 600
            interpolator = AccelerateInterpolator()
        }
    }

    private val fishFinalScaleYAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.ivFishIcon, "scaleY", 2f, 1f).apply {
            duration = 600
            interpolator = AccelerateInterpolator()
        }
    }

    /**
     * Grows the bar horizontally from zero to full width.
     */
    private val pbScaleYAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.pbProgress, "scaleX", 0f, 1.0f).apply {
            duration = 400
            interpolator = AccelerateInterpolator()
        }
    }

    private val shaderAlphaEnterAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.ivShader, "alpha", 0f, 1f)
            .apply {
                duration = 200
                interpolator = AccelerateInterpolator()
            }
    }

    private val shaderAlphaExitAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.ivShader, "alpha", 1f, 0f)
            .apply {
                duration = 200
                interpolator = AccelerateInterpolator()
            }
    }

    /**
     * Counts the playback and printing completions of translator lines, which showSelfDataOrFinish
     * consumes.
     */
    private var countDown = AtomicInteger(0)

    override fun initRequestData() {
    }

    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.statusBarColor = 0
        immersionBar.statusBarAlpha(0.2f)
        immersionBar.statusBarColor("#ffffff")
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    override fun ActivityTranslatorIntroBinding.initView() {
        videoView.holder.addCallback(object : SurfaceHolder.Callback2 {
            override fun surfaceCreated(holder: SurfaceHolder) {
                player.setDisplay(holder)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }

            override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
            }

        })
        rvTranslatorsContent.adapter = adapter
        // With no item animator, the frequent notifyItemChanged calls on the last row redraw in
        // place instead of cross-fading.
        rvTranslatorsContent.itemAnimator = null
        // The other language comes from the translator type and is set before enterMode.
        mViewModel.setOtherCode(translatorType)
        mViewModel.enterMode(this@TranslatorIntroActivity)
        addFirstIntroData()
        logD("videoPathList = $videoPathList")
        playLoopingVideo()
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivClose.setOnClickListener {
            finish()
        }
        mBinding.ivTips.setOnClickListener {
            TranslatorTipsDialog.newInstance().show(supportFragmentManager, "TranslatorTipsDialog")
        }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.msgListLiveData) {
            dealSdkResult(it)
        }
        observeLiveData(mViewModel.talkEndLiveData) {
            dealTalkEndResult(it)
        }
        observeLiveData(mViewModel.talkErrorLiveData) {
            dealTalkErrorResult(it)
        }
        observeLiveData(mViewModel.voiceEnergyLiveData) {
            dealVoiceEnergy(it)
        }
        observeLiveData(mViewModel.speakSpeedLiveData) {
            dealSpeakSpeed(it)
        }
        // Each printing update rewrites the last row, so it targets whichever item was added most
        // recently.
        PrinterUtils.onPrinting {

            lifecycleScope.launch {
                adapter.data.last().content = it
                adapter.notifyItemChanged(adapter.data.lastIndex)
            }
        }
    }

    private fun firstSayAgain() {
        val selfTalkBean = adapter.data.last().selfTalkBean
        if (selfTalkBean != null) {
            // A finished attempt moves on to the start tips without replaying the spoken prompt. A
            // failed attempt is removed and replaced by a fresh talking row.
            if (selfTalkBean.canNextStep) {
                addStartTipsData(false)
            } else {
                adapter.removeAt(adapter.data.lastIndex)
                startTalk()
                logD("last data = ${adapter.data.last()}")
            }
        } else {
            addStartTipsData()
        }
    }

    private fun sayAgainProgress() {
        // The last row is reused rather than a new one added. Its result, error state and speed
        // verdict are cleared before listening resumes.
        mViewModel.resumeMode()
        val data = adapter.data.last()
        data.multiTextBean?.showBottomButton = false
        data.multiTextBean?.showErrorTips = null
        data.multiTextBean?.normalSpeakSpeed = null
        data.content = ""
        adapter.notifyItemChanged(adapter.data.lastIndex)
        mBinding.musicView.visible()
        scrollToBottom()
    }

    private fun startProgress() {
        SensorsUtil.trackEvent("NoviceVillageStartingAConversation")
        // With the award flag, the fish animation reveals the progress bar. Otherwise the bar is
        // shown at once.
        if (NewUserActivity.awarding) {
            showAnimation()
        } else {
            addProgressOtherDirectly()
        }
    }

    private fun showAnimation() {
        pbScaleYAnim.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                mBinding.pbProgress.visible()
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        shaderAlphaEnterAnim.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                mBinding.ivShader.visible()
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        shaderAlphaExitAnim.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                mBinding.ivShader.gone()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // The fish scales up and lifts for 400 ms while the shader fades in over 200 ms.
        animationSet.play(fishScaleXAnim).with(fishScaleYAnim)
            .with(fishInitialTranslationYAnim)
            .with(shaderAlphaEnterAnim)
        // This group waits for both the end of the lift and a 1000 ms delay, so it starts at about
        // 1000 ms and runs for 600 ms.
        animationSet.play(fishFinalTranslationXAnim).with(fishFinalTranslationYAnim)
            .with(fishFinalScaleXAnim)
            .with(fishFinalScaleYAnim)
            .with(pbScaleYAnim)
            .after(fishInitialTranslationYAnim)
            .after(1000)
        // The shader fades out once the fish reaches the bar, from about 1600 ms to 1800 ms.
        animationSet.play(shaderAlphaExitAnim).after(fishFinalTranslationXAnim)
        mBinding.ivFishIcon.visible()
        animationSet.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {

            }

            // onDestroy cancels the set, and cancelling also ends it, so this guard keeps rows
            // from being added to a finishing activity.
            override fun onAnimationEnd(animation: Animator) {
                if (!isFinishing && !isDestroyed) {
                    addProgressOtherData()
                }

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animationSet.start()
    }

    private fun addProgressOtherDirectly() {
        mBinding.pbProgress.visible()
        addProgressOtherData()
    }

    private fun addProgressOtherData() {
        mBinding.musicView.gone()
        // Only the branch matching currentProgress yields text and switches the video, while the
        // other two give "". Content is therefore that step's single line, and it is empty outside
        // 1 to 3.
        val text = if (currentProgress == 1) {
            videoPathList["translator_talking1"]?.let {
                changeDataSource(it)
            }
            TranslatorTypeConstants.getTranslatorFirstTalk(translatorType)
        } else {
            ""
        }
        val text2 = if (currentProgress == 2) {
            videoPathList["translator_talking2"]?.let {
                changeDataSource(it)
            }
            TranslatorTypeConstants.getTranslatorSecondTalk(translatorType)
        } else {
            ""
        }
        val text3 = if (currentProgress == 3) {
            videoPathList["translator_talking3"]?.let {
                changeDataSource(it)
            }
            TranslatorTypeConstants.getTranslatorThirdTalk(translatorType)
        } else {
            ""
        }
        val content = text + text2 + text3
        adapter.addData(
            ProviderMultiEntity(
                role = ProviderMultiEntity.Role.TranslatorProgress,
                icon = translatorIcon,
                multiTextBean = MultiTextBean(
                    originalText = content,
                    selfLangCode = mViewModel.selfCode,
                    otherLangCode = mViewModel.otherCode,
                )
            )
        )
        // Playback and printing each call showSelfDataOrFinish once, so the user's turn follows
        // only after both have finished.
        translateTranslatorText()
    }

    private fun translateTranslatorText() {
        val data = adapter.data.last()
        val content = data.multiTextBean?.originalText ?: ""
        mViewModel.translateText(content, mViewModel.otherCode, mViewModel.selfCode) {
            // A null translation becomes "", so playback and printing still complete and the step
            // still advances.
            lifecycleScope.launch {
                val translated = it ?: ""
                mViewModel.playTranslatorText(translated) {
                    showSelfDataOrFinish()
                }
                startPrintText(translated) {
                    showSelfDataOrFinish()
                }
            }
        }
    }

    private fun showLanguageChangeDialog() {
        NewUserLanguageChooseDialog.newInstance(
            LanDirection.Mine,
            TranslateMode.WT2_SIMUL,
            selectedLanguageCode = mViewModel.selfCode
        ).show(supportFragmentManager, "NewUserLanguageChooseDialog")
    }

    private fun startTalk() {
        SensorsUtil.trackEvent("NoviceVillageStartTalking")
        addTalkingData()
        mViewModel.resumeMode()
        mBinding.musicView.visible()
        scrollToBottom()
    }

    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        // Losing the connection ends the tutorial with a toast.
        if (!isConnected) {
            showToast(getString(R.string.common_network_error_check_it))
            finish()
        }
    }

    private fun addStartTipsData(needPlayText: Boolean = true) {
        adapter.addData(
            ProviderMultiEntity(
                role = ProviderMultiEntity.Role.TranslatorStart,
                icon = translatorIcon,
                translatorTextBean = TranslatorTextBean().apply {
                    needChangeTextColor = true
                }
            )
        )
        val str = getString(R.string.translator_prompt_start_msg)
        // Exactly one of the two callbacks scrolls: after playback when the text is spoken,
        // otherwise after printing.
        if (needPlayText) {
            mViewModel.playTranslatorText(str) {
                lifecycleScope.launch {
                    scrollToBottom()
                }
            }
        }
        startPrintText(str) {
            showLastBottomContent()
            if (!needPlayText) {
                lifecycleScope.launch {
                    scrollToBottom()
                }
            }
        }
    }

    private fun addTalkingData() {
        adapter.addData(
            ProviderMultiEntity(
                role = ProviderMultiEntity.Role.Self,
                icon = translatorIcon,
                content = getString(R.string.tutorial_zone_prompt_louder_tip),
                selfTalking = true,
                selfTalkBean = SelfTalkBean(
                    selfLangCode = mViewModel.selfCode,
                ),
            )
        )
    }

    private fun addPicIntroData() {
        adapter.addData(
            ProviderMultiEntity(
                role = ProviderMultiEntity.Role.TranslatorPicTips,
                icon = translatorIcon,
                translatorTextPicBean = TranslatorTextPicBean(
                )
            )
        )
        val str = getString(R.string.tutorial_zone_wear_tips)
        mViewModel.playTranslatorText(str) {
            lifecycleScope.launch {
                scrollToBottom()
            }
        }
        // The picture card's choices show once its text is printed.
        startPrintText(str) {
            adapter.data.last().translatorTextPicBean?.run {
                showBottomContent = true
                showBottomButton = true
            }
            adapter.notifyItemChanged(adapter.data.size - 1)
            scrollToBottom()
        }
    }

    private fun addFirstIntroData() {
        val data = mutableListOf<ProviderMultiEntity>()
        data.add(
            ProviderMultiEntity(
                role = ProviderMultiEntity.Role.Translator,
                icon = translatorIcon,
                translatorTextBean = TranslatorTextBean(),
            )
        )
        adapter.setList(data)
        val str = getString(R.string.translator_hi_msg)
        mViewModel.playTranslatorText(str) {
            // Both callbacks go through nextStep, so the wearing tips row is added once, after
            // playback and printing have both finished.
            nextStep {
                addWearingTextTipsData()
            }
        }
        startPrintText(str) {
            nextStep {
                addWearingTextTipsData()
            }
        }
    }

    private fun addWearingTextTipsData() {
        adapter.addData(
            ProviderMultiEntity(
                role = ProviderMultiEntity.Role.Translator,
                icon = translatorIcon,
                translatorTextBean = TranslatorTextBean().apply {
                    needChangeTextColor = true
                }
            )
        )
        val str = getString(R.string.tutorail_zone_wear_msg)
        mViewModel.playTranslatorText(str) {
            lifecycleScope.launch {
                scrollToBottom()
            }
        }
        // The translator's talk ends with the wearing tips: the picture card follows.
        startPrintText(str) {
            lifecycleScope.launch {
                delay(500)
                addPicIntroData()
            }
        }
    }

    private fun addTextTipsData() {
        adapter.addData(
            ProviderMultiEntity(
                role = ProviderMultiEntity.Role.TranslatorStart,
                icon = translatorIcon,
                translatorTextBean = TranslatorTextBean().apply {
                    needChangeTextColor = true
                }
            )
        )
        val content = getString(R.string.translator_speed_power_msg)

        mViewModel.playTranslatorText(content) {
            lifecycleScope.launch {
                scrollToBottom()
            }
        }
        startPrintText(content) {
            lifecycleScope.launch {
                delay(500)
                addStartTipsData()
            }
        }
    }

    /** Shows the last start card's button. */
    private fun showLastBottomContent() {
        adapter.data.last().translatorTextBean?.run {
            showBottomContent = true
        }
        adapter.notifyItemChanged(adapter.data.size - 1)
        scrollToBottom()
    }

    private fun addSelfTalkingData() {
        mViewModel.resumeMode()
        val tips = getSelfTalkTips()
        adapter.addData(
            ProviderMultiEntity(
                role = ProviderMultiEntity.Role.TranslatorSelfProgress,
                multiTextBean = MultiTextBean(
                    tipsText = tips,
                    selfLangCode = mViewModel.selfCode,
                    otherLangCode = mViewModel.otherCode,
                ),
                selfTalking = true,
            )
        )
        mBinding.musicView.visible()
        // Step 1 loops the first clip, and steps 2 and 3 share the second.
        if (currentProgress == 1) {
            videoPathList["first_looping"]?.let {
                changeDataSource(it, true)
            }
        }
        if (currentProgress == 2 || currentProgress == 3) {
            videoPathList["second_looping"]?.let {
                changeDataSource(it, true)
            }
        }
    }

    private fun getSelfTalkTips(): String {
        return when (currentProgress) {
            1 -> TranslatorTypeConstants.getSelfFirstTalkTips(
                translatorType,
                mViewModel.selfCode
            )

            2 -> TranslatorTypeConstants.getSelfSecondTalkTips(
                translatorType,
                mViewModel.selfCode
            )

            else -> TranslatorTypeConstants.getSelfThirdTalkTips(
                translatorType,
                mViewModel.selfCode
            )
        }
    }

    private fun addStartProgressData() {
        isTalkStart = true
        adapter.addData(
            ProviderMultiEntity(
                role = ProviderMultiEntity.Role.TranslatorStart,
                icon = translatorIcon,
                translatorTextBean = TranslatorTextBean().apply {
                    buttonType = TranslatorTextBean.ButtonType.StartProgress
                }
            )
        )
        // Only the language part of the code is used, so "en-US" gives "en".
        val translatorLcLang = mViewModel.otherCode.split("-").first()
        val showTextByLangCodeForNewUser =
            TransStringUtil.getShowTextByLangCodeForNewUser(translatorLcLang)
        val content = if (NewUserActivity.awarding) {
            val str = getString(R.string.translator_free_conversation_new_user_msg)
            // "XXX" in the string resource is the placeholder for the translator's language name.
            str.replace("XXX", showTextByLangCodeForNewUser)
        } else {
            val str = getString(R.string.translator_free_conversation_msg)
            str.replace("XXX", showTextByLangCodeForNewUser)
        }

        mViewModel.playTranslatorText(content) {
            lifecycleScope.launch {
                scrollToBottom()
            }
        }
        // The start button shows once the line is printed.
        startPrintText(content) {
            showLastBottomContent()
        }
    }

    private fun changeDataSource(dataSource: String, looping: Boolean = false) {
        logD("changeDataSource = $dataSource")
        lifecycleScope.launch {
            try {
                // reset returns the player to idle so a new source can follow an earlier one.
                // Audio stays muted, and any exception is logged without being rethrown.
                player.reset()
                player.setDataSource(dataSource)
                player.isLooping = looping
                player.setVolume(0f, 0f)
                player.setDisplay(mBinding.videoView.holder)
                player.prepareAsync()
            } catch (e: Exception) {
                logE(e, "changeDataSource error...")
            }
        }
    }

    fun dealSdkResult(dealMsgList: List<MsgBean>) {
        val data = adapter.data.last()
        // Results apply only while the last row is a talking row. An empty list changes nothing.
        if (dealMsgList.size >= 1 && data.selfTalking) {
            msgList.clear()
            msgList.addAll(dealMsgList)

            // Only the newest message is shown, and a null recognition or translation shows "...".
            val msgResult = msgList.last()
            logD("msgResult = $msgResult")
            data.content = msgResult.recognizeResult.text ?: "..."
            data.multiTextBean?.originalText = msgResult.translateResult.text ?: "..."
            adapter.notifyItemChanged(adapter.data.lastIndex)
            scrollToBottom()
        }
    }

    fun dealTalkEndResult(result: Boolean) {
        val data = adapter.data.last()
        mBinding.musicView.gone()
        // One flag drives retry, next and canNextStep together.
        data.selfTalkBean?.showRetryButton = result
        data.selfTalkBean?.showNextButton = result
        data.selfTalkBean?.canNextStep = result
        adapter.notifyItemChanged(adapter.data.lastIndex)
        scrollToBottom()
    }

    fun dealTalkErrorResult(result: Boolean) {
        val data = adapter.data.last()
        data.selfTalkBean?.showTextTips = result
        data.selfTalkBean?.showRetryButton = result
        // An error never allows the next step, whatever the result is.
        data.selfTalkBean?.canNextStep = false

        data.multiTextBean?.showBottomButton = result
        data.multiTextBean?.showErrorTips = result
        data.multiTextBean?.normalSpeakSpeed = null
        mBinding.musicView.gone()
        adapter.notifyItemChanged(adapter.data.lastIndex)
        scrollToBottom()
    }

    fun dealSpeakSpeed(result: Boolean) {
        val data = adapter.data.last()
        logD("dealSpeakSpeed current data = $data")
        data.selfTalkBean?.normalSpeakSpeed = result
        data.selfTalkBean?.showTextTips = null
        data.multiTextBean?.let { multiTextBean ->
            multiTextBean.normalSpeakSpeed = result
            multiTextBean.showErrorTips = null
            // Step 3 ends the tutorial. The bar fills to 100, and after 1 s NewUserEndActivity
            // opens with the same translator type.
            if (currentProgress >= 3) {
                lifecycleScope.launch {
                    updateFishProgress(100)
                    delay(1000)
                    finish()
                    startActivity(Intent(this@TranslatorIntroActivity, NewUserEndActivity::class.java).apply {
                        putExtras(bundleOf("translator_type" to translatorType))
                    })
                }
            } else {
                lifecycleScope.launch {
                    // Integer percent of steps done: step 1 gives 33 and step 2 gives 66. After 1
                    // s the step advances and the next translator line is added.
                    updateFishProgress(currentProgress * 100 / 3)
                    delay(1000)
                    currentProgress++
                    addProgressOtherData()
                }
            }
        }

        adapter.notifyItemChanged(adapter.data.lastIndex)
    }

    // Every second call adds the self-talking item; calls beyond the seventh are ignored
    fun showSelfDataOrFinish() {
        // Each translator line finishes with two calls, one from playback and one from printing.
        // Counts 2, 4 and 6 therefore add the user's turn for steps 1 to 3.
        val downCount = countDown.incrementAndGet()
        if (downCount <= 7) {
            if (downCount % 2 == 0) {
                lifecycleScope.launch {
                    delay(500)
                    addSelfTalkingData()
                    scrollToBottom()
                }
            }
        }
    }

    fun dealVoiceEnergy(result: Float) {
        musicHelper.refreshVolume(result)
    }

    fun scrollToBottom() {
        lifecycleScope.launch {
            // The short delay lets a just-added or changed row be laid out before scrolling to the
            // last position.
            delay(100)
            mBinding.rvTranslatorsContent.smoothScrollToPosition(adapter.data.size - 1)
        }
    }

    fun startPrintText(text: String, printCompleteCallback: ((String) -> Unit)? = null) {
        lifecycleScope.launch {
            // The whole text is written at once, and the callback runs straight after on the main
            // thread.
            adapter.data.last().content = text
            adapter.notifyItemChanged(adapter.data.lastIndex)
            scrollToBottom()
            printCompleteCallback?.invoke(text)
        }
    }

    // Runs the action on every second call, i.e. once both playback and printing have finished
    private fun nextStep(action: () -> Unit) {
        if (introCountDown.incrementAndGet() % 2 == 0) {
            lifecycleScope.launch {
                action()
            }
        }
    }

    override fun finish() {
        super.finish()
        // The picture selection flags live on TranslatorPicProvider itself, so they are cleared
        // here for the next run of the tutorial.
        TranslatorPicProvider.isRightPicSelected = false
        TranslatorPicProvider.isWrongPicSelected = false
        PrinterUtils.cancelPrint()
        PrinterUtils.cancelPrinting()
        mViewModel.exitMode()
        player.release()
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isConnected().not()) {
            showToast(getString(R.string.common_network_error_check_it))
            finish()
        } else {
            lifecycleScope.launch {
                delay(500)
                // The network listener is attached 500 ms after each resume.
                NetworkStateClient.setListener(this@TranslatorIntroActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception thrown while cancelling is logged rather than rethrown.
            animationSet.cancel()
        } catch (e: Exception) {
            logE(e, "Error cancelling animation set")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageUpdate(event: LanguageUpdateEvent) {
        // The view model is updated first because getSelfTalkTips and getSelfCode below read the
        // new language from it.
        mViewModel.updateLanguage(event.fromCode)
        logD("event = $event")
        val data = adapter.data.last()
        data.selfTalkBean?.selfLangCode = event.fromCode
        data.multiTextBean?.selfLangCode = event.fromCode
        data.multiTextBean?.otherLangCode = event.toCode
        // A progress row gets tips for the current step in the new language. A plain talking row
        // gets the louder tip instead.
        if (data.multiTextBean != null) {
            data.multiTextBean?.tipsText = getSelfTalkTips()
        } else {
            data.content = TransStringUtil.getDefaultStringById(
                R.string.tutorial_zone_prompt_louder_tip,
                mViewModel.selfCode
            )
        }
        adapter.notifyItemChanged(adapter.data.lastIndex)
        scrollToBottom()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedEvent(event: SelectedEvent) {
        // A correct pick hides the retry button and moves on to the start tips after 200 ms. A
        // wrong pick shows the button and stays on this row.
        if (event.selected) {
            lifecycleScope.launch {
                adapter.data.last().translatorTextPicBean?.also {
                    it.showBottomContent = true
                    it.showBottomButton = false
                    it.selectCorrect = true
                    it.selected = true
                }
                adapter.notifyItemChanged(adapter.data.lastIndex)
                delay(200)
                addStartTipsData()
            }
        } else {
            lifecycleScope.launch {
                adapter.data.last().translatorTextPicBean?.also {
                    it.showBottomContent = true
                    it.showBottomButton = true
                    it.selectCorrect = false
                    it.selected = true
                }
                adapter.notifyItemChanged(adapter.data.lastIndex)
                delay(200)
            }
        }
    }

    private fun updateFishProgress(progress: Int) {
        mBinding.pbProgress.progress = progress
        // Each call adds a new Lottie view to the root, and earlier ones remain.
        val imageView = LottieAnimationView(this).apply {
            setAnimation("lottie/ani_newuser_fish_progress.json")
        }
        val layoutParams = ConstraintLayout.LayoutParams(32f.dp2px, 32f.dp2px).apply {
            // Centers the 32 dp fish on the progress point. With a 300 px bar at 33, that is 99 px
            // minus the 16 dp half-width. Integer division truncates.
            marginStart = mBinding.pbProgress.width * progress / 100 - 16f.dp2px
            startToStart = mBinding.pbProgress.id
            topToTop = mBinding.pbProgress.id
            bottomToBottom = mBinding.pbProgress.id
        }
        imageView.layoutParams = layoutParams
        mBinding.root.addView(imageView)
        imageView.playAnimation()
    }

    private fun playLoopingVideo() {
        try {
            // Without an "intro_looping" path, nothing plays and the screen continues without
            // video.
            val dataSource = videoPathList["intro_looping"] ?: run {
                logE("Video path not found for INTRO_LOOPING")
                return
            }
            player.setDataSource(dataSource)
            player.isLooping = true
            player.prepareAsync()
        } catch (e: Exception) {
            logE(e, "playLoopingVideo error...")
        }
    }

    /**
     * This counter feeds nextStep only, and addFirstIntroData's two callbacks are its only source.
     */
    private var introCountDown = AtomicInteger(0)
}
