/*
 * Shows a Lottie wave indicator made of one small wave that stays on screen and two big side waves
 * that can be shown or hidden. Construction inflates the layout into this view, binds the three
 * animation views, loads their assets and starts all three playing, then hides the big pair. After
 * that, callers set which big waves show through updateWaveState, and can swap assets with
 * setLottiePath.
 */
package co.rendania.module_translate.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.rendania.module_translate.R
import com.airbnb.lottie.LottieAnimationView
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible

/**
 * 波动组件：一个缩小的波动+两个边上的波动
 */
class LottieWaveViewThree @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "LottieWaveViewThree"
    }

    /**
     * Bound in initView during init, so public methods can use these views once construction
     * finishes.
     */
    private lateinit var mLottieViewBigLeft: LottieAnimationView
    private lateinit var mLottieViewBigRight: LottieAnimationView
    private lateinit var mLottieViewSmall: LottieAnimationView

    /**
     * The small view uses the sleep path, and the big left and right views use the left and right
     * paths.
     */
    private var mSleepAssetPath = "lottie/面对面ani_volum_recording_longsmall2.json"
    private var mLeftAssetPath = "lottie/并排输出ani_volum_recording_longbig_l.json"
    private var mRightAssetPath = "lottie/并排输出ani_volum_recording_longbig_r.json"

    init {
        // Passing this as the root attaches the inflated layout to this ConstraintLayout, so
        // findViewById on the returned view finds the inflated children.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_lottile_wave_btn_same_side, this)
        initView(view)
        initData()
    }

    private fun initData() {

    }

    private fun initView(view: View) {
        // 初始化Lottie动画视图
        mLottieViewSmall =
            view.findViewById(R.id.vLottieViewSmall)
        mLottieViewBigLeft =
            view.findViewById(R.id.vLottieViewBigLeft)
        mLottieViewBigRight =
            view.findViewById(R.id.vLottieViewBigRight)

        // 设置动画资源
        mLottieViewSmall.apply {
            setAnimation(mSleepAssetPath)
        }
        mLottieViewBigLeft.apply {
            setAnimation(mLeftAssetPath)
        }
        mLottieViewBigRight.apply {
            setAnimation(mRightAssetPath)
        }

        // All three animations start even though two are hidden next, so showing a big wave later
        // needs only a visibility change.
        mLottieViewSmall.playAnimation()
        mLottieViewBigLeft.playAnimation()
        mLottieViewBigRight.playAnimation()

        // 默认不显示 big 波动
        mLottieViewBigLeft.gone()
        mLottieViewBigRight.gone()
    }

    /**
     * activeAssertPath becomes the left big view's asset, and sleepAssetPath the small view's
     * asset; both views reload at once.
     */
    fun setLottiePath(sleepAssetPath: String, activeAssertPath: String) {
        this.mSleepAssetPath = sleepAssetPath
        this.mLeftAssetPath = activeAssertPath
        this.mLottieViewSmall.apply {
            setAnimation(mSleepAssetPath)
        }
        this.mLottieViewBigLeft.apply {
            setAnimation(mLeftAssetPath)
        }
    }

    /**
     * 波动状态：
     * * 休眠中 sleep
     * * 活动中： L+R big 波动
     * * 活动中： 仅 L big 波动
     * * 活动中： 仅 R big 波动
     */
    fun updateWaveState(state: WaveState) {
        // The small view is never touched here, so it stays visible in every state; each branch
        // sets both big views, so the result depends only on the new state, not on the previous
        // one.
        when (state) {
            WaveState.Sleep -> {
                mLottieViewBigLeft.gone()
                mLottieViewBigRight.gone()
            }

            WaveState.ActiveAll -> {
                mLottieViewBigLeft.visible()
                mLottieViewBigRight.visible()
            }

            WaveState.ActiveLeft -> {
                mLottieViewBigLeft.visible()
                mLottieViewBigRight.gone()
            }

            WaveState.ActiveRight -> {
                mLottieViewBigLeft.gone()
                mLottieViewBigRight.visible()
            }
        }
    }

    enum class WaveState {
        Sleep,
        ActiveAll,
        ActiveLeft,
        ActiveRight,
    }

}
