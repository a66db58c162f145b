/*
 * Shows the new-user tutorial screen, which holds its continue button disabled until a five-step
 * countdown finishes, then lets the user move on to ChooseTranslatorActivity. Startup goes through
 * initView, initListener, initObserve and initRequestData: the view model is asked to start the
 * new-user flow, and its LiveData result is stored in the companion fields. Leaving the screen
 * through the back key, the title bar back icon or the dialog's confirm button always passes
 * through showExitConfirmDialog. Losing the network, whether it is noticed on resume or through
 * networkConnectChange, closes the screen, and finish then calls exitMode and cancels the
 * countdown.
 */
package co.rendania.new_user.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.module_translate.databinding.ActivityNewUserBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.new_user.tools.Utils
import co.rendania.new_user.ui.bean.NewUserDataBean
import co.rendania.new_user.ui.vm.NewUserViewModel
import co.rendania.speech.SynthesizeManager
import com.blankj.utilcode.util.NetworkUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.utils.SensorsUtil
import java.io.File
import kotlinx.coroutines.Job
import org.libpag.PAGFile

@KeepAtRuntime
class NewUserActivity : Hilt_NewUserActivity<ActivityNewUserBinding, NewUserViewModel>() {

    companion object {
        /**
         * Holds -1 until a successful response supplies an id; since it sits in the companion
         * object, it keeps its value after this activity is gone.
         */
        var newUserId: Long = -1
        /**
         * Like newUserId, this is set only by initNewUserId and is not reset when the screen
         * closes.
         */
        var awarding: Boolean = false
    }

    override val mViewModel: NewUserViewModel by viewModels()

    /**
     * Built lazily, so the countdown is created by its first use, either start() in initView or
     * cancel() in finish. Each tick writes its value into the button label in full-width
     * parentheses, and onFinish restores the plain label and enables the button.
     */
    private val countDownJob: Job by lazy {
        countDownCoroutines(
            5,
            lifecycleScope,
            onTick = {
                mBinding.continueBtn.text = "${TransStringUtil.getDefaultStringById(R.string.common_next_step)}（$it）"
            },
            onFinish = {
                mBinding.continueBtn.text = TransStringUtil.getDefaultStringById(R.string.common_next_step)
                mBinding.continueBtn.isEnabled = true
            }
        )
    }

    /**
     * Wraps the view model's filePath in a File on first access.
     */
    private val localVideo by lazy {
        File(mViewModel.filePath)
    }

    override fun ActivityNewUserBinding.initView() {
        vTitleBar.vTitleTv.text = getString(R.string.tutorial_zone_title_tips)
        continueBtn.text = TransStringUtil.getDefaultStringById(R.string.common_next_step)
        // Held disabled until the countdown's onFinish enables it.
        continueBtn.isEnabled = false
        val pagFile = PAGFile.Load(BaseApp.context().assets, "ani_newuser_avantar.pag")
        pagView.setComposition(pagFile)
        pagView.setRepeatCount(0)
        pagView.play()

        // Colours the configured keywords inside the step text; see setSpannableString.
        tvStep1Text2.let {
            setSpannableString(it)
        }

        // Runs only while the progress is not yet settled: guide progress is set to false and then
        // marked settled, so later visits skip this step.
        if (!TransManager.progressSettled) {
            TransManager.setGuideProgressStatus(false)
            TransManager.setProgressSettled()
        }

        countDownJob.start()
    }

    override fun initListener() {
        super.initListener()
        // Takes over system back so that it opens the exit dialog and does not close the screen
        // directly.
        onBackPressedDispatcher.addCallback {
            showExitConfirmDialog()
        }
        mBinding.continueBtn.setOnClickListener {
            // When NetworkUtils.isConnected() is false, only a toast is shown and the screen stays.
            if (NetworkUtils.isConnected()) {
                SensorsUtil.trackEvent("NoviceVillageNext")
                startActivity(Intent(this, ChooseTranslatorActivity::class.java))
                // Asks the view model to leave its mode right after the next activity starts; this
                // screen itself is not finished here.
                mViewModel.exitMode()
            } else {
                showToast(getString(R.string.common_network_error_check_it))
            }
        }
        mBinding.vTitleBar.vBackIv.setOnClickListener {
            showExitConfirmDialog()
        }
    }

    private fun showExitConfirmDialog() {
        val title = TransStringUtil.getDefaultStringById(R.string.common_alert_tip)
        val content = TransStringUtil.getDefaultStringById(R.string.common_sure_to_exit)
        val cancelText = TransStringUtil.getDefaultStringById(R.string.common_cancel)
        val confirmText = BaseApp.context().getString(R.string.common_ok)
        // Outside touches do not dismiss the dialog, but the back key does because it stays
        // cancelable.
        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        val dialogBinding: CommDialogConfirmCancelBinding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)

        dialogBinding.vTitleTv.text = title
        // An empty alert title hides the title view so the dialog does not show a blank line.
        if (title.isEmpty()) {
            dialogBinding.vTitleTv.gone()
        }
        dialogBinding.vContentTv.text = content
        dialogBinding.vCancelTv.text = cancelText
        dialogBinding.vCloseIv.visibility = View.GONE

        dialogBinding.vConfirmTv.text = confirmText
        dialogBinding.vConfirmTv.setOnClickListener {
            // Confirm closes the activity through the overridden finish, which also calls exitMode
            // and cancels the countdown.
            finish()
            dialog.dismiss()
        }

        dialogBinding.vCancelTv.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.vCloseIv.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }

    /**
     * Builds one SpannableString and adds spans to it for every keyword found, so the colours add
     * up. Only the first match of each keyword is coloured: in "Tap Next, then Next", the keyword
     * "Next" gets a span over 4..8 and its second match stays plain.
     */
    private fun setSpannableString(translatorText: TextView) {
        val keywords = Utils.getHighLightKeyword()
        val text = SpannableString(translatorText.text)
        for (s in keywords) {
            if (translatorText.text.contains(s)) {
                val firstIndex = translatorText.text.indexOf(s)
                val foregroundSpan = ForegroundColorSpan(Color.parseColor("#FF0A85FF"))
                text.setSpan(
                    foregroundSpan,
                    firstIndex,
                    firstIndex + s.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                translatorText.text = text
            }
        }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.newUserLiveData) {
            initNewUserId(it)
        }
    }

    override fun initRequestData() {
        mViewModel.reqNewUserStart()
        mViewModel.enterMode(this)
    }

    /**
     * 保存新手引导 id 与奖励状态
     */
    private fun initNewUserId(result: StateData<NewUserDataBean>) {
        if (result.status == StateData.DataStatus.SUCCESS) {
            logD("initNewUserId result = $result")
            newUserId = result.data?.id ?: -1
            awarding = result.data?.rewarding ?: false
        } else {
            logE("initNewUserId error")
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so returning while NetworkUtils.isConnected() is false closes the screen.
        var isNetConnected = NetworkUtils.isConnected()
        if (!isNetConnected) {
            showToast(getString(R.string.common_network_error_check_it))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers a synthesizer under index 0 once the base onCreate has run.
        SynthesizeManager.shareInstance()
            .addSynthesizer(0, "SYNTHESIZER_ISPEECH")
    }

    override fun finish() {
        // Runs for every exit path, including the dialog, a lost network and system calls to
        // finish.
        super.finish()
        mViewModel.exitMode()
        countDownJob.cancel()
    }

    /**
     * 网络发生变动了
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        if (!isConnected) {
            showToast(getString(R.string.common_network_error_check_it))
            finish()
        }
    }


}
