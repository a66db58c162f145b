package co.rendania.w4.ui.vm

import co.rendania.module_translate.ui.dao.HistoryDao
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import com.rendania.module_main.AppStartKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Free talk's turns: the phone listens to the other party until the room plays the wearer's
 * translation on the phone (the right half of the room's audio); the recording then goes to the
 * earbud, and back to the phone after a second of quiet.
 */
@RunWith(RobolectricTestRunner::class)
class FreeTalkTurnsTest {
    private lateinit var model: FreeTalkLCViewModel

    @Before
    fun setUp() {
        AppStartKit.freshInstall()
        val component = (RuntimeEnvironment.getApplication() as com.rendania.upup.App).generatedComponent() as app.di.AppComponentImpl
        model = FreeTalkLCViewModel(MsgBeanRepository(component.historyDao.get() as HistoryDao))
        model.isLCPlaying = true
    }

    @After
    fun tearDown() {
        AppStartKit.close()
    }

    /** 20 ms of the room's stereo audio, [right] the level of its right half. */
    private fun roomAudio(right: Int): ByteArray = ByteArray(1280).also {
        for (at in 2 until it.size step 4) {
            it[at] = right.toByte()
            it[at + 1] = (right shr 8).toByte()
        }
    }

    /** Quiet from the room: three quiet packets (the first two only fade the sound out). */
    private fun quiet() = repeat(3) { model.onLcPullData(roomAudio(0)) }

    /** Whose recording the talk page names: true for the phone's. */
    private fun phoneRecording(): Boolean? {
        ShadowLooper.idleMainLooper()
        return model.recordLiveData.value?.second
    }

    @Test
    fun theWearersTranslationOnThePhoneHandsTheTurnToTheEarbudUntilASecondOfQuiet() {
        model.onLcPullData(roomAudio(8000))
        assertEquals(false, phoneRecording())
        quiet()
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS)
        assertEquals(false, phoneRecording())
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(true, phoneRecording())
    }

    @Test
    fun soundAgainWithinTheSecondKeepsTheEarbudsTurn() {
        model.onLcPullData(roomAudio(8000))
        quiet()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        model.onLcPullData(roomAudio(8000))
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertEquals(false, phoneRecording())
    }
}
