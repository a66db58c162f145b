package com.rendania.module_mine

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rendania.module_login.ui.activity.LoginActivityCode
import com.rendania.module_login.ui.activity.LoginActivityGuest
import com.rendania.module_login.ui.activity.LoginActivityName
import com.rendania.module_login.ui.activity.LoginActivitySetPwd
import com.rendania.module_login.ui.activity.LoginActivityWelcome
import com.rendania.module_main.AppStartKit.idleUntil
import com.rendania.module_main.AppStartKit.nextStarted
import com.rendania.module_main.AppStartKit.open
import com.rendania.module_main.ui.activity.MainTabActivity
import com.rendania.module_mine.ui.activity.AccountSettingsActivity
import com.rendania.module_mine.ui.activity.DurationPayActivity
import com.rendania.module_mine.ui.activity.MineSettingActivity
import com.rendania.module_mine.ui.activity.MineChargeActivity
import com.rendania.module_mine.ui.activity.MineCouponActivity
import com.rendania.module_mine.ui.adapter.CouponAdapter
import com.rendania.module_mine.ui.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** The me tab as the app's start reaches it (launcher, guest page, main tabs), for a guest or a new user. */
object MeTabKit {
    private val app get() = RuntimeEnvironment.getApplication()

    fun latestToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.rendania.upup.base.R.id.vMsgTv)?.text?.toString()

    /**
     * The main tabs that [intent] opens, on the me tab. They open on it directly: the home tab's
     * mode fragments (module_translate) are not in the build yet.
     */
    fun meTab(intent: Intent): MineFragment {
        val main = open<MainTabActivity>(intent.putExtra("RouteUrl", "/module_mine/MineFragment"))
        return main.supportFragmentManager.findFragmentByTag("/module_mine/MineFragment") as MineFragment
    }

    /** Launcher, the guest page's policy and swipe: the me tab of a guest. */
    fun guestMeTab(): MineFragment {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        val guest = open<LoginActivityGuest>(nextStarted()!!)
        ShadowDialog.getLatestDialog().findViewById<View>(com.rendania.upup.comm.R.id.vConfirmTv).performClick()
        return swipeToMeTab(guest)
    }

    /** The guest page's swipe up: the me tab of a guest. */
    fun swipeToMeTab(guest: LoginActivityGuest): MineFragment {
        val view = guest.mBinding.container
        ShadowLooper.idleMainLooper()
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.1f)
            .forEachIndexed { i, (action, y) ->
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, view.width / 2f, view.height * y, 0))
            }
        return meTab(nextStarted()!!)
    }

    /** From the guest's me tab: tap "click to log in", sign up with a mailed code; back on the me tab. */
    fun signUpFromTheMeTab(email: String, nickname: String): MineFragment {
        guestMeTab().mBinding.vHeadImage.performClick()
        val welcome = open<LoginActivityWelcome>(nextStarted()!!)
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText(email)
        welcome.mBinding.continueBtn.performClick()
        val code = open<LoginActivityCode>(nextStarted()!!)
        (code.mBinding.codeView.getChildAt(1) as EditText)
            .setText(Regex("\\d{6}").find(BackendServer.mailbox(email).last())!!.value)
        val setPwd = open<LoginActivitySetPwd>(nextStarted()!!)
        setPwd.mBinding.etPassword.setText("abc123")
        setPwd.mBinding.etPassword2.setText("abc123")
        setPwd.mBinding.continueBtn.performClick()
        val name = open<LoginActivityName>(nextStarted()!!)
        name.mBinding.etUserName.setText(nickname)
        name.mBinding.continueBtn.performClick()
        return meTab(nextStarted()!!)
    }

    /** The me tab's settings, then account settings. */
    fun accountSettings(me: MineFragment): AccountSettingsActivity {
        me.mBinding.llSetting.performClick()
        open<MineSettingActivity>(nextStarted()!!).mBinding.llAccountSetting.performClick()
        return open(nextStarted()!!)
    }

    /** The shop as the me tab's wallet entry opens it, with the Play prices on its cards. */
    fun openShop(me: MineFragment): ActivityController<MineChargeActivity> {
        me.mBinding.llMyFish.performClick()
        val intent = nextStarted()!!
        assertEquals(MineChargeActivity::class.java.name, intent.component?.className)
        val shop = Robolectric.buildActivity(MineChargeActivity::class.java, intent).setup()
        val continueBtn = shop.get().findViewById<TextView>(R.id.vContinueBtn)
        idleUntil("the packs") { continueBtn.isEnabled }
        return shop
    }

    /** Lays [list] out and taps the item at [position] of its adapter. */
    fun tapItem(list: RecyclerView, position: Int, child: Int = 0) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) item else item.findViewById(child)).performClick()
    }

    /** The me tab's coupons (collected for the new user), the minute coupon's "use": the minutes page. */
    fun minutesPage(me: MineFragment): DurationPayActivity {
        idleUntil("the coupons collected") { me.mViewModel.collectCouponResult.value == true }
        me.mBinding.llCoupon.performClick()
        val coupons = open<MineCouponActivity>(nextStarted()!!)
        val adapter = coupons.mBinding.vRecycleView.adapter as CouponAdapter
        idleUntil("the coupons") { adapter.data.isNotEmpty() }
        val minuteCoupon = adapter.data.indexOfFirst { it.couponType == "AUDIO_DURATION_COUPON" }
        tapItem(coupons.mBinding.vRecycleView, minuteCoupon + adapter.headerLayoutCount, R.id.tvGoToUse)
        return open(nextStarted()!!)
    }
}
