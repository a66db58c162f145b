/*
 * Shows an audio play button that swaps a static image for a Lottie animation according to a
 * two-value play state. The constructor inflates the layout and starts in the not-playing state
 * with the image shown. Callers then set both graphics with setPlayPngAni, may resize with
 * setSize, and drive the display through updatePlayState, which skips any call that repeats the
 * current state.
 */
package co.rendania.module_translate.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.rendania.module_translate.R
import com.airbnb.lottie.LottieAnimationView
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible

class LottiePlayAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class PlayState {
        NotPlay, // 未播放
        Playing // 正在播放
    }

    private lateinit var mLottieView: LottieAnimationView
    private lateinit var mPlayImageView: ImageView

    /**
     * Writing this directly changes no view, and updatePlayState will then skip a later call with
     * the same value.
     */
    var playState: PlayState = PlayState.NotPlay

    /**
     * playState already starts as NotPlay, so the updatePlayState call below returns at once; the
     * first visibility comes from initView.
     */
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_lottile_play_btn, this)
        // 初始化View
        initView(root)
        // 初始化数据
        initData()
        // 切换播放状态
        updatePlayState(PlayState.NotPlay)
    }

    private fun initData() {
    }

    private fun initView(root: View) {
        mLottieView = root.findViewById(R.id.vLottieView)
        mPlayImageView = root.findViewById(R.id.iv_not_play)

        mPlayImageView.visible()
        mLottieView.gone()
    }

    fun setPlayPngAni(pngResId: Int, lottiePath: String) {
        mLottieView.setAnimation(lottiePath)
        mPlayImageView.setImageResource(pngResId)
    }

    /**
     * Width and height get the same pixel value, so the button stays square; reassigning
     * layoutParams is what applies the new size.
     */
    fun setSize(sizeDp: Float) {
        val imageLayoutParams = mPlayImageView.layoutParams
        val lottieLayoutParams = mLottieView.layoutParams
        // dp 转 px
        val aniSize = com.blankj.utilcode.util.SizeUtils.dp2px(sizeDp)
        imageLayoutParams.width = aniSize
        lottieLayoutParams.width = aniSize
        imageLayoutParams.height = aniSize
        lottieLayoutParams.height = aniSize
        mPlayImageView.layoutParams = imageLayoutParams
        mLottieView.layoutParams = lottieLayoutParams
    }

    /**
     * 切换播放状态
     */
    fun updatePlayState(state: PlayState) {
        // A second Playing call returns here, so it does not restart the animation.
        if (this.playState == state) return
        this.playState = state
        when(state){
            // Only hides the animation view; nothing here stops it.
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

    companion object {
        const val TAG = "LottiePlayAudioView"
    }
}
