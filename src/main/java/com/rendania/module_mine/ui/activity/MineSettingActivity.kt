/*
 * Lists the settings entries, each of which opens another page, and shows the app version and a
 * logout button. Every row click is reported to Sensors Data tracking before it navigates. The
 * push row's red dot is checked again on each resume, from a preference that shows it by default.
 * Logout asks for confirmation before it clears the session.
 */
package com.rendania.module_mine.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.module_mine.databinding.ActivityMineSettingBinding
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.constant.SpKey
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.model.LogoutEvent
import com.rendania.upup.comm.utils.fullLogOut
import com.therouter.TheRouter

/**
 * Settings of the me tab: account, push, storage, help and feedback, about, the app version and
 * logging out. It needs no screen state, so it uses EmptyViewModel.
 */
class MineSettingActivity : BaseActivity<ActivityMineSettingBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    override fun ActivityMineSettingBinding.initView() {
        mTitleTv?.text = getString(CommR.string.common_setting)
        // The version name from AppUtils is shown with a V in front.
        tvAppVersion.text = "V${AppUtils.getAppVersionName()}"
        llAccountSetting.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            startActivity(Intent(this@MineSettingActivity, AccountSettingsActivity::class.java))
        }
        llPushSetting.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            startActivity(Intent(this@MineSettingActivity, PushSettingActivity::class.java))
        }
        llStorage.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            startActivity(Intent(this@MineSettingActivity, MineStorageSpaceActivity::class.java))
        }
        llHelpAndFeedback.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            // 4: opened from the settings page
            TheRouter.build(RouteUrl.Mine.MineFeedBack).withInt("FROM_PAGE", 4).navigation()
        }
        llAboutCompany.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            startActivity(Intent(this@MineSettingActivity, MineAboutActivity::class.java))
        }
        vLogoutBtn.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            // Only the confirm action acts: it opens the guest page, clears the login state, posts
            // LogoutEvent for other listeners and then closes this page, in that order.
            DialogFactory.createConfirmCancelDialog(
                this@MineSettingActivity,
                content = getString(CommR.string.mine_logout_tip_text),
                confirm = getString(CommR.string.mine_logout),
                cancel = getString(CommR.string.common_cancel),
                confirmCall = {
                    startActivityByRoute("/module_login/Guest")
                    fullLogOut()
                    EventBusUtils.postEvent(LogoutEvent())
                    finish()
                }
            ).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The push row keeps its dot until the push settings have been opened once.
        if (SpUtils.getBoolean(SpKey.NEED_SHOW_PUSH_SETTING_DOT, true)) {
            mBinding.mineSettingRedDot.visible()
        } else {
            mBinding.mineSettingRedDot.gone()
        }
    }

    /**
     * Empty on purpose: this screen loads no data and observes nothing.
     */
    override fun initRequestData() {

    }

    override fun initObserve() {

    }
}
