package co.rendania.module_translate.ui.fragment

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private const val TAG = "ModeW4Fragment"
