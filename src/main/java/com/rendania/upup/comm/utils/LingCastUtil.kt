package com.rendania.upup.comm.utils

import com.rendania.upup.comm.constant.TranslateMode

object LingCastUtil {
    /**
     * True only for the W4, W4 Pro, W4 Plus and IxleFen modes listed; null and every other mode
     * give false. New modes must be added here to count.
     */
    fun isUseLingCastMode(mode: TranslateMode?): Boolean{
        return mode == TranslateMode.W4_PRO_DUPLEX_SIMUL || mode == TranslateMode.W4_DUPLEX_SIMUL || mode == TranslateMode.W4_LISTEN || mode == TranslateMode.W4_PRO_LISTEN ||
                mode == TranslateMode.W4_PRO_SPEAK || mode == TranslateMode.W4_PRO_MUSIC || mode == TranslateMode.W4_PRO_CALL ||  mode == TranslateMode.W4_PLUS_DUPLEX_SIMUL || mode == TranslateMode.W4_PLUS_LISTEN ||
                mode == TranslateMode.W4_PLUS_SPEAK || mode == TranslateMode.W4_PLUS_MUSIC || mode == TranslateMode.W4_PLUS_CALL ||
                mode == TranslateMode.LIVE_TALK_FACE_TO_FACE || mode == TranslateMode.LIVE_TALK_LISTEN || mode == TranslateMode.LIVE_TALK_SPEAK ||
                mode == TranslateMode.LIVE_TALK_MUSIC || mode == TranslateMode.LIVE_TALK_CALL
    }
}
