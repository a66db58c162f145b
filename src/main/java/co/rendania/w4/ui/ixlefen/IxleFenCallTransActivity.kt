package co.rendania.w4.ui.ixlefen

import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.comm.R
import dagger.hilt.android.AndroidEntryPoint

/** 通话翻译页 */
@KeepAtRuntime
@AndroidEntryPoint
class IxleFenCallTransActivity : Hilt_IxleFenCallTransActivity() {
    /**
     * Fully transparent status bar. The page is IxleFen-owned and titled as call translation.
     */
    override var statusBarColorString: String = "#00000000"
    override val isIxleFenOwnedPage: Boolean = true
    override fun ixleFenNavTitle(): String =
        getString(R.string.home_card_call_translate)
}
