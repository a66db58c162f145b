/*
 * Hands out the activity's default ViewModelProvider.Factory when invoked, so it can be passed
 * wherever a factory-producing function is expected.
 */
package com.rendania.module_mine.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
