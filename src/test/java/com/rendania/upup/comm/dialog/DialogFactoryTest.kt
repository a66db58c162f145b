package com.rendania.upup.comm.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.rendania.upup.comm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogFactoryTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun confirmCancelRunsTheChosenButtonsCallbackAndCloses() {
        val calls = mutableListOf<String>()
        fun show() = DialogFactory.createConfirmCancelDialog(
            activity, content = "Unpair the earbuds?", confirm = "Unpair",
            confirmCall = { calls += "confirm" }, cancelCall = { calls += "cancel" }, closeCall = { calls += "close" },
        ).also { it.show() }

        val dialog = show()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.vTitleTv).visibility)
        assertEquals("Unpair", dialog.findViewById<TextView>(R.id.vConfirmTv).text.toString())
        dialog.click(R.id.vConfirmTv)
        assertFalse(dialog.isShowing)
        show().click(R.id.vCancelTv)
        show().click(R.id.vCloseIv)
        assertEquals(listOf("confirm", "cancel", "close"), calls)
    }

    @Test
    fun thePayMethodChooserHandsBackTheMethodPicked() {
        val picked = mutableListOf<Int>()
        val dialog = DialogFactory.createPayMethodDialog(activity) { picked += it }.also { it.show() }
        dialog.click(R.id.llWechatPay)
        dialog.click(R.id.vConfirmTv)
        // Opened on WeChat, Google is picked back.
        val again = DialogFactory.createPayMethodDialog(activity, selectedIndex = 1) { picked += it }.also { it.show() }
        again.click(R.id.llGooglePay)
        again.click(R.id.vConfirmTv)
        assertEquals(listOf(1, 0), picked)
        assertFalse(dialog.isShowing || again.isShowing)
    }

    @Test
    fun thePermissionTipShowsAtOnceAndGoesToTheSettingOnSure() {
        var toSettings = 0
        var cancelled = 0
        val dialog = DialogFactory.createTipsPicDialog(
            activity, "Floating window", "Allow display over other apps", android.R.drawable.ic_dialog_info,
            onConfirmListener = { toSettings++ }, onCancelListener = { cancelled++ },
        )
        assertTrue(dialog.isShowing)
        dialog.click(R.id.vSureBtn)
        assertEquals(1 to 0, toSettings to cancelled)
        assertFalse(dialog.isShowing)
    }
}
