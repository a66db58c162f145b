/*
 * Takes a String flow collector and does nothing with it.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class NewVersionComplete {

    suspend operator fun invoke(collector: FlowCollector<String>){

    }

}
