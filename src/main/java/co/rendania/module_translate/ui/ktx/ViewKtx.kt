/*
 * Context helpers that build intents for the translate main, setting and history screens, passing
 * the product type and translate mode as parcelable extras under the fixed keys "Product" and
 * "TranslateMode". The setting screen gets its ModeUtil through IntentHelper under "ModeUtil"
 * instead of as an extra, and every recorder is muted before that screen opens.
 */
package co.rendania.module_translate.ui.ktx

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.activity.TranslateActivityHistory
import co.rendania.module_translate.ui.activity.TranslateActivityMain
import co.rendania.module_translate.ui.activity.TranslateActivitySetting
import co.rendania.speech.RecordManager

import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.utils.IntentHelper

/**
 * Taking a Parcelable parameter forces the Parcelable overload of putExtra for TmkProductType and
 * TranslateMode.
 */
inline fun Intent.putParcelableExtra(key: String, value: Parcelable) {
    this.putExtra(key, value)
}

fun Context.startTranslateActivity(productType: TmkProductType,transMode: TranslateMode){
    val intent = Intent(this, TranslateActivityMain::class.java)
    // FirstIncomeIntroduce is true only when TransManager reports that the intro for this product
    // and mode has not yet been shown.
    val isFirstPlay = !TransManager.alreadyShowModeIntro(productType,transMode)
    intent.putExtra("FirstIncomeIntroduce", isFirstPlay)
    intent.putParcelableExtra("Product", productType)
    intent.putParcelableExtra("TranslateMode", transMode)
    startActivity(intent)
}

fun Context.startTransSettingActivity(transMode: TranslateMode,modeUtil: ModeUtil){
    // Mic switching is disabled on modeUtil before it is stored for the setting screen.
    modeUtil.allowSwitchMic = false
    IntentHelper.addObjectForKey(modeUtil, "ModeUtil")
    val intent = Intent(this, TranslateActivitySetting::class.java)
    intent.putParcelableExtra("TranslateMode", transMode)
    RecordManager.shareInstance().muteAllRecorder()
    startActivity(intent)
}

fun Context.startHistoryActivity(productType: TmkProductType,transMode: TranslateMode){
    val intent = Intent(this, TranslateActivityHistory::class.java)
    intent.putParcelableExtra("Product", productType)
    intent.putParcelableExtra("TranslateMode", transMode)
    startActivity(intent)
}
