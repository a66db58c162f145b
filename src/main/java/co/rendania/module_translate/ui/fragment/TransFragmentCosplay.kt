package co.rendania.module_translate.ui.fragment

/**
 * File-private, so other files in this package may declare their own TAG.
 */
private const val TAG = "TransFragmentCosplay"
