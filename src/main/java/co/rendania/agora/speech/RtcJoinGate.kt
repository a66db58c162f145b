/*
 * Tracks join events for one room and returns true once every expected uid has joined. After
 * invalidate(), it returns false for every call.
 */
package co.rendania.agora.speech

internal class RtcJoinGate(
    private val room: String,
    private val expectedUids: Set<Int>,
) {

    private val joined = linkedSetOf<Int>()
    private var active = true

    @Synchronized
    fun invalidate() {
        active = false
    }

    @Synchronized
    fun joined(channel: String?, uid: Int): Boolean {
        if (!active || channel != room || uid !in expectedUids) return false

        joined += uid
        // Once all expected uids have joined, any later call for an expected uid also returns
        // true. An empty expected set always gives false.
        return expectedUids.isNotEmpty() && joined.containsAll(expectedUids)
    }
}
