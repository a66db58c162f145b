/*
 * Runs the text translation screen: the user types in etInput, and closing the soft keyboard,
 * changing the language or reconnecting the network asks VMTextTrans to translate. Results come
 * back as StateData through liveTransResult and are drawn by updateResult. The current history
 * record in the view model (curHistory) supplies the text for speech playback and the entry that
 * un-collecting deletes. The collect state lives only in ivCollect's tag. The speech engine is
 * created in initView and destroyed in onDestroy, which also reports how long the screen was used.
 */
package co.rendania.module_translate.ui.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.TextTransHistoryBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.TranslateActivityTextTransBinding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.vm.VMTextTrans
import co.rendania.module_translate.ui.widget.LanguageChooseDialog
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.SpeakManager
import com.blankj.utilcode.util.KeyboardUtils
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.LanguageUpdateEvent
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@KeepAtRuntime
@AndroidEntryPoint
class TranslateActivityTextTrans :
    Hilt_TranslateActivityTextTrans<TranslateActivityTextTransBinding, VMTextTrans>() {

    /**
     * 语言选择pop
     */
    private var mLanguageDialog: LanguageChooseDialog? = null

    /**
     * startTime is set in initView and endTime in onDestroy; their difference is reported as the
     * usage duration.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * The activity-ktx delegate scopes the view model to this activity and creates it on first
     * access.
     */
    override val mViewModel: VMTextTrans by viewModels()

    override fun TranslateActivityTextTransBinding.initView() {

        SensorsUtil.trackEvent("TextTranslation")
        startTime = System.currentTimeMillis()

        // 初始化语音服务
        AiSpeechManager.shareInstance()
            .create(this@TranslateActivityTextTrans, "YOUR_SPEECH_APP_KEY", TransServiceImplWrap.engineHost)
        AiSpeechManager.shareInstance().setOnlyOffline(false)

        // Result controls stay hidden until updateResult gets a successful, non-empty translation.
        mBinding.llResultControl.invisible()

        // 更新输入的提醒文字
        updatePlaceHolder()

        // Both play buttons use the same idle image and the same playing animation, at size 24.
        ivPlaySource.setPlayPngAni(
            AppResources.mipmap.trantext_result_icon_volume_def,
            "ani_volum_playing01.json"
        )
        ivPlaySource.setSize(24f)

        ivPlayResult.setPlayPngAni(
            AppResources.mipmap.trantext_result_icon_volume_def,
            "ani_volum_playing01.json"
        )
        ivPlayResult.setSize(24f)
    }

    override fun initRequestData() {
    }

    override fun initListener() {
        //输入框
        mBinding.etInput.addTextChangedListener(afterTextChanged = {
            if (it != null) {
                // The clear button is shown only while the input holds text.
                if (it.toString().isEmpty()) {
                    mBinding.ivClear.invisible()
                } else {
                    mBinding.ivClear.visible()
                }

                // The counter is hidden below 500 characters. From 500 on it shows the count in
                // grey, e.g. 742 gives "742/1000", and at exactly 1000 the colour turns red.
                if (it.toString().length < 500) {
                    mBinding.tvLimit.invisible()
                } else {
                    mBinding.tvLimit.visible()
                    mBinding.tvLimit.text = "${it.toString().length}" + "/1000"
                    mBinding.tvLimit.setTextColor(Color.parseColor("#8C8C8C"))

                    if (it.toString().length == 1000) {
                        mBinding.tvLimit.setTextColor(Color.parseColor("#FF4040"))
                    }
                }
            }
        })

        // Clearing empties both fields, hides every control group and marks the result as not
        // collected. It also cancels the view model's translation job.
        mBinding.ivClear.setOnClickListener {
            mBinding.etInput.setText("")
            mBinding.etOutput.setText("")
            setCollectImg(false)
            mBinding.vSpaceCenter.invisible()
            mBinding.llSourceControl.invisible()
            mBinding.llResultControl.invisible()
            mViewModel.cancelTransJob()
            mBinding.tvLimit.invisible()
        }

        mBinding.ivCopy.setOnClickListener {
            val data = ClipData.newPlainText("label", mBinding.etOutput.text)
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(data)
            showToast(getString(com.rendania.upup.comm.AppResources.string.common_copy_success))
        }

        mBinding.ivExchange.clickDelay { mViewModel.exchangeLan() }

        mBinding.llLeftRoot.setOnClickListener { showLeftLanPop() }
        mBinding.llRightRoot.setOnClickListener { showRightLanPop() }

        mBinding.ivHistory.clickDelay {
            startActivity(Intent(this, TranslateActivityCollectHistory::class.java))
        }
        // The collected state is read from the tag that setCollectImg writes, so the string here
        // must match the one set there exactly.
        mBinding.ivCollect.setOnClickListener {
            if (it.tag == "已收藏") {
                doUnCollect()
            } else {
                SensorsUtil.trackEvent("AIPageTextTranslationFavorite")
                doCollect()
            }
        }
        mBinding.ivPlaySource.setOnClickListener { doPlayTts(mBinding, AppResources.id.iv_play_source) }
        mBinding.ivPlayResult.setOnClickListener { doPlayTts(mBinding, AppResources.id.iv_play_result) }

        // 软键盘收起后重新翻译
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height <= 0) {
                lifecycleScope.launch {
                    delay(50)
                    mViewModel.doTranslate(mBinding.etInput.text.toString())
                }
            }
        }
    }

    override fun initObserve() {
        // Every loading, success or error state of the translation goes through updateResult.
        observeLiveData(mViewModel.liveTransResult, ::updateResult)

        //自己和对方语言改变
        observeLiveData(mViewModel.liveSelfOtherLanguage, ::processLanguageUpdate)

        //删除历史记录
        LiveEventBus.get<List<TextTransHistoryBean>>("DELETE_TRANS_HIS").observe(this, Observer<List<TextTransHistoryBean>> { value ->
            if (value.contains(mViewModel.curHistory)) {
                logD("刚刚收藏的历史记录被删除了，取消收藏")
                doUnCollect()
            }
        })
    }

    /**
     * A reconnect triggers a new translation only when there is input and the output shows exactly
     * the network error text that updateResult's ERROR branch writes.
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        if (isConnected) {
            if (mBinding.etInput.text.isNotEmpty()) {
                showDebugToast("网络连接上了，重新翻译")
                if (mBinding.etOutput.text.toString() == getString(com.rendania.upup.comm.AppResources.string.common_network_error_check_it)) {
                    mViewModel.doTranslate(mBinding.etInput.text.toString())
                }
            }
        }
    }

    /**
     * The output turns blue to show that the current translation has been saved.
     */
    private fun doCollect() {
        mViewModel.doCollect()
        mBinding.etOutput.setTextColor(Color.parseColor("#0A85FF"))
        showToast(getString(com.rendania.upup.comm.AppResources.string.common_save_successfully))
        setCollectImg(true)
    }

    /**
     * This reverses doCollect: black text, an idle icon, and deletion of curHistory when one
     * exists.
     */
    private fun doUnCollect() {
        mBinding.etOutput.setTextColor(Color.parseColor("#000000"))
        setCollectImg(false)
        mViewModel.curHistory?.let {
            mViewModel.deleteSomeTransHistory(mutableListOf(it))
        }
    }

    /**
     * Each button acts as a toggle. Tapping the one that is playing stops speech and resets both
     * buttons. Any other tap resets both, marks the tapped one Playing and speaks its text.
     */
    private fun doPlayTts(mBinding: TranslateActivityTextTransBinding, ctrlId: Int) {
        SpeakManager.shareInstance().stop()

        if (mBinding.ivPlaySource.playState == LottiePlayAudioView.PlayState.Playing
            && ctrlId == AppResources.id.iv_play_source
        ) {
            resetPlayBtn()
            return
        }

        if (mBinding.ivPlayResult.playState == LottiePlayAudioView.PlayState.Playing
            && ctrlId == AppResources.id.iv_play_result
        ) {
            resetPlayBtn()
            return
        }

        // Without a current history record nothing plays. The text and language codes come from
        // that record, not from the edit fields.
        val curHistory = mViewModel.curHistory ?: return

        var content = ""
        var code = ""
        var id = 0L
        resetPlayBtn()
        when (ctrlId) {
            AppResources.id.iv_play_source -> {
                mBinding.ivPlaySource.updatePlayState(LottiePlayAudioView.PlayState.Playing)
                content = curHistory.srcText
                code = curHistory.selfCode
                // The id (1 for source, 2 for result) is passed to playText and lets the
                // completion callback reset the right button.
                id = 1L
            }

            AppResources.id.iv_play_result -> {
                mBinding.ivPlayResult.updatePlayState(LottiePlayAudioView.PlayState.Playing)
                content = curHistory.dstText
                code = curHistory.otherCode
                id = 2L
            }
        }

        // 播放TTS
        AiSpeechManager.shareInstance().playText(
            id, content, code,
            ISpeechConstant.SPEAKER.PHONE.toString(), null
        ) {
            // The Main dispatcher keeps the view update on the main thread whichever thread the
            // callback runs on.
            lifecycleScope.launch(Dispatchers.Main) {
                if (id == 1L) {
                    logD("原文TTS播放完成")
                    mBinding.ivPlaySource.updatePlayState(LottiePlayAudioView.PlayState.NotPlay)
                } else {
                    logD("译文TTS播放完成")
                    mBinding.ivPlayResult.updatePlayState(LottiePlayAudioView.PlayState.NotPlay)
                }
            }
        }
    }

    private fun resetPlayBtn() {
        mBinding.ivPlaySource.updatePlayState(LottiePlayAudioView.PlayState.NotPlay)
        mBinding.ivPlayResult.updatePlayState(LottiePlayAudioView.PlayState.NotPlay)
    }

    /**
     * The tags "未收藏" and "已收藏" are the only collect state that the ivCollect listener reads.
     */
    private fun setCollectImg(isCollected: Boolean = false) {
        if (!isCollected) {
            mBinding.ivCollect.setImageResource(AppResources.mipmap.trantext_result_icon_clooect_def)
            mBinding.ivCollect.tag = "未收藏"
        } else {
            mBinding.ivCollect.setImageResource(AppResources.mipmap.trantext_result_icon_clooect_sel)
            mBinding.ivCollect.tag = "已收藏"

        }
    }

    override fun onDestroy() {
        SpeakManager.shareInstance().stop()
        AiSpeechManager.shareInstance().destroy()

        endTime = System.currentTimeMillis()
        // Milliseconds are divided by 1000, 60 and 60 to give hours as a float, e.g. 5,400,000 ms
        // gives 1.5.
        val duration = endTime - startTime
        SensorsUtil.trackEvent(
            "ExitTextTranslation", hashMapOf(
                "UsageDuration" to (duration / 1000f / 60f / 60f),
            )
        )
        // This removes the keyboard listener registered in initListener.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    private fun showLeftLanPop() {
        // The left language area opens the chooser with LanDirection.Other and the self recent
        // list. Each call replaces the previous dialog reference.
        mLanguageDialog = LanguageChooseDialog.newInstance(
            LanDirection.Other,
            TranslateMode.Text,
            TransManager.textTransSelfRecentLanList,
            false
        )
        mLanguageDialog?.show(supportFragmentManager, "")
    }

    private fun showRightLanPop() {
        // The right language area mirrors the left one, with LanDirection.Mine and the other
        // recent list.
        mLanguageDialog = LanguageChooseDialog.newInstance(
            LanDirection.Mine,
            TranslateMode.Text,
            TransManager.textTransOtherRecentLanList,
            false
        )
        mLanguageDialog?.show(supportFragmentManager, "")
    }

    /**
     * The array needs at least two entries: index 0 labels the right side and index 1 the left
     * side.
     */
    private fun processLanguageUpdate(value: Array<LanguageJsonBeanChild>) {
        mBinding.tvLanRight.text = value[0].language
        mBinding.tvLanLeft.text = value[1].language

        //切换语种重新翻译下
        mViewModel.doTranslate(mBinding.etInput.text.toString().trim())
        // The hint names the other language, so it is refreshed after every language change.
        updatePlaceHolder()
    }

    //根据对方语言更新输入框的提示文字
    private fun updatePlaceHolder() {
        // The "XXX" marker in the placeholder string is replaced by the name of the view model's
        // otherCode language.
        val lanName = TransLanguageTool.getLanguageNameByCode(mViewModel.otherCode)
        mBinding.etInput.hint = getString(
            com.rendania.upup.comm.AppResources.string.mine_text_translate_src_placeholder
        ).replace("XXX", lanName)
    }

    private fun updateResult(state: StateData<String>) {
        // Any new state resets the icon and the black text colour first, because a fresh result
        // has not been collected.
        setCollectImg(false)
        mBinding.etOutput.setTextColor(Color.parseColor("#000000"))

        if (state.status == StateData.DataStatus.SUCCESS) {
            mBinding.etOutput.setText(state.data)

            if (mBinding.etOutput.text.isEmpty()) {
                mBinding.vSpaceCenter.invisible()
                mBinding.llResultControl.invisible()
                // An empty success removes the source controls entirely (gone) but only hides the
                // result controls and spacer.
                mBinding.llSourceControl.gone()
            } else {
                mBinding.vSpaceCenter.visible()
                mBinding.llResultControl.visible()
                mBinding.llSourceControl.visible()
            }

        } else if (state.status == StateData.DataStatus.LOADING) {
            // The "..." placeholder is shown only when the output is empty, so an earlier
            // translation stays visible while a new one loads.
            if (mBinding.etOutput.text.isEmpty()) {
                mBinding.vSpaceCenter.visible()
                mBinding.llSourceControl.visible()
                mBinding.etOutput.setText("...")
            }
        } else if (state.status == StateData.DataStatus.ERROR) {
            // networkConnectChange compares against this exact string to decide whether to retry.
            mBinding.etOutput.setText(getString(com.rendania.upup.comm.AppResources.string.common_network_error_check_it))
            mBinding.llResultControl.invisible()
        }
    }

    /**
     * Handles a language pick on the main thread. It records the pair as Chinese full names joined
     * by "-", e.g. "from-to".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageUpdate(event: LanguageUpdateEvent) {
        val statics = "${
            TransStringUtil.getChineseFullName(event.fromCode)
        }-${
            TransStringUtil.getChineseFullName(event.toCode)
        }"
        SensorsUtil.trackEvent(
            "AIPageTextTranslationLanguageSelection", hashMapOf(
                "text_translation_language_selection" to statics,
            )
        )

        // The view model gets the new pair first, then both codes are saved as the recent self and
        // other languages.
        mViewModel.updateLanguage(event.fromCode, event.toCode)
        TransManager.saveSelfUseLanTT(event.fromCode)
        TransManager.saveOtherUseLanTT(event.toCode)
    }
}
