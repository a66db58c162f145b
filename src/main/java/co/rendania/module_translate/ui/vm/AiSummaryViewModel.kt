package co.rendania.module_translate.ui.vm

/**
 * This is a public top-level constant, so another top-level TAG in this package would clash with
 * it.
 */
const val TAG = "AiSummaryViewModel"
