/*
 * Checks that TransServiceImplWrap resolves to TransServiceImpl, and that it stores the W4
 * language pair. It then opens the W4 language picker for side 1 in a plain AppCompatActivity,
 * searches, taps a row and continues. Afterwards only the other side's code has changed. Providers
 * and MMKV are set up in the property initializer, so they are ready before the test body runs.
 */
package co.rendania.module_translate

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The other modules reach the translate service through TheRouter: the W4 languages and their pickers. */
@RunWith(RobolectricTestRunner::class)
class TransServiceTest {
    private val app = RuntimeEnvironment.getApplication().also {
        start.StartApp.startProviders(it)
        SpUtils.initMMKV(it)
    }

    @Test
    fun w4LanguagesAreKeptAndThePickerChangesThem() {
        assertTrue(TransServiceImplWrap.service is TransServiceImpl)
        // Each code is paired with a side index: 0 is read back as the self code and 1 as the
        // other code.
        TransServiceImplWrap.saveW4Language("de-DE" to 0, "fr-FR" to 1)
        assertEquals("de-DE", TransServiceImplWrap.getW4SelfCode())
        assertEquals("fr-FR", TransServiceImplWrap.getW4OtherCode())

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Side 1 is the other language, so the self code must stay as it was.
        TransServiceImplWrap.openW4ChangeLanguageDialog(1, activity)
        ShadowLooper.idleMainLooper()
        // single() fails unless the picker is the only fragment in the activity.
        val picker = activity.supportFragmentManager.fragments.single() as W4LanguageChooseDialog
        val view = picker.requireView()
        view.findViewById<android.widget.EditText>(R.id.et_search).setText("Japanese")
        // Idling lets the search filter the list before it is laid out.
        ShadowLooper.idleMainLooper()
        val list = view.findViewById<RecyclerView>(R.id.rv_language)
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // The search shows Japanese with its accent; the accent row is tapped
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        view.findViewById<View>(R.id.continueBtn).performClick()
        // Idling lets the continue tap's choice be saved before the codes are read.
        ShadowLooper.idleMainLooper()
        assertEquals("ja-JP", TransServiceImplWrap.getW4OtherCode())
        assertEquals("de-DE", TransServiceImplWrap.getW4SelfCode())
    }
}
