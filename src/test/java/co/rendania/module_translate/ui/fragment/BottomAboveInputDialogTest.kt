package co.rendania.module_translate.ui.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The sheet that edits a row's text, shown over a conversation screen. */
@RunWith(RobolectricTestRunner::class)
class BottomAboveInputDialogTest {
    @Test
    fun theScreenTurnedWithTheEditSheetOpenComesBackWithoutTheSheet() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        BottomAboveInputDialog("hello world").show(screen.get().supportFragmentManager, "BottomAboveInputDialog")
        ShadowLooper.idleMainLooper()
        // Android makes the screen and its sheet again; the row and the listener are gone with the old screen
        screen.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Fragment>(), screen.get().supportFragmentManager.fragments)
        screen.pause().stop().destroy()
    }
}
