package co.rendania.w4.ui.ixlefen

import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.comm.R
import dagger.hilt.android.AndroidEntryPoint

/** 音乐模式入口页 */
@KeepAtRuntime
@AndroidEntryPoint
class IxleFenMusicModeActivity : Hilt_IxleFenMusicModeActivity() {
    /**
     * Fully transparent status bar. The page is IxleFen-owned and titled as video translation.
     */
    override var statusBarColorString: String = "#00000000"
    override fun isIxleFenOwnedPage(): Boolean = true
    override fun ixleFenNavTitle(): String =
        getString(R.string.home_card_video_translate)
}
