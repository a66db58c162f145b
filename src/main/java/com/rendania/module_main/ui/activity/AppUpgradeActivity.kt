/*
 * Shows an upgrade prompt filled from an AppUpgradeMsg passed in the launching Intent under
 * APP_UPGRADE_MSG. onCreate inflates the binding, then initView reads the lazily decoded message
 * to set the texts and decide whether the user may dismiss the screen. When enforce is true the
 * cancel button is hidden and back presses are ignored, so the confirm button, which opens the
 * store listing, is the only remaining action.
 */
package com.rendania.module_main.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import com.rendania.module_main.databinding.MainActivityAppUpgradeBinding
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.comm.R
import com.rendania.upup.comm.model.AppUpgradeMsg

class AppUpgradeActivity : ComponentActivity() {

    /**
     * Decoded once on first access; API 33 and later use the typed lookup, older releases cast the
     * untyped result and get null if the extra has another type.
     */
    private val appUpgradeMsg by lazy {
        val msg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("APP_UPGRADE_MSG", AppUpgradeMsg::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("APP_UPGRADE_MSG") as? AppUpgradeMsg
        }
        // A missing or mismatched extra falls back to a default AppUpgradeMsg, so later reads
        // never see null.
        msg ?: AppUpgradeMsg()
    }
    private lateinit var mBinding: MainActivityAppUpgradeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MainActivityAppUpgradeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.initView()
    }

    fun MainActivityAppUpgradeBinding.initView() {
        if (appUpgradeMsg.enforce) {
            vCancelBtn.gone()
        }
        vCancelBtn.setOnClickListener {
            finish()
        }
        vSureBtn.setOnClickListener {
            goToAppStore()
        }
        vContentTv.text = appUpgradeMsg.content
        vTitleTv.text = getString(R.string.common_upgrade_notify)
        onBackPressedDispatcher.addCallback(this@AppUpgradeActivity) {
            // With enforce set, the back press is consumed without finishing, keeping the user
            // here.
            if (appUpgradeMsg.enforce) return@addCallback
            finish()
        }
    }

    /**
     * 前往应用市场
     */
    fun goToAppStore() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=" + packageName)
        // Tries the market scheme first; if no app handles it, the same Intent is pointed at the
        // Play Store web page.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            // If neither target resolves, nothing is started and the screen stays open.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }

}
