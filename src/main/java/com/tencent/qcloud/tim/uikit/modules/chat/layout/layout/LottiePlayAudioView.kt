/*
 * A two-state audio play button: a static image when idle and a Lottie animation while playing,
 * stacked in one inflated layout. After construction, setPlayPngAni supplies both assets and
 * setSize can scale them; updatePlayState then swaps which child is shown, with playState as the
 * single record of the current state.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.qcloud.tim.uikit.R
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible

class LottiePlayAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mLottieView: LottieAnimationView
    private lateinit var mPlayImageView: ImageView

    /**
     * Changed only inside updatePlayState's UI-thread block, so a read from another thread may lag
     * a pending update.
     */
    var playState = PlayState.NotPlay

    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.layout_lottile_play_btn, this)
        initView(view)
        initData()
        // A no-op here, since playState already starts as NotPlay; the initial visibility comes
        // from initView.
        updatePlayState(PlayState.NotPlay)
    }

    /**
     * Converts size from dp to pixels, for example 24 dp at density 2 gives 48 px. Both children
     * get the same square size, and reassigning layoutParams makes the new size take effect.
     */
    fun setSize(size: Float) {
        val mPlayImageViewParams = mPlayImageView.layoutParams
        val mLottiViewParams = mLottieView.layoutParams
        mPlayImageViewParams.height = ConvertUtils.dp2px(size)
        mLottiViewParams.height = ConvertUtils.dp2px(size)
        mPlayImageViewParams.width = ConvertUtils.dp2px(size)
        mLottiViewParams.width = ConvertUtils.dp2px(size)
        mPlayImageView.layoutParams = mPlayImageViewParams
        mLottieView.layoutParams = mLottiViewParams
    }

    private fun initData() {

    }


    private fun initView(view: View) {
        mLottieView = view.findViewById(R.id.vLottieView)
        mPlayImageView = view.findViewById(R.id.iv_not_play)
        mPlayImageView.visible()
        mLottieView.gone()
    }

    /**
     * lottiePath names a Lottie file that LottieAnimationView loads from the app's assets.
     */
    fun setPlayPngAni(res: Int, lottiePath: String) {
        mLottieView.setAnimation(lottiePath)
        mPlayImageView.setImageResource(res)
    }

    companion object {
        const val TAG = "LottiePlayAudioView"
    }

    fun updatePlayState(state: PlayState) {
        ThreadUtils.runOnUiThread {
            // Repeated calls with the current state are ignored, so Playing does not restart the
            // animation.
            if (playState == state) {
                return@runOnUiThread
            }
            playState = state
            when (state) {
                PlayState.NotPlay -> {
                    mPlayImageView.visible()
                    mLottieView.gone()
                }
                PlayState.Playing -> {
                    mLottieView.visible()
                    mPlayImageView.gone()
                    mLottieView.playAnimation()
                }
            }
        }
    }

    enum class PlayState {
        NotPlay,
        Playing,
    }

}
