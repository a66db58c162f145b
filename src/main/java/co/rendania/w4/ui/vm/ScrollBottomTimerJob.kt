/*
 * Builds a flow from the scroll-bottom tick, applies its error handler and calls onCollect for
 * each value.
 */
package co.rendania.w4.ui.vm

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun scrollBottomTimerJob(onCollect: () -> Unit) = flow(scrollBottomTimerTick())
    .catch(scrollBottomTimerError())
    .collect(scrollBottomTimerCollector(onCollect))
