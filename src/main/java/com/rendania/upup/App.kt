/*
 * Application class enabling Hilt injection; onCreate only defers to the superclass.
 */
package com.rendania.upup

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
    }
}
