package co.rendania.blemanager

import co.rendania.blemanager.cmd.BleCmd
import co.rendania.blemanager.device.Recorder
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.util.BleAudioPacketLossTracker
import co.rendania.blemanager.util.BleAudioPacketLossTracker.HeaderFormat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The byte rules of the earbud protocol: command frames, packet indexes and loss counting. */
class BleFrameRulesTest {

    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun commandFrames() {
        // the W-series frame: "tk" header, command, length byte, parameters
        assertArrayEquals(bytes(0x74, 0x6B, 0x01, 0x02, 0x02, 0xAA, 0xBB),
            BleCmd.ofWrite("x", bytes(0x01, 0x02), 2, bytes(0xAA, 0xBB)).data)
        // W4 custom commands: no header and no length byte, the caller's parameter appended
        val volume = W4ProBleDevice.CMD.first { it.id == W4ProBleDevice.Volume }
        assertArrayEquals(bytes(0x05, 0x02, 30), volume.getData(bytes(30)))
        assertEquals("05-02", volume.cmdTag)
        // the M-series form writes a length byte only when there are parameters
        assertArrayEquals(bytes(0x74, 0x6B, 0x25, 0x01), BleCmd.ofWrite("t", bytes(0x25, 0x01)).getMSeriesData(null))
        assertNull(BleCmd.ofRead("r", "ff10", "ff11").cmdTag)
    }

    @Test
    fun w4CommandsAnswerUnderTheirOwnTags() {
        // the answer to a command is found by its first two bytes, so no two commands may share them
        val tags = W4ProBleDevice.CMD.filter { it.cmd!!.isNotEmpty() }.groupBy { it.cmdTag }
        assertTrue(tags.filterValues { cmds -> cmds.map { it.id }.toSet().size > 1 }.isEmpty())
    }

    @Test
    fun recorderCountsLostPacketsAcrossTheIndexWrap() {
        val losses = mutableListOf<Long>()
        val recorder = Recorder("a").apply { lossListener = { lost, _ -> losses += lost } }
        recorder.setIndex(0xFFFFFFFEL)
        recorder.setIndex(1)
        recorder.setIndex(2)
        recorder.setIndex(5)
        assertEquals(listOf(2L, 2L), losses)
    }

    @Test
    fun lossTrackerGapsDuplicatesAndRestarts() {
        val tracker = BleAudioPacketLossTracker()
        tracker.beginSession("s")
        tracker.updateDevices(setOf("d"), "s")
        fun vad(index: Int) = bytes(index and 0xFF, index shr 8, 0xAA, 0)
        tracker.record("d", vad(0xFFFF), HeaderFormat.VAD_16, false, 0)
        tracker.record("d", vad(0x0001), HeaderFormat.VAD_16, false, 20)
        tracker.record("d", vad(0x0001), HeaderFormat.VAD_16, false, 40)
        tracker.record("d", bytes(1, 0, 0x12, 0), HeaderFormat.VAD_16, false, 60)
        tracker.record("d", vad(0x0009), HeaderFormat.VAD_16, false, 3000)
        val sample = tracker.snapshotAndReset("s").getValue("d")
        assertEquals(1, sample.lostPackets)
        assertEquals(1, sample.duplicatePackets)
        assertEquals(1, sample.invalidPackets)
        assertTrue(sample.didReset)
        assertEquals(9L, sample.lastIndex)
    }
}
