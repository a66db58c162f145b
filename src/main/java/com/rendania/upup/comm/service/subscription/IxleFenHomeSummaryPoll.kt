/*
 * Holds a process-wide flag that is set after a subscription and read once to start repeated home
 * summary polls. It also supplies the delays between those polls.
 */
package com.rendania.upup.comm.service.subscription

object IxleFenHomeSummaryPoll {
    const val TIMES = 3
    const val DELAY_AFTER_RESULT_MS = 1_000L
    const val ON_RESUME_DELAY_MS = 2_000L

    @Volatile
    private var pendingAfterSubscribe = false

    fun hasPending(): Boolean = pendingAfterSubscribe

    fun markSubscribed() {
        pendingAfterSubscribe = true
    }

    fun consumePending(): Boolean {
        val pending = pendingAfterSubscribe
        pendingAfterSubscribe = false
        return pending
    }

    /**
     * With total 3, counts 1 and 2 wait 1000 ms, while 0 and 3 wait none.
     */
    fun delayAfterResultMs(completedCount: Int, total: Int = TIMES): Long =
        if (completedCount in 1 until total) DELAY_AFTER_RESULT_MS else 0L

    fun resetForTest() {
        pendingAfterSubscribe = false
    }
}
