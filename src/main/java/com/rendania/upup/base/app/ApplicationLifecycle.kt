package com.rendania.upup.base.app

import android.app.Application
import android.content.Context

/**
 * A module's share of the Application's life. BaseApp finds the implementations through
 * LoadModuleProxy and calls each of them in turn.
 */
interface ApplicationLifecycle {

    fun onAttachBaseContext(context: Context)

    fun onCreate(application: Application)

    fun onTerminate(application: Application)

    /**
     * Steps run in list order on the main thread while the app starts; each returns a status line
     * for the log.
     */
    fun initByFrontDesk(): List<() -> String>

    /**
     * Runs on a background thread after the front desk.
     */
    fun initByBackstage()
}
