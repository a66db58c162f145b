/*
 * Shows a bottom-sheet dialog that confirms the phone-side and earbud-side languages before
 * face-to-face or live-listening translation starts. The factory methods store a launch target in
 * the arguments, plus a conversation mode for face-to-face. Lazy properties read these back, and
 * they decide the role icons and texts, which language picker opens and which activity starts. The
 * languages themselves are held in TransServiceImplWrap, so every refresh re-reads w4SelfCode and
 * w4OtherCode. Events are received only between onStart and onStop, and the start button launches
 * the activity before it closes this dialog.
 */
package co.rendania.w4.ui.dialog

import android.content.Intent
import android.os.Bundle
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.DialogIxlefenLangConfirmBinding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.w4.ui.facetoface.FaceToFaceActivity
import co.rendania.w4.ui.facetoface.dialog.IxleFenFaceToFaceModeSelectDialog
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsActivity
import co.rendania.w4.ui.facetoface.model.IxleFenFaceToFaceConversationMode
import co.rendania.w4.ui.livelistening.LiveListeningActivity
import co.rendania.w4.ui.ixlefen.IxleFenLangPickerKind
import co.rendania.w4.ui.ixlefen.IxleFenModeEntry
import co.rendania.w4.util.W4Utils
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.IxleFenAnalytics
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 启动面对面 / 同声听前的语言确认弹窗。
 * 左区（手机侧）显示 [TransServiceImplWrap.w4OtherCode]，右区（耳机侧）显示 [TransServiceImplWrap.w4SelfCode]。
 * 选语：[IxleFenModeEntry.langPickerKind] 为离线时使用底部离线选语弹窗，否则打开在线换语弹窗。
 */
class IxleFenLangConfirmDialog : BaseBottomDialogFragment<DialogIxlefenLangConfirmBinding>() {
    /**
     * resolveLaunchTarget matches argument strings against these entry names, and the factories
     * write them with name, so both sides stay in step.
     */
    enum class LaunchTarget {
        FACE_TO_FACE,
        LIVE_LISTENING,
    }
    /**
     * Lazy, so the arguments are read only on first use, after the fragment has them; for live
     * listening no mode string is stored, and fromIntentValue receives null.
     */
    private val conversationMode: IxleFenFaceToFaceConversationMode by lazy {
        resolveConversationMode()
    }

    /**
     * Lazy, and it falls back to FACE_TO_FACE when the argument is missing or unknown.
     */
    private val launchTarget: LaunchTarget by lazy {
        resolveLaunchTarget()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // initView.
        setStyle(STYLE_NORMAL, com.rendania.upup.comm.R.style.BottomSheetDialog)
    }

    /**
     * The labels are filled from the current codes before the click handlers are attached, so the
     * first frame already shows the stored languages.
     */
    public override fun DialogIxlefenLangConfirmBinding.initView() {
        applyConversationModeUi()
        updateLanguageLabels()
        tvPhoneLang.clickDelay { openPhoneLanguagePicker() }
        tvEarbudLang.clickDelay { openEarbudLanguagePicker() }
        ivExchange.clickDelay { swapLanguages() }
        btnStart.clickDelay { startTargetAndDismiss() }
    }

    /** 按启动目标与会话模式设置左右角色图标、标签和拾音提示。 */
    private fun applyConversationModeUi() {
        // Only face-to-face in ONE_EARBUD_EACH mode gets left and right earbud roles; face-to-face
        // in any other mode, including EARBUDS_AND_PHONE, falls through to the phone/earbud texts
        // in the last branch.
        if (launchTarget == LaunchTarget.FACE_TO_FACE &&
            conversationMode == IxleFenFaceToFaceConversationMode.ONE_EARBUD_EACH
        ) {
            mBinding.ivLeftRoleIcon.setImageResource(R.mipmap.ftf_ic_lang_l)
            mBinding.ivRightRoleIcon.setImageResource(R.mipmap.ftf_ic_lang_r)
            mBinding.tvLeftRoleLabel.setText(com.rendania.upup.comm.R.string.ixlefen_face_to_face_left_earbud_user_speaks_label)
            mBinding.tvRightRoleLabel.setText(com.rendania.upup.comm.R.string.ixlefen_face_to_face_right_earbud_user_speaks_label)
            mBinding.tvPickupTip.setText(com.rendania.upup.comm.R.string.ixlefen_face_to_face_phone_between_earbuds_play_tip)
        } else if (launchTarget == LaunchTarget.LIVE_LISTENING) {
            mBinding.ivLeftRoleIcon.setImageResource(com.rendania.upup.comm.R.mipmap.bi_phone)
            mBinding.ivRightRoleIcon.setImageResource(com.rendania.upup.comm.R.mipmap.boxicons_earbuds)
            mBinding.tvLeftRoleLabel.setText(com.rendania.upup.comm.R.string.live_listening_source_language)
            mBinding.tvRightRoleLabel.setText(com.rendania.upup.comm.R.string.live_listening_earbud_play_language)
            mBinding.tvPickupTip.setText(com.rendania.upup.comm.R.string.live_listening_pickup_listen_tip)
        } else {
            mBinding.ivLeftRoleIcon.setImageResource(com.rendania.upup.comm.R.mipmap.bi_phone)
            mBinding.ivRightRoleIcon.setImageResource(com.rendania.upup.comm.R.mipmap.boxicons_earbuds)
            mBinding.tvLeftRoleLabel.setText(com.rendania.upup.comm.R.string.ixlefen_face_to_face_phone_user_speaks_label)
            mBinding.tvRightRoleLabel.setText(com.rendania.upup.comm.R.string.ixlefen_face_to_face_earbud_user_speaks_label)
            mBinding.tvPickupTip.setText(com.rendania.upup.comm.R.string.ixlefen_face_to_face_phone_between_pickup_tip)
        }
    }

