/*
 * Shows four translation-mode entries for the ZERO product and opens the matching screen when one
 * is tapped. initView enables all four entries, swaps in Japanese icons for three of them when the
 * language is Japanese, then applies the current offline state. The same offline toggle is
 * reapplied whenever an OfflineWitchChangeEvent arrives. Interview and meeting open
 * TranslateActivityZeroEnter, while the two simultaneous modes open TranslateActivityMain with a
 * flag saying whether the mode intro still needs showing. Every launch carries the product and
 * mode as Parcelable extras under the keys "Product" and "TranslateMode".
 */
package co.rendania.module_translate.ui.fragment

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.viewModels
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.IncludeModeZeroSeriesBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.activity.TranslateActivityMain
import co.rendania.module_translate.ui.activity.TranslateActivityZeroEnter
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.OfflineWitchChangeEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.LanguageUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@KeepAtRuntime
class ModeZeroFragment : Hilt_ModeZeroFragment<IncludeModeZeroSeriesBinding, EmptyViewModel>() {

    /**
     * No view model state is read or written anywhere in this fragment.
     */
    override val mViewModel: EmptyViewModel by viewModels()

    override fun IncludeModeZeroSeriesBinding.initView() {
        // All four entries start enabled and updateOfflineUi runs last, so offline mode can then
        // disable interview and meeting; running the offline update first would let these calls
        // re-enable them.
        llModeSimul.enable()
        llModeTouch.enable()
        llModeInterview.enable()
        llModeMeeting.enable()
        // Only three icons change, so the meeting entry keeps its default icon in Japanese.
        if (LanguageUtil.isJapanese()) {
            llModeSimul.vLeftImg.setImageResource(R.mipmap.home_mode_icon_simulmode_jp)
            llModeTouch.vLeftImg.setImageResource(R.mipmap.home_mode_icon_touchmode_jp)
            llModeInterview.vLeftImg.setImageResource(R.mipmap.home_mode_icon_interviewmode_jp)
        }
        // The starting state comes from the user's product; later changes arrive through
        // onOfflineSwitchEvent.
        updateOfflineUi(TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct()))
    }

    override fun initListener() {
        mBinding.llModeInterview.setOnClickListener{onInterviewModeClick()}
        mBinding.llModeMeeting.setOnClickListener { onMeetingModeClick() }
        mBinding.llModeSimul.setOnClickListener { onDuplexSimulClick() }
        mBinding.llModeTouch.setOnClickListener { onTouchSimulClick() }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    /**
     * MAIN delivery lets the handler change views directly, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfflineSwitchEvent(event: OfflineWitchChangeEvent) {
        updateOfflineUi(event.isOpen)
    }

    // Interview and meeting modes are unavailable while offline mode is on
    private fun updateOfflineUi(isOpen: Boolean) {
        if (isOpen) {
            mBinding.llModeMeeting.disable()
            mBinding.llModeInterview.disable()
        } else {
            mBinding.llModeMeeting.enable()
            mBinding.llModeInterview.enable()
        }
    }

    fun onInterviewModeClick() {
        // Both extras are cast to Parcelable so the putExtra(String, Parcelable) overload is
        // chosen; the keys must match what the target activity reads.
        startActivity(Intent(context, TranslateActivityZeroEnter::class.java).apply {
            putExtra(
                "Product",
                TmkProductType.ZERO as Parcelable
            )
            putExtra(
                "TranslateMode",
                TranslateMode.INTERVIEW as Parcelable
            )
        })
    }

    fun onMeetingModeClick() {
        // Same launch as onInterviewModeClick except that the mode is CONFERENCE, which backs the
        // meeting entry.
        startActivity(Intent(context, TranslateActivityZeroEnter::class.java).apply {
            putExtra(
                "Product",
                TmkProductType.ZERO as Parcelable
            )
            putExtra(
                "TranslateMode",
                TranslateMode.CONFERENCE as Parcelable
            )
        })
    }

    fun onTouchSimulClick() {
        // When the fragment has no context, the let block is skipped and nothing is launched.
        context?.let { context ->
            val product = TmkProductType.ZERO
            val mode = TranslateMode.ZERO_TOUCH_SIMUL
            val intent = Intent(context, TranslateActivityMain::class.java)
            // FirstIncomeIntroduce is the inverse of alreadyShowModeIntro, so it is true only
            // while the intro has not yet been shown for this product and mode.
            if (TransManager.alreadyShowModeIntro(product, mode)){
                intent.putExtra("FirstIncomeIntroduce",false)
            }else{
                intent.putExtra("FirstIncomeIntroduce",true)
            }
            intent.putExtra("Product", product as Parcelable)
            intent.putExtra("TranslateMode", mode as Parcelable)
            context.startActivity(intent)
        }
    }

    fun onDuplexSimulClick() {
        // Same flow as onTouchSimulClick, differing only in the ZERO_DUPLEX_SIMUL mode.
        context?.let { context ->
            val product = TmkProductType.ZERO
            val mode = TranslateMode.ZERO_DUPLEX_SIMUL
            val intent = Intent(context, TranslateActivityMain::class.java)
            if (TransManager.alreadyShowModeIntro(product, mode)){
                intent.putExtra("FirstIncomeIntroduce",false)
            }else{
                intent.putExtra("FirstIncomeIntroduce",true)
            }
            intent.putExtra("Product", product as Parcelable)
            intent.putExtra("TranslateMode", mode as Parcelable)
            context.startActivity(intent)
        }
    }
}
