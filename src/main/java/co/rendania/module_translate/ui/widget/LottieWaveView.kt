/*
 * Shows a recording volume wave as two stacked Lottie animations, a small one for the sleep state
 * and a big one for the active state. Both animations start playing during construction and are
 * not stopped anywhere here. Switching state only shows or hides the big view, while the small one
 * stays visible beneath it. No current state is stored, and setLottiePath swaps the sources of
 * both views together.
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

class LottieWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class WaveState {
        Sleep, // 待机状态
        Active // 激活状态
    }

    private lateinit var mLottieViewSmall: LottieAnimationView
    private lateinit var mLottieViewBig: LottieAnimationView

    // 待机
     private var mSleepAssetPath = "lottie/ani_volum_recording_longsmall.json"

    // 激活
    private var mActiveAssetPath = "lottie/ani_volum_recording_longbig.json"

    /**
     * The asset path properties are declared above this block, so their defaults are already set
     * when initView loads them.
     */
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_lottile_wave_btn, this)
        // 初始化View
        initView(root)
        // 初始化数据
        initData()
    }

    private fun initData() {
    }

    private fun initView(root: View) {
        mLottieViewSmall = root.findViewById(R.id.vLottieViewSmall)
        mLottieViewBig = root.findViewById(R.id.vLottieViewBig)

        mLottieViewSmall.setAnimation(mSleepAssetPath)
        mLottieViewBig.setAnimation(mActiveAssetPath)

        mLottieViewSmall.playAnimation()
        mLottieViewBig.playAnimation()

        // Hiding the big view leaves the sleep look as the starting display.
        mLottieViewBig.gone()
    }

    /**
     * Visibility is not touched, so whichever state is showing stays shown with the new
     * animations.
     */
    fun setLottiePath(sleepAssetPath: String, activeAssertPath: String) {
        mSleepAssetPath = sleepAssetPath
        mActiveAssetPath = activeAssertPath
        mLottieViewSmall.setAnimation(mSleepAssetPath)
        mLottieViewBig.setAnimation(mActiveAssetPath)
    }

    fun updateWaveState(state: WaveState) {
        when (state) {
            WaveState.Sleep -> {
                mLottieViewBig.gone()
            }
            WaveState.Active -> {
                mLottieViewBig.visible()
            }
        }
    }

    companion object {
        const val TAG = "LottieWaveView"
    }
}
