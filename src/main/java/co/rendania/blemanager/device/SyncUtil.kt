/*
 * Acts as a shared, reusable barrier. Participants register under a string id, then each
 * waitForOthers call marks that id ready and blocks until every registered id is ready. The last
 * arrival sets allReady and wakes the waiters, and each released participant clears its own flag.
 * Whoever finds every flag cleared resets allReady for the next round.
 */
package co.rendania.blemanager.device

import app.log.Logger2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SyncUtil private constructor() {

    /**
     * Set when a round completes and kept true until every participant of that round has cleared
     * its flag again.
     */
    private var allReady = false
    private val lock = ReentrantLock()
    private val allParticipantsReady: Condition = lock.newCondition()
    private val participantStates: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    companion object {
        const val TOTAL_COUNTS = 200
        const val SYNC_POINT = TOTAL_COUNTS / 8

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SyncUtil()
        }

    }
    

    private fun areAllParticipantsReady(): Boolean {
        // Returns true when the map is empty, because all over an empty collection holds.
        return participantStates.values.all { it }
    }

    val registeredCount: Int
        get() = participantStates.size

    fun getParticipantState(participantId: String): Boolean {
        return participantStates.getOrDefault(participantId, false)
    }

    fun isRegistered(participantId: String): Boolean {
        return participantStates.containsKey(participantId)
    }

    fun register(participantId: String) {
        Logger2.log("SyncUtil", "Register participant: $participantId")
        participantStates[participantId] = false
    }

    fun unregister(participantId: String) {
        lock.withLock {
            if (!isRegistered(participantId)) return
            Logger2.log("SyncUtil", "Unregiste participant: $participantId")
            participantStates.remove(participantId)
            // Removing the only not-ready id can complete a round, so waiters are woken here, but
            // an empty map is never treated as ready.
            allReady = if (participantStates.isEmpty()) false else areAllParticipantsReady()
            if (allReady) {
                allParticipantsReady.signalAll()
            }
        }
    }

    @Throws(InterruptedException::class)
    fun waitForOthers(participantId: String) {
        lock.withLock {
            // 标识该参与者已完成当前阶段
            participantStates[participantId] = true
            // 如果所有参与者都到达同步点且尚未触发信号
            if (areAllParticipantsReady() && !allReady) {
                allReady = true // 设置标志位
                allParticipantsReady.signalAll() // 唤醒所有等待的线程
            }

            // 等待所有参与者都就绪 (这个 while 循环主要用于等待被唤醒)
            while (!allReady) {
                // await releases the lock while blocked, and the loop rechecks allReady after each
                // wakeup.
                allParticipantsReady.await()
            }

            // 为新一轮同步重置参与者状态
            participantStates[participantId] = false
            // 只有在该参与者看到所有人都已重置后，才重置整体状态
            if (participantStates.values.all { !it }) {
                allReady = false
            }
        }
    }
}