    /**
     * This key literal must match the one written by newInstanceForFaceToFace and the extra that
     * is passed on to FaceToFaceActivity.
     */
    private fun resolveConversationMode(): IxleFenFaceToFaceConversationMode =
        IxleFenFaceToFaceConversationMode.fromIntentValue(
            arguments?.getString("extra_ixlefen_ftf_conversation_mode"),
        )

    private fun resolveLaunchTarget(): LaunchTarget {
        val key = arguments?.getString(KEY_LAUNCH_TARGET)
        // For example, "LIVE_LISTENING" gives LIVE_LISTENING, while null or any unmatched string
        // gives FACE_TO_FACE.
        return LaunchTarget.entries.firstOrNull { it.name == key } ?: LaunchTarget.FACE_TO_FACE
    }

    /** 确认开始时若 [IxleFenFaceToFaceModeSelectDialog] 仍在显示，一并关闭。 */
    private fun dismissModeSelectOverlay() {
        // The lookup uses the parent fragment manager and a tag literal, so it finds the dialog
        // only if it was shown there under that tag; otherwise the safe cast yields null and
        // nothing is dismissed.
        val modeSelect = parentFragmentManager.findFragmentByTag("IxleFenFaceToFaceModeSelectDialog") as? IxleFenFaceToFaceModeSelectDialog
        modeSelect?.dismissAllowingStateLoss()
    }

    private fun openPhoneLanguagePicker() {
        // 1 marks the phone side (w4OtherCode) and 0 the earbud side; the offline branch of
        // openLanguagePicker ignores this value.
        openLanguagePicker(1)
    }

    private fun openEarbudLanguagePicker() {
        openLanguagePicker(0)
    }

    private fun openLanguagePicker(languageType: Int) {
        val act = requireActivity()
        // The offline picker gets both current codes and is shown on the activity's manager; this
        // method does not refresh the labels, which change only when a W4LanguageUpdateEvent
        // reaches onLanguageChangeEvent.
        if (IxleFenModeEntry.langPickerKind(TransServiceImplWrap.isOfflineMode) == IxleFenLangPickerKind.OFFLINE) {
            BottomOfflineLanChooseDialog.newInstance(
                offlineTranslateMode(),
                TransServiceImplWrap.w4SelfCode,
                TransServiceImplWrap.w4OtherCode,
            ).show(act.supportFragmentManager, "IxleFenOfflineLanguage")
        } else {
            TransServiceImplWrap.openW4ChangeLanguageDialog(languageType, act)
        }
    }

    /** 交换本人与对方语言。 */
    private fun swapLanguages() {
        val oldSelf = TransServiceImplWrap.w4SelfCode
        val oldOther = TransServiceImplWrap.w4OtherCode
        // Offline example: self "en" and other "zh" are saved as ("zh", 0) and ("en", 1), and the
        // event carries (zh, en); because this dialog is registered while started, its own handler
        // also reports and refreshes.
        if (TransServiceImplWrap.isOfflineMode) {
            TransServiceImplWrap.saveW4Language(
                oldOther to 0,
                oldSelf to 1,
            )
            EventBusUtils.postEvent(
                W4LanguageUpdateEvent(oldOther, oldSelf),
            )
        } else {
            // The online branch records the old other code as the Mine history and the old self
            // code as the Other history, then reports using whatever codes TransServiceImplWrap
            // returns afterwards.
            saveUserHistory(CommonLanguageBean(code = oldOther), LanDirection.Mine)
            saveUserHistory(CommonLanguageBean(code = oldSelf), LanDirection.Other)
            reportLanguageSelection()
        }
        updateLanguageLabels()
    }

