package co.rendania.w4.ui.fragment

/**
 * Bundle key; SpeakModeFragment declares the same two key strings.
 */
private const val ARG_CODE_EARBUDS = "code_earbuds"
private const val ARG_CODE_PHONE = "code_phone"
