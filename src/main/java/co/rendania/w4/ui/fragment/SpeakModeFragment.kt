package co.rendania.w4.ui.fragment

/**
 * Bundle key; kept identical to the key in ListenModeFragment.
 */
private const val ARG_CODE_EARBUDS = "code_earbuds"
private const val ARG_CODE_PHONE = "code_phone"