    /**
     * 手机侧标签显示 [TransServiceImplWrap.w4OtherCode]，耳机侧标签显示 [TransServiceImplWrap.w4SelfCode]。
     */
    private fun updateLanguageLabels() {
        // Only the first element of each name pair is shown.
        val (otherTag, _) = TransLanguageTool.getFullLanguageNamePair(TransServiceImplWrap.w4OtherCode)
        val (selfTag, _) = TransLanguageTool.getFullLanguageNamePair(TransServiceImplWrap.w4SelfCode)
        mBinding.tvPhoneLang.text = otherTag
        mBinding.tvEarbudLang.text = selfTag
    }

    /**
     * MAIN delivery keeps the label writes on the UI thread; every event is reported to analytics,
     * including those this dialog posts itself in swapLanguages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        reportLanguageSelection()
        updateLanguageLabels()
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means events posted while the dialog
        // is stopped are not seen here.
        EventBusUtils.register(this)
    }

    override fun onStop() {
        EventBusUtils.unRegister(this)
        super.onStop()
    }

    /**
     * The offline picker's mode follows the launch target: listen mode for live listening,
     * simultaneous mode for face-to-face.
     */
    private fun offlineTranslateMode(): TranslateMode = when (launchTarget) {
        LaunchTarget.LIVE_LISTENING -> W4Utils.getTranslateListenMode()
        LaunchTarget.FACE_TO_FACE -> W4Utils.getTranslateSimulMode()
    }

    private fun reportLanguageSelection() {
        // The codes are passed as other, then self, matching the phone and earbud order used in
        // the labels.
        IxleFenAnalytics.selectLanguage(
            if (launchTarget == LaunchTarget.LIVE_LISTENING) {
                IxleFenAnalytics.Mode.LISTEN
            } else {
                IxleFenAnalytics.Mode.FACE_TO_FACE
            },
            TransServiceImplWrap.w4OtherCode,
            TransServiceImplWrap.w4SelfCode,
        )
    }

    /**
     * Every call saves the bean as recently used; Mine and Other also save a mother or foreign
     * entry, and any other direction saves only the recent entry.
     */
    private fun saveUserHistory(bean: CommonLanguageBean, directionLan: LanDirection) {
        TransManager.saveW4RecentUsedLang(bean)
        when (directionLan) {
            LanDirection.Mine -> TransManager.saveW4RecentlyUseMotherLan(bean)
            LanDirection.Other -> TransManager.saveW4RecentlyUseForeignLan(bean)
            else -> Unit
        }
    }

    private fun startTargetAndDismiss() {
        when (launchTarget) {
            LaunchTarget.LIVE_LISTENING -> {
                val ctx = requireContext()
                ctx.startActivity(Intent(ctx, LiveListeningActivity::class.java))
            }
            LaunchTarget.FACE_TO_FACE -> {
                val ctx = requireContext()
                // EARBUDS_AND_PHONE opens DualEarbudsActivity with no extra; every other mode
                // opens FaceToFaceActivity with the mode name under the same key used in the
                // arguments.
                if (conversationMode == IxleFenFaceToFaceConversationMode.EARBUDS_AND_PHONE) {
                    ctx.startActivity(Intent(ctx, DualEarbudsActivity::class.java))
                } else {
                    ctx.startActivity(
                        Intent(ctx, FaceToFaceActivity::class.java).putExtra(
                            "extra_ixlefen_ftf_conversation_mode",
                            conversationMode.name,
                        ),
                    )
                }
            }
        }
        // The mode-select overlay is closed first, then this dialog, so neither stays above the
        // activity that has just started.
        dismissModeSelectOverlay()
        dismiss()
    }

    companion object {
        const val TAG = "IxleFenLangConfirmDialog"

        private const val KEY_LAUNCH_TARGET = "key_launch_target"

        fun newInstanceForFaceToFace(mode: IxleFenFaceToFaceConversationMode): IxleFenLangConfirmDialog {
            return IxleFenLangConfirmDialog().apply {
                arguments = Bundle().apply {
                    // The mode is stored by its enum name, which resolveConversationMode reads
                    // back through fromIntentValue.
                    putString("extra_ixlefen_ftf_conversation_mode", mode.name)
                    putString(KEY_LAUNCH_TARGET, LaunchTarget.FACE_TO_FACE.name)
                }
            }
        }

        fun newInstanceForLiveListening(): IxleFenLangConfirmDialog {
            return IxleFenLangConfirmDialog().apply {
                arguments = Bundle().apply {
                    // Only the target is stored, so conversationMode resolves from null if it is
                    // ever read for live listening.
                    putString(KEY_LAUNCH_TARGET, LaunchTarget.LIVE_LISTENING.name)
                }
            }
        }
    }
}
