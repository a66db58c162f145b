/*
 * Robolectric test for Alert in BOTTOM type. It shows a sheet with two SheetItems, lays out its
 * RecyclerView so the rows exist, and checks that the second row shows its own text and colour.
 * Clicking that row passes position 1 to the listener and closes the dialog; reshowing the dialog
 * and pressing cancel closes it again.
 */
package com.soldaro.alert

import android.app.Activity
import android.view.View
import android.widget.TextView
import alertsheet.SheetItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlertTest {

    @Test
    fun theBottomSheetListsItsItemsReportsTheRowClickedAndClosesOnItOrOnCancel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        val alert = Alert(activity).setType(Alert.Type.BOTTOM)
            .addItems(listOf(SheetItem("Share text", 0), SheetItem("Share audio", 0xFF2277EE.toInt())))
            .setOnItemClickListener { _, position -> clicked.add(position) }
        alert.show()
        // The width is EXACTLY and the height AT_MOST, so the list lays out at full width with
        // room for both rows; without this, getChildAt(1) would find no row.
        alert.recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)
        )
        alert.recyclerView.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()

        // Each row is a plain TextView, so child 1 is the second item itself.
        val second = alert.recyclerView.getChildAt(1) as TextView
        assertEquals("Share audio", second.text.toString())
        assertEquals(0xFF2277EE.toInt(), second.currentTextColor)
        second.performClick()
        // Positions count from 0, so the second item reports 1.
        assertEquals(listOf(1), clicked)
        assertFalse(alert.dialog.isShowing)

        // The same dialog object is shown again, so the cancel button is tested on an open sheet.
        alert.dialog.show()
        assertTrue(alert.dialog.isShowing)
        alert.cancelButton.performClick()
        assertFalse(alert.dialog.isShowing)
    }
}
