package co.rendania.new_user.ui.vm

/**
 * File-private, so it cannot clash with TAG constants elsewhere.
 */
private const val TAG = "TranslatorIntroViewModel"
