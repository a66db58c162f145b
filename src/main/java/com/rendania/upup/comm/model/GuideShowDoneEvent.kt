/*
 * Carries one TranslateMode, which is TranslateMode.UNKNOWN when constructed without arguments.
 */
package com.rendania.upup.comm.model

import com.rendania.upup.comm.constant.TranslateMode

data class GuideShowDoneEvent(val mode: TranslateMode = TranslateMode.UNKNOWN)
