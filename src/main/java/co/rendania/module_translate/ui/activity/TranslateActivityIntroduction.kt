/*
 * Shows an introduction for one translation mode and product as a swipeable pager with a continue
 * button. onCreate reads the mode, the product and a first-entry flag from the intent. initView
 * uses them to build the title and pages and to wire the continue button. Pressing continue
 * records that the intro was seen, then either opens TranslateActivityMain with the same extras
 * and closes shortly after, or just closes. The page text, image and video come from two parallel
 * lookups on the same string key built from product and mode.
 */
package co.rendania.module_translate.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import co.rendania.module_translate.databinding.TranslateActivityIntroduceBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TranslateActivityIntroduction : BaseActivity<TranslateActivityIntroduceBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * Stays UNKNOWN when the intent carries no usable "TranslateMode" extra, and then drives the
     * title, the lookup key and the saved flag.
     */
    private var mTranslateMode: TranslateMode = TranslateMode.UNKNOWN
    private var mProductType: TmkProductType = TmkProductType.UNKNOWN
    /**
     * Chooses the continue button's path: true forwards to the main screen, false only finishes
     * this screen.
     */
    private var mIsFirstIncome = false

    override fun onCreate(savedInstanceState: Bundle?) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("TranslateMode", TranslateMode::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("TranslateMode") as? TranslateMode
        })?.let {
            mTranslateMode = it
        }
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("Product", TmkProductType::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("Product") as? TmkProductType
        })?.let {
           mProductType = it
        }
        // Absent extra means false, so the continue button simply finishes.
        mIsFirstIncome = getIntent().getBooleanExtra("FirstIncomeIntroduce", false)

        // Extras are read before super.onCreate, so any view setup that the base class triggers
        // already sees the mode and product.
        super.onCreate(savedInstanceState)
    }

    override fun initRequestData() {

    }

    override fun TranslateActivityIntroduceBinding.initView() {
        logD("翻译模式介绍：$mTranslateMode")
        // The localized title holds a literal "XXX" placeholder that is replaced with the mode's
        // display name.
        vTitleBar.vTitleTv.text = getString(R.string.trans_about_xx_mode_tile).replace("XXX", ModeJudgeUtil.getShowNameByTransMode(
            mTranslateMode, null
        ))

        introduceItems = createItems()

        // createItems always returns exactly one page, so the button is visible at once; with more
        // pages it would appear only on the last page.
        continueBtn.visibility = if (introduceItems.size ==1) View.VISIBLE else View.INVISIBLE

        // ViewPager2 기능
        viewPager.adapter = MyPagerAdapter(this@TranslateActivityIntroduction, introduceItems)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reaching the last page reveals continue, and swiping back hides it again.
                if (position == introduceItems.size -1) {
                    mBinding.continueBtn.visible()
                } else {
                    mBinding.continueBtn.invisible()
                }
            }
        })

        continueBtn.setOnClickListener {
            // The seen flag is saved before either branch, so it is stored whether this screen
            // forwards or only closes.
            TransManager.saveAlreadyShowModeIntro(mProductType, mTranslateMode, true)
            if (mIsFirstIncome) {
                val intent = Intent(
                    this@TranslateActivityIntroduction, TranslateActivityMain::class.java
                )
                if (TransManager.alreadyShowModeIntro(mProductType, mTranslateMode)) {
                    intent.putExtra("FirstIncomeIntroduce", false)
                } else {
                    intent.putExtra("FirstIncomeIntroduce", true)
                }
                // The casts select the Parcelable overload of putExtra, and the keys match the
                // ones onCreate reads.
                intent.putExtra("Product", mProductType as Parcelable)
                intent.putExtra("TranslateMode", mTranslateMode as Parcelable)
                startActivity(intent)
                // Running in lifecycleScope means the delayed finish is cancelled if this activity
                // is destroyed first.
                lifecycleScope.launch {
                    // 메인 화면을 연 뒤 500ms 후에 이 화면을 닫는다
                    delay(500)
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    override fun initObserve() {

    }

    /**
     * Builds a single page from the mode name, two usage lines, and an image and video chosen by
     * the same key. Each helper is called twice, which repeats its lookup.
     */
    private fun createItems(): MutableList<HorizontalPagerContent> {
        return mutableListOf(HorizontalPagerContent(
            BaseApp.context().getString(R.string.trans_xx_mode_intro).replace("XXX",
                ModeJudgeUtil.getShowNameByTransMode(mTranslateMode, null)),
            getUserMethod().first,
            getUserMethod().second,
            getImageAndVideoLink().first,
            getImageAndVideoLink().second,
        ))
    }

    /**
     * The key from TransStringUtil has its "ALREADY_SHOW_MODE_INTRO" part removed before matching.
     * The M and W variants of Speaker and Listen share assets, and any unmatched key falls to
     * else.
     */
    private fun getImageAndVideoLink(): Pair<Int, String> {
        when(TransStringUtil.getTypeStringKey(mProductType, mTranslateMode).replace("ALREADY_SHOW_MODE_INTRO", "")) {
            "SpeakerM" -> {
                return Pair(co.rendania.module_translate.R.mipmap.ftf_speaker, "https://cdn.vendor.example/app/anim6-speaker-HD.mp4")
            }
            "SpeakerW" -> {
                return Pair(co.rendania.module_translate.R.mipmap.ftf_speaker, "https://cdn.vendor.example/app/anim6-speaker-HD.mp4")
            }
            "Simul" -> {
                return Pair(co.rendania.module_translate.R.mipmap.ftf_simul, "https://cdn.vendor.example/app/anim1-simul-HD.mp4")
            }
            "Touch" -> {
                return Pair(co.rendania.module_translate.R.mipmap.ftf_touch, "https://cdn.vendor.example/app/anim3-touch-HD.mp4")
            }
            "ListenM" -> {
                return Pair(co.rendania.module_translate.R.mipmap.ftf_listen, "https://cdn.vendor.example/app/anim5-listen-HD.mp4")
            }
            "ListenW" -> {
                return Pair(co.rendania.module_translate.R.mipmap.ftf_listen, "https://cdn.vendor.example/app/anim5-listen-HD.mp4")
            }
            else -> {
                return Pair(co.rendania.module_translate.R.mipmap.ftf_touch, "https://cdn.vendor.example/app/anim1-simul-HD.mp4")
            }
        }
    }

    private fun getUserMethod(): Pair<String, String> {
        // Uses the same key stripping and cases as getImageAndVideoLink, so a new mode must be
        // added to both when-blocks.
        when(TransStringUtil.getTypeStringKey(mProductType, mTranslateMode).replace("ALREADY_SHOW_MODE_INTRO", "")) {
            "SpeakerM" -> {
                return Pair(BaseApp.context().getString(R.string.trans_use_method_speaker_one), BaseApp.context().getString(R.string.trans_use_method_speaker_two))
            }
            "SpeakerW" -> {
                return Pair(BaseApp.context().getString(R.string.trans_use_method_speaker_one), BaseApp.context().getString(R.string.trans_use_method_speaker_two))
            }
            "Simul" -> {
                return Pair(BaseApp.context().getString(R.string.trans_use_method_simul_one), BaseApp.context().getString(R.string.trans_use_method_simul_two))
            }
            "Touch" -> {
                return Pair(BaseApp.context().getString(R.string.trans_use_method_touch_one), BaseApp.context().getString(R.string.trans_use_method_touch_two))
            }
            "ListenM" -> {
                // Listen modes have one instruction line, and the second text is left empty.
                return Pair(BaseApp.context().getString(R.string.trans_use_method_listen), "")
            }
            "ListenW" -> {
                return Pair(BaseApp.context().getString(R.string.trans_use_method_listen), "")
            }
            else -> {
                return Pair(BaseApp.context().getString(R.string.trans_use_method_touch_one), BaseApp.context().getString(R.string.trans_use_method_touch_two))
            }
        }
    }

    /**
     * Assigned in initView and read by the page callback; reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var introduceItems: List<HorizontalPagerContent>


}
