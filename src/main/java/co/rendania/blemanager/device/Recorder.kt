/*
 * Tracks the sequence index of incoming packets and reports each gap to lossListener as (lost
 * count, new index), with indices wrapping at maxIndex.
 */
package co.rendania.blemanager.device

class Recorder(val name: String) {

    var lossListener: ((Long, Long) -> Unit)? = null

    private var index: Long = -1
    private val maxIndex: Long = 0x100000000
    var nPacket: Long = 0

    fun resetIndex() {
        index = -1
    }

    fun setIndex(index: Long) {
        // After resetIndex, the next index is only stored and never reported as loss.
        val isFirstTime = this@Recorder.index == -1L
        val indexMayFix = (this@Recorder.index + 1) % maxIndex
        if (!isFirstTime && indexMayFix != index) {
            // Packet indices wrap around at maxIndex
            val loss = if (index > this@Recorder.index) {
                (index - this@Recorder.index - 1)
            } else {
                // With stored 0xFFFFFFFE and new 1, loss is 1 - 1 + 0x100000000 - 0xFFFFFFFE = 2.
                index - 1 + maxIndex - this@Recorder.index
            }
            lossListener?.invoke(loss, index)
        }
        this@Recorder.index = index
    }

}
