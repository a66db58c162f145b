/*
 * Opens the Facebook community group when the user taps the join button. Each tap is first
 * recorded as an analytics event. If the Facebook app is installed, the group opens in that app.
 * Otherwise it opens through groupUrl in whatever handles web addresses. The web address is also
 * used when launching the app throws.
 */
package com.rendania.module_mine.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.net.toUri
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.module_mine.databinding.ActivityJoinFacebookBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.utils.SensorsUtil

class JoinFacebookActivity : BaseActivity<ActivityJoinFacebookBinding, EmptyViewModel>(){
    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * This web address serves both fallback branches below.
     */
    val groupUrl = "https://www.facebook.com/groups/example.group"

    override fun ActivityJoinFacebookBinding.initView() {
        mTitleTv?.text = getString(AppResources.string.profile_fb_join_community)
    }

    override fun initListener() {
        super.initListener()
        mBinding.btnNextStep.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            SensorsUtil.trackEvent("FBCommunityViewPageJoinNow")
            if (isFacebookInstalled()) {
                // Any exception while building or starting the app intent falls through to the web
                // address. One example is no activity resolving the fb scheme.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = "fb://group/example.group".toUri()
                    // Pinning the package stops the fb scheme from resolving to some other app.
                    intent.setPackage("com.facebook.katana")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                    startActivity(Intent(Intent.ACTION_VIEW, groupUrl.toUri()))
                }
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, groupUrl.toUri()))
            }
        }

    }
    override fun initRequestData() {
    }

    override fun initObserve() {
    }

    /**
     * Asks the package manager for the Facebook app's package info. Returns false on any
     * exception, including the one thrown for a missing package, and true otherwise.
     */
    fun isFacebookInstalled(): Boolean{
        return try {
            packageManager.getPackageInfo("com.facebook.katana", 0)
            true
        } catch (e: Exception) {
            false
        }
    }


}
