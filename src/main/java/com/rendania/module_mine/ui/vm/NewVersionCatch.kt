/*
 * Accepts a String flow collector and a Throwable and does nothing.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class NewVersionCatch {

    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable){

    }

}
