/*
 * Declares a log tag constant that is visible only inside this file.
 */
package co.rendania.app.ui.activity

private const val TAG = "SimulModeActivity"
