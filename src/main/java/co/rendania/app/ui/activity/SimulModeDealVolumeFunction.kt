/*
 * Returns dealVolume as a function value bound to this activity.
 */
package co.rendania.app.ui.activity

internal fun SimulModeActivity.dealVolume2Function(): (Float) -> Unit = this::dealVolume
