/*
 * Returns dealLanguageUpdate as a function value bound to this activity.
 */
package co.rendania.app.ui.activity

internal fun SimulModeActivity.dealLanguageUpdateFunction(): (Pair<String, String>) -> Unit = this::dealLanguageUpdate
