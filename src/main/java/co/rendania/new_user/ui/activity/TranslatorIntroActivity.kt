package co.rendania.new_user.ui.activity

/**
 * Private, so other files in this package cannot read it.
 */
private const val TOTAL_STEP = 3
