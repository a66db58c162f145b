/*
 * Keeps one W4SpeechStat per session id and reuses released instances from a pool that holds at
 * most MAX_POOL_SIZE entries. getOrCreateAgoraStat takes a pooled instance or builds a new one,
 * and only when allowCreate is true. removeStat recycles the instance and returns it to the pool.
 */
package co.rendania.w4.stat

object W4SpeechStatManager {

    private val statMap = hashMapOf<Long, W4SpeechStat>()
    private val statCachePool = mutableListOf<W4SpeechStat>()
    const val MAX_POOL_SIZE = 5

    @Synchronized
    fun getOrCreateAgoraStat(
        session: Long,
        allowCreate: Boolean = false,
    ): W4SpeechStat? {
        // If allowCreate is false, or the session already has an entry, this is a plain lookup and
        // may return null.
        return if (allowCreate && !statMap.containsKey(session)) {
            val stat = statCachePool.removeFirstOrNull() ?: W4SpeechStat()
            statMap[session] = stat
            stat
        } else {
            statMap[session]
        }
    }

    @Synchronized
    fun clearAllStats() {
        statMap.clear()
        statCachePool.clear()
    }

    fun getStatCount(): Int {
        return statMap.count()
    }

    @Synchronized
    fun removeStat(session: Long) {
        val cache = statMap.remove(session)
        cache?.let {
            it.recycle(session)
            // When the pool is already full, the recycled instance is dropped rather than kept.
            if (statCachePool.count() < MAX_POOL_SIZE) {
                statCachePool.add(it)
            }
        }
    }
}
