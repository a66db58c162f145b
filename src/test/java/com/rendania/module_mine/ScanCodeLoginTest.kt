/*
 * Opens the scan page directly after the main tabs have started, because no entry in the app opens
 * it. Instead of using the camera, the test feeds codes into the scan view with show(). The first
 * code is unknown: the backend refuses it, a toast appears and the camera view returns. The second
 * is a real sign-in code from BackendServer, which the backend ties to the signed-in user's id.
 */
package com.rendania.module_mine

import com.rendania.module_main.AppStartKit.idleUntil
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.rendania.module_login.tool.UserManager
import com.rendania.module_main.AppStartKit
import com.rendania.module_mine.ui.activity.MineScanCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** The scan page (no entry opens it): a computer's sign-in code read and confirmed by the signed-in phone. */
@RunWith(RobolectricTestRunner::class)
class ScanCodeLoginTest {
    @Before
    fun setUp() = AppStartKit.freshInstall()

    @After
    fun tearDown() = AppStartKit.close()

    @Test
    fun aComputersCodeConfirmedOnThePhoneSignsItInAndAnUnknownCodeIsRefused() {
        AppStartKit.toMainTabs()
        val app = RuntimeEnvironment.getApplication()
        // Started with a plain intent, since no page in the app leads here.
        val scan = AppStartKit.open<MineScanCodeActivity>(Intent(app, MineScanCodeActivity::class.java))
        val b = scan.mBinding

        // A scanned code is passed straight to the scan view, which shows the confirm layout.
        b.mScanView.show("pc-unknown")
        assertEquals(View.VISIBLE, b.vConfirmLayout.visibility)
        b.vContinueBtn.performClick()
        // refused: the camera scans again
        idleUntil("the refusal") { b.mScanView.visibility == View.VISIBLE }
        assertEquals(app.getString(com.rendania.upup.comm.R.string.mine_invalid_qr_code), ShadowToast.getLatestToast()
            ?.view?.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text?.toString())

        val code = BackendServer.pcSignInCode()
        b.mScanView.show(code)
        // The click-delay time is reset, so the second tap on the same button is not dropped as
        // too soon after the first.
        com.rendania.upup.base.ktx.ViewClickDelay.lastClickTime = 0
        b.vContinueBtn.performClick()
        idleUntil("the page to close") { scan.isFinishing }
        // The backend reports which user signed the computer in with this code, and that must be
        // the phone's signed-in user.
        assertEquals(UserManager.user!!.id, BackendServer.pcSignedIn(code))
    }
}
