package co.rendania.module_translate.ui.fragment.other

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import co.rendania.module_translate.bean.MultiLanDevice
import co.rendania.speech.AudioChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The dialog that renames an earbud, shown over the earbuds' language screen. */
@RunWith(RobolectricTestRunner::class)
class ModifyNicknameFragmentTest {
    @Test
    fun theScreenTurnedWithTheNicknameDialogOpenComesBackWithoutTheDialog() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val earbud = MultiLanDevice("Left", blePeripheral = null, audioChannel = AudioChannel(screen.get(), "self", false, false))
        ModifyNicknameFragment(earbud).show(screen.get().supportFragmentManager, "ModifyNicknameFragment")
        ShadowLooper.idleMainLooper()
        // Android makes the screen and its dialog again; the earbud is gone with the old screen
        screen.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Fragment>(), screen.get().supportFragmentManager.fragments)
        screen.pause().stop().destroy()
    }
}
