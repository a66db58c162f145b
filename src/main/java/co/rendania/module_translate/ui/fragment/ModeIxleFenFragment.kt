package co.rendania.module_translate.ui.fragment

/**
 * Tag for log output from this file.
 */
private const val TAG = "ModeIxleFenFragment"
