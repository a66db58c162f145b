/*
 * Holds unsynchronized global success and failure counters with accumulated times. Each getter
 * returns the integer average time and count, then zeros that side; both also clear trackMap. A
 * zero count returns null.
 */
package co.rendania.blemanager.util

object BleSoundTrackHelper {
    var successTotalCount: Int = 0
    var successAvgTime: Long = 0L
    var failedTotalCount: Int = 0
    var failedAvgTime: Long = 0L
    var trackMap = HashMap<String, Long>()

    fun getFailedSound():Pair<Long,Int>?{
        trackMap.clear()
        if(failedTotalCount == 0) return null
        return Pair(failedAvgTime / failedTotalCount, failedTotalCount)
            .also {
                failedTotalCount = 0
                failedAvgTime = 0L
            }
    }

    fun getSuccessSound():Pair<Long,Int>?{
        trackMap.clear()
        if(successTotalCount == 0) return null
        return Pair(successAvgTime / successTotalCount,successTotalCount)
            .also {
                successTotalCount = 0
                successAvgTime = 0L
            }
    }
}
