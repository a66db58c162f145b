/*
 * Checks countDownCoroutines: the order of its start, tick and finish callbacks, and that
 * cancelling the returned Job skips finish.
 */
package com.rendania.upup.base.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CoroutineUtilsTest {

    @Test
    fun countDownTicksFromTotalToZeroThenFinishes() = runBlocking {
        val seen = mutableListOf<String>()
        countDownCoroutines(2, this, { seen += "tick $it" }, { seen += "start" }, { seen += "finish" }).join()

        // Counting from 2 gives three ticks, for 2, 1 and 0, after start and before finish.
        assertEquals(listOf("start", "tick 2", "tick 1", "tick 0", "finish"), seen)
    }

    @Test
    fun aCancelledCountDownDoesNotFinish() = runBlocking {
        val seen = mutableListOf<String>()
        val job = countDownCoroutines(5, this, { seen += "tick $it" }, onFinish = { seen += "finish" })
        delay(100)
        job.cancel()
        job.join()

        // After 100 ms only the first tick has arrived, so the ticks are spaced out. Cancelling
        // then ends the count before finish runs.
        assertEquals(listOf("tick 5"), seen)
    }
}
