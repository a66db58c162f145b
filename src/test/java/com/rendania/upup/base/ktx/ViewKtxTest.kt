/*
 * Checks the click throttling in the view extensions. clickDelay and setOnSingleClickListener
 * share one last-click time in ViewClickDelay, so a click on one view can hold back a click on
 * another. The @Before step resets that shared time, so no test sees a recent click left by an
 * earlier one.
 */
package com.rendania.upup.base.ktx

import android.view.View
import android.widget.CheckBox
import com.rendania.upup.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ViewKtxTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun noRecentClick() {
        // Zero puts the last click far in the past, so the first click in each test passes.
        ViewClickDelay.lastClickTime = 0
    }

    @Test
    fun clickDelaySwallowsASecondClickWithinItsWindowAcrossViews() {
        var clicks = 0
        val first = View(context).apply { clickDelay { clicks++ } }
        val second = View(context).apply { setOnSingleClickListener { clicks++ } }
        first.performClick()
        first.performClick()
        second.performClick()

        // Only the first of the three clicks counts. The repeat on first and the click on second
        // both fall within the window.
        assertEquals(1, clicks)
    }

    @Test
    fun aCheckableViewIsNeverHeldBack() {
        var clicks = 0
        val box = CheckBox(context).apply { clickDelay { clicks++ } }
        box.performClick()
        box.performClick()

        assertEquals(2, clicks)
    }
}
