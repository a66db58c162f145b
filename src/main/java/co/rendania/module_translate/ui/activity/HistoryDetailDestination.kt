/*
 * Picks the Activity class that shows a history entry's detail from the translate mode name stored
 * with it.
 */
package co.rendania.module_translate.ui.activity

import android.app.Activity
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity
import com.rendania.upup.comm.constant.TranslateMode

/**
 * Matching is an exact string compare against each TranslateMode's modeName, so an unknown or
 * empty name falls through to TranslateActivityHistoryDetail.
 */
internal fun historyDetailActivityClass(translateModeName: String): Class<out Activity> {
    return when (translateModeName) {
        // Conference and interview histories open TranslateActivityZeroPlay.
        TranslateMode.CONFERENCE.modeName,
        TranslateMode.INTERVIEW.modeName -> TranslateActivityZeroPlay::class.java

        // Every W4, W4 Pro, W4 Plus and Live Talk mode listed here shares
        // TranslateHistoryDetailActivity from the app package; a new mode of these kinds needs its
        // own entry here, or it lands in the else branch.
        TranslateMode.W4_PRO_DUPLEX_SIMUL.modeName,
        TranslateMode.W4_PRO_LISTEN.modeName,
        TranslateMode.W4_PRO_SPEAK.modeName,
        TranslateMode.W4_PRO_MUSIC.modeName,
        TranslateMode.W4_PRO_CALL.modeName,
        TranslateMode.W4_PRO_COSPLAY.modeName,
        TranslateMode.W4_DUPLEX_SIMUL.modeName,
        TranslateMode.W4_LISTEN.modeName,
        TranslateMode.W4_SPEAK.modeName,
        TranslateMode.W4_MUSIC.modeName,
        TranslateMode.W4_PLUS_DUPLEX_SIMUL.modeName,
        TranslateMode.W4_PLUS_LISTEN.modeName,
        TranslateMode.W4_PLUS_SPEAK.modeName,
        TranslateMode.W4_PLUS_MUSIC.modeName,
        TranslateMode.W4_PLUS_CALL.modeName,
        TranslateMode.LIVE_TALK_FACE_TO_FACE.modeName,
        TranslateMode.LIVE_TALK_LISTEN.modeName,
        TranslateMode.LIVE_TALK_SPEAK.modeName,
        TranslateMode.LIVE_TALK_MUSIC.modeName,
        TranslateMode.LIVE_TALK_CALL.modeName -> TranslateHistoryDetailActivity::class.java

        else -> TranslateActivityHistoryDetail::class.java
    }
}

// The screens that wait out of the build (the meeting player, the W4 detail screen, the AI summary):
// named until they come in, then their ::class.java again.
internal fun screenNamed(name: String): Class<out Activity> = Class.forName(name).asSubclass(Activity::class.java)
