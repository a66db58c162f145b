/*
 * Context extensions that open the translate history, settings and main screens, passing the
 * product type and translate mode as Parcelable extras under the fixed keys "Product" and
 * "TranslateMode". The settings launch also hands the ModeUtil object over through IntentHelper
 * under "ModeUtil" rather than in the intent, turns off mic switching on it and mutes every
 * recorder first.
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
 * Forces the Parcelable overload of putExtra, so TmkProductType and TranslateMode values passed in
 * must be Parcelable.
 */
inline fun Intent.putParcelableExtra(key: String, value: Parcelable) {
    putExtra(key, value)
}

inline fun Context.startHistoryActivity(productType: TmkProductType, transMode: TranslateMode) {
    val intent = Intent(this, TranslateActivityHistory::class.java)
    intent.putParcelableExtra("Product", productType)
    intent.putParcelableExtra("TranslateMode", transMode)
    startActivity(intent)
}


//跳转设置页面
inline fun Context.startTransSettingActivity(
    transMode: TranslateMode,
    modeUtil: ModeUtil
) {
    // These three steps run before startActivity, so the ModeUtil is already registered and the
    // recorders already muted when the settings activity is launched.
    modeUtil.setAllowSwitchMic(false)
    IntentHelper.addObjectForKey(modeUtil, "ModeUtil")
    val intent = Intent(this, TranslateActivitySetting::class.java)
    intent.putParcelableExtra("TranslateMode", transMode)
    RecordManager.shareInstance().muteAllRecorder()
    startActivity(intent)

}


inline fun Context.startTranslateActivity(
    productType: TmkProductType,
    transMode: TranslateMode,
) {
    val intent = Intent(this, TranslateActivityMain::class.java)
    // The extra is the negation of alreadyShowModeIntro: true only when the intro has not yet been
    // shown for this product and mode pair.
    if (TransManager.alreadyShowModeIntro(productType, transMode)) {
        intent.putExtra("FirstIncomeIntroduce", false)
    } else {
        intent.putExtra("FirstIncomeIntroduce", true)
    }
    intent.putParcelableExtra("Product", productType)
    intent.putParcelableExtra("TranslateMode", transMode)
    startActivity(intent)
}
