/*
 * Exchanges the two conversation languages from the activity. When a room number is set and the
 * app is not in offline mode, the remote switch through SpeechManager must succeed first, or
 * nothing local changes. The local steps then run in a fixed order and end by setting
 * isClickChangeLanguage.
 */
package co.rendania.w4.ui.activity

import android.widget.ImageView
import androidx.room.g_2
import co.rendania.agora.SpeechManager
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

internal suspend fun SimulLCModeActivity.exchangeLanguage(ivChangeLanguage:ImageView) {
    if (SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode()) {
        val response = SpeechManager.switchLanguage(mViewModel.selfCode, mViewModel.otherCode)
        // On failure it tracks the mode name, error code and message, shows a retry toast, and
        // returns before the timer starts or any view model state changes.
        if (!response.isSuccess) {
            val map = hashMapOf<String, Any?>(
                "ModelType" to mTranslateMode.modeName
            )
            map["ErrorCode"] = response.code
            map["ErrorMsg"] = response.message
            SensorsUtil.trackEvent("LingCastRequestError", map)
            showToast(getString(R.string.common_network_error_need_retry))
            return
        }
    }
    // This point is reached either after a successful remote switch or when no room is active, or
    // the app is offline.
    startTimer(ivChangeLanguage)
    mViewModel.changeLanguage()
    mViewModel.playText()
    addIntroData()
    w4MainAdapter.setList(mViewModel.mMsgList)
    initLanguage(mViewModel.selfCode, mViewModel.otherCode)
    isClickChangeLanguage = true
    SensorsUtil.trackEvent("ShareEarbudsConversationExchangeLanguageButton", hashMapOf(g_2.r(HomeServiceImplWrap, "ProductModel")))
}
