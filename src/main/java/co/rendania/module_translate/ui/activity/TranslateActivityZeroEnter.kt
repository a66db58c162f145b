/*
 * Plays a guide animation, shows the current source language in the title, and on start hands the
 * product and translate mode to TranslateActivityMain. onCreate reads the TranslateMode extra
 * before delegating to the base onCreate, and later steps read it from mTranslateMode. The title
 * follows EventBus LanguageUpdateEvent posts, and a hot-plug event with value 0 navigates to the
 * main tab screen. Entry and exit are each tracked as analytics events carrying the mode name.
 */
package co.rendania.module_translate.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.TranslateActivityZeroEnterBinding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.widget.LanguageChooseDialog
import com.therouter.TheRouter
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.LanguageUpdateEvent
import com.rendania.upup.comm.utils.SensorsUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGImageView

@KeepAtRuntime
class TranslateActivityZeroEnter : BaseActivity<TranslateActivityZeroEnterBinding, EmptyViewModel>() {

    private var mPopLanguage: PopupWindow? = null
    private var mDialogDisconnect: Dialog? = null

    override val mViewModel: EmptyViewModel by viewModels()
    override fun TranslateActivityZeroEnterBinding.initView() {
        val pagView = PAGImageView(this@TranslateActivityZeroEnter)
        pagView.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        llFrame.addView(pagView)

        // Conference mode gets its own guide file; every other mode, including a null mode, uses
        // the interview guide.
        val pag = if (mTranslateMode == TranslateMode.CONFERENCE) {
            PAGFile.Load(assets, "ani_zero_metting_guide.pag")
        } else {
            PAGFile.Load(assets, "ani_interview_guide.pag")
        }
        pagView.composition = pag
        pagView.repeatCount = 0
        pagView.play()


        val mTransMode = TransManager.lastlyUseLanguageMother
        // An empty stored code falls back to zh-CN, so the title still shows a language name when
        // nothing was used before.
        val leftLan = mTransMode.ifEmpty { "zh-CN" }
        vTitleTv.setText(TransLanguageTool.getLanguageNameByCode(leftLan))

    }

    override fun initRequestData() {
    }

    override fun initObserve() {

    }

    override fun initListener() {
        mBinding.llTopSelect.setOnClickListener { top() }
        mBinding.ivStart.setOnClickListener { start() }
    }

    private fun top(){
        // The !! throws if the TranslateMode extra was missing or of another type; the dialog is
        // shown with an empty tag.
        val mInstance = LanguageChooseDialog.newInstance(LanDirection.Mine,mTranslateMode!!)
        mInstance.show(supportFragmentManager,"")
    }


    private fun start() {
        lifecycleScope.launch {
            val commProduct = TmkProductType.ZERO
            mTranslateMode!!.let {

                val intent = Intent(this@TranslateActivityZeroEnter, TranslateActivityMain::class.java)
                // The intro flag is true only when TransManager reports that this product and mode
                // pair has not yet shown its intro.
                val alreadyShowModeIntro = TransManager.alreadyShowModeIntro(commProduct, it)
                if (!alreadyShowModeIntro) {
                    intent.putExtra("FirstIncomeIntroduce", true)
                } else {
                    intent.putExtra("FirstIncomeIntroduce", false)
                }
                // Casting to Parcelable selects the Parcelable putExtra overload for both values.
                intent.putExtra("Product", commProduct as Parcelable)
                intent.putExtra("TranslateMode", it as Parcelable)
                startActivity(intent)
                // finish is delayed 500 ms after startActivity; because this runs in
                // lifecycleScope, the wait is cancelled and finish skipped if the activity is
                // destroyed first.
                delay(500)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // From API 33 the typed getParcelableExtra is used; older versions use the untyped call
        // with a safe cast, so a value of the wrong type becomes null.
        mTranslateMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("TranslateMode", TranslateMode::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("TranslateMode") as? TranslateMode
        }
        // super.onCreate runs only after mTranslateMode is set, so anything it triggers can
        // already read the mode.
        super.onCreate(savedInstanceState)
        // 神策埋点
        SensorsUtil.trackEvent(
            "EnterXXMode",
            hashMapOf(
                "ModelType" to mTranslateMode?.modeName
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // 神策埋点
        SensorsUtil.trackEvent(
            "ExitXXMode",
            hashMapOf(
                "ModelType" to mTranslateMode?.modeName,
                "customswitch" to TransManager.customSwitch
            )
        )
    }

    @JvmField
    var mTranslateMode: TranslateMode? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageUpdate(event: LanguageUpdateEvent) {
        logD("onLanguageUpdate $event")
        // Events without a source code leave the title unchanged.
        if (event.fromCode.isNullOrEmpty()) {
            return
        }
        mBinding.vTitleTv.text = TransLanguageTool.getLanguageNameByCode(event.fromCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HashMap<String, Int>) {
        // Only the onHotPlugEvent key is handled; other keys and other values are ignored, and
        // getValue cannot throw here since the key was just checked.
        if (event.containsKey("onHotPlugEvent")) {

            when (event.getValue("onHotPlugEvent")) {
                // 0：设备已断开，回到主页
                0 -> {
                    lifecycleScope.launch {
                        logD("Zero已断开，直接退出翻译模式")
                        // Navigation goes through TheRouter by path only; this activity does not
                        // call finish here.
                        TheRouter.build("/module_main/MainTabActivity").navigation()
                    }
                }
            }
        }
    }

}
