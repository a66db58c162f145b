/*
 * Accepts a List<Long> flow collector and a Throwable and does nothing with either, so the error
 * is dropped.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class CollectableCouponCatch {

    suspend operator fun invoke(collector: FlowCollector<List<Long>>, e: Throwable){

    }

}
