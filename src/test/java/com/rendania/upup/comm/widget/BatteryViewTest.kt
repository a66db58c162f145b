/*
 * Robolectric test for BatteryView. A view built from an attribute set keeps the border and fill
 * colours given there at a 60 percent level, and setting batteryLevel to 10 replaces the fill
 * colour with a fixed red, #FF4040. The border colour is not checked after the change.
 */
package com.rendania.upup.comm.widget

import androidx.core.graphics.toColorInt
import com.rendania.upup.comm.AppResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BatteryViewTest {
    @Test
    fun theColoursALayoutGivesHoldUntilALowLevelTurnsThemRed() {
        // The attributes are built by hand, just as a layout would supply them, so the
        // constructor's attribute parsing is what is under test.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(AppResources.attr.bv_borderColor, "#FF000000")
            .addAttribute(AppResources.attr.bv_infillColor, "#FF0000FF")
            .addAttribute(AppResources.attr.bv_percent, "60")
            .addAttribute(AppResources.attr.bv_internalSpacing, "2dp")
            .build()
        val view = BatteryView(RuntimeEnvironment.getApplication(), attrs)
        assertEquals("#FF000000".toColorInt(), view.borderColor)
        assertEquals("#FF0000FF".toColorInt(), view.infillColor)
        view.batteryLevel = 10
        assertEquals("#FF4040".toColorInt(), view.infillColor)
    }
}
