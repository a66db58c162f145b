package co.rendania.app.ui.activity

/**
 * Log tag; same text as the page name passed to printPageLog.
 */
private const val TAG = "SimulModeActivity"
