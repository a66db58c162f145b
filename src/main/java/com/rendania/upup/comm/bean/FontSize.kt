package com.rendania.upup.comm.bean

/**
 * Subtitle text sizes a text view can be set to (setTextSizeByFontSize).
 */
enum class FontSize {
    Small,
    Default,
    Large
}
