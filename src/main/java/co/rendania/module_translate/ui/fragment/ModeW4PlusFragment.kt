package co.rendania.module_translate.ui.fragment

/**
 * File-private, so it does not clash with the TAG in ModeW4Fragment.
 */
private const val TAG = "ModeW4PlusFragment"
