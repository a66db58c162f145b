package com.rendania.upup.comm.model

/**
 * 字体大小变化通知
 */
class MusicFontSizeChangeEvent {
}
