package com.rendania.upup.base.app

import android.app.Application
import android.content.Context
import com.rendania.upup.base.utils.logE
import java.util.ServiceConfigurationError
import java.util.ServiceLoader

/**
 * Loads every module's ApplicationLifecycle that META-INF/services names, in the order listed,
 * and passes each call on to all of them.
 */
class LoadModuleProxy : ApplicationLifecycle {

    private val mLoader: List<ApplicationLifecycle> = loadModules()

    override fun onAttachBaseContext(context: Context) {
        mLoader.forEach { it.onAttachBaseContext(context) }
    }

    override fun onCreate(application: Application) {
        mLoader.forEach { it.onCreate(application) }
    }

    override fun onTerminate(application: Application) {
        mLoader.forEach { it.onTerminate(application) }
    }

    override fun initByFrontDesk(): List<() -> String> = mLoader.flatMap { it.initByFrontDesk() }

    override fun initByBackstage() {
        mLoader.forEach { it.initByBackstage() }
    }

    private fun loadModules(): List<ApplicationLifecycle> {
        val modules = mutableListOf<ApplicationLifecycle>()
        val iterator = ServiceLoader.load(
            ApplicationLifecycle::class.java, ApplicationLifecycle::class.java.classLoader
        ).iterator()
        while (true) {
            try {
                if (!iterator.hasNext()) break
                modules.add(iterator.next())
            } catch (e: ServiceConfigurationError) {
                // A module that is listed but not in this build is skipped.
                logE(e, "LoadModuleProxy: module not loaded", "LoadModuleProxy")
            }
        }
        return modules
    }
}
