/*
 * Builds the About screen, which shows the app version and entries for store rating, the official
 * site and accounts, and the legal documents, plus a hidden debug mode with log export. initView
 * fills the static content and the tappable document links, and initListener wires the rows.
 * initRequestData asks the view model for the server's latest version, and initObserve routes
 * appNewVersion into processAppVersion, which toggles the new-version marker. The IS_DEBUG_STATUS
 * flag is written by the tvCompany long-press gesture and read by the tvCompany tap and vBigText
 * long-press listeners. The progress and rating dialogs are held in fields that onDestroy
 * dismisses and clears.
 */
package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.rendania.module_mine.databinding.ActivityMineAboutBinding
import com.rendania.module_mine.databinding.DialogRatingBinding
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.app.ActivityStackManager
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.compareVersion
import dagger.hilt.android.AndroidEntryPoint
import io.github.armcha.autolink.MODE_CUSTOM
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MineAboutActivity :
    Hilt_MineAboutActivity<ActivityMineAboutBinding, MineViewModel>() {
    /**
     * Activity-scoped view model obtained through viewModels(); its appNewVersion LiveData is the
     * source for processAppVersion.
     */
    override val mViewModel: MineViewModel by viewModels()

    /**
     * Counts taps on tvCompany and, together with longClickTime, drives the debug unlock gesture;
     * both live only as long as this activity instance, so reopening the screen starts the count
     * from zero.
     */
    var clickTime: Int = 0
    var longClickTime: Int = 0

    override fun ActivityMineAboutBinding.initView() {

        llGiveMark.setOnClickListener {
            goToAppStore()
        }

        // The new-version marker stays hidden until processAppVersion receives a server version
        // for which compareVersion returns true.
        vNewVersion.gone()

        // Simplified Chinese drops the data handling row and labels the accounts row as official
        // accounts; other languages label it as a community group, matching the branch in the
        // accounts click listener.
        if (LanguageUtil.isSimpleZh()) {
            mBinding.llHandlePolicy.gone()
            mBinding.textView4.text = getString(CommR.string.mine_official_accounts)
        } else {
            mBinding.textView4.text = getString(CommR.string.mine_facebook_group)
        }

        // A version name 2.3.1 with code 231 renders as v2.3.1 on the first line and (231) on the
        // second.
        tvAppVersion.text =
            "v" + String.format("%s\n(%s)", AppUtils.getAppVersionName(), AppUtils.getAppVersionCode())
        // The three localized document titles become the custom link words; they are bolded and
        // colored only where they appear verbatim in login_user_and_privacy_protocol.
        val customModeWords = mutableListOf<String>().apply {
            add(getString(CommR.string.login_user_protocol))
            add(getString(CommR.string.login_privacy_protocol))
            add(getString(CommR.string.data_handle_policy))
        }
        val customMode = MODE_CUSTOM(*customModeWords.toTypedArray())
        tvAbout.addAutoLinkMode(customMode)
        tvAbout.addSpan(customMode, StyleSpan(Typeface.BOLD))
        tvAbout.customModeColor =
            ContextCompat.getColor(
                this@MineAboutActivity,
                CommR.color.comm_blue
            )

        tvAbout.text = getString(CommR.string.login_user_and_privacy_protocol)
        // Each tapped link is matched back to its title through originalText and handed to
        // openUrlByText, which maps the same title to a URL.
        tvAbout.onAutoLinkClick {
            if (it.originalText == getString(CommR.string.login_user_protocol)) {
                openUrlByText(this@MineAboutActivity, it.originalText)
            } else if (it.originalText == getString(CommR.string.login_privacy_protocol)) {
                openUrlByText(this@MineAboutActivity, it.originalText)
            } else if (it.originalText == getString(CommR.string.data_handle_policy)) {
                openUrlByText(this@MineAboutActivity, it.originalText)
            }
        }

    }

    override fun initListener() {
        // Log export works only once the debug flag is on; returning true consumes the long press.
        mBinding.vBigText.setOnLongClickListener {
            if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) zipLog()
            true
        }
        mBinding.llVersionUpdate.setOnClickListener {
            goToAppStore()
        }
        mBinding.llOfficialWebSite.setOnClickListener {
            openOffsite()
        }
        mBinding.llOfficialAccounts.setOnClickListener {
            if (LanguageUtil.isSimpleZh()) {
                startActivity(Intent(this, MineOfficialAccountActivity::class.java))
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, "https://www.facebook.com/examplepage".toUri()))
            }
        }
        // Every tap is counted, even after unlocking; with the flag on, a tap also opens the
        // control panel route.
        mBinding.tvCompany.setOnClickListener {
            clickTime++
            if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) startActivityByRoute("/library_comm/ControlPanel")
        }
        // Unlock sequence: after 3 taps, a long press moves longClickTime to 1; after 3 more taps
        // (clickTime 6), a second long press stores IS_DEBUG_STATUS as true. A long press at any
        // other count does nothing, e.g. 4 taps then a long press leaves longClickTime at 0.
        mBinding.tvCompany.setOnLongClickListener {
            if (longClickTime == 0 && clickTime == 3) {
                longClickTime++
            } else if (longClickTime == 1 && clickTime == 6) {
                SpUtils.put("IS_DEBUG_STATUS", true)
                showToast("✅调试模式已激活\n再次点击可进入调试界面\n重新打开仍生效")
            }
            true
        }

        mBinding.llUserAgreement.setOnClickListener {
            openUrlByText(this, getString(CommR.string.login_user_protocol))
        }

        mBinding.llPrivacyPolicy.setOnClickListener {
            openUrlByText(this, getString(CommR.string.login_privacy_protocol))
        }

        mBinding.llHandlePolicy.setOnClickListener {
            openUrlByText(this, getString(CommR.string.data_handle_policy))
        }
    }

    /**
     * Asks the view model for the latest server version; the result arrives through the
     * appNewVersion observer registered in initObserve.
     */
    override fun initRequestData() {
        mViewModel.reqGetNewVersion()
    }

    override fun initObserve() {
        observeLiveData(mViewModel.appNewVersion, ::processAppVersion)
    }

    /**
     * A dialog still showing when the activity is destroyed would leak its window, so both are
     * dismissed and their references cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        zipDialog?.let {
            if (it.isShowing) it.dismiss()
            zipDialog = null
        }
        mRatingDialog?.let {
            if (it.isShowing) it.dismiss()
            mRatingDialog = null
        }
    }

    /**
     * Gives a white status bar and keeps content below it through fitsSystemWindows; the builder
     * settings apply when init() is called.
     */
    override fun setStatusBar() {
        val statusBar = com.gyf.immersionbar.ImmersionBar.with(this)
        statusBar.fitsSystemWindows(true)
        statusBar.statusBarColor("#ffffff")
        statusBar.statusBarAlpha(0.001f)
        statusBar.statusBarColor("#ffffff")
        statusBar.init()
    }

    /**
     * Prefers the store app through the market scheme and falls back to the web listing; if
     * neither intent resolves, the tap does nothing instead of throwing ActivityNotFoundException.
     */
    private fun goToAppStore(){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=" + this.packageName)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Records the entry event, then picks the site by language and opens it in the in-app web
     * page.
     */
    private fun openOffsite(){
        SensorsUtil.trackEvent("OfficialWebsiteEntryView")
        val url = if (LanguageUtil.isSimpleZh()) {
            "https://cn.vendor.example/"
        } else {
            val language = com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().language
            if (language == "es"){
                "https://www.vendor.example/"
            }else{
                "https://www.vendor.example/"
            }
        }
        CommWebActivity.start("Vendor", url)
    }

    /**
     * Called with each server version emitted by appNewVersion; the marker is shown when
     * compareVersion(current, server) returns true and hidden otherwise, so a later emission can
     * hide it again.
     */
    private fun processAppVersion(serverVersion: String) {
        logD("服务器最新App版本：$serverVersion")

        val currentVersionName = AppUtils.getAppVersionName() //当前版本名
        val compareRes = compareVersion(currentVersionName, serverVersion)
        if (compareRes) {
            mBinding.vNewVersion.visible()
        } else {
            mBinding.vNewVersion.gone()
        }
    }

    private var zipDialog: Dialog? = null

    /**
     * 压缩log打包
     */
    private fun zipLog() {
        // Runs on lifecycleScope, so the job is cancelled with the activity; the half-second pause
        // lets the progress dialog draw before the zip work, which runs on this coroutine's
        // main-thread dispatcher.
        lifecycleScope.launch {
            zipDialog = DialogFactory.createProcessDialog(this@MineAboutActivity, "Processing...")
            zipDialog!!.show()
            delay(500)
            val logFolderPath = BaseApp.context().cacheDir.absolutePath + "/Log/"
            val zipFilePath = BaseApp.context().cacheDir.absolutePath + "/tmkLog.zip"
            //删除原来的压缩文件
            com.blankj.utilcode.util.FileUtils.delete(zipFilePath)
            // Packs the whole cache Log folder into one archive; because the old archive was just
            // deleted, the shared file holds only this run's logs.
            val zipSuccess = com.blankj.utilcode.util.ZipUtils.zipFile(logFolderPath, zipFilePath)
            if (zipSuccess) {
                showToast("Zip Success!")
                shareLog(zipFilePath)
            } else {
                showToast("Zip Failed!")
            }
            // The progress dialog is closed on both the success and the failure path.
            zipDialog?.dismiss()
        }
    }

    /**
     * 分享压缩文件
     */
    private fun shareLog(filePath: String) {
        val file = File(filePath)

        val shareIntent = Intent(Intent.ACTION_SEND)
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under a path that provider exposes; otherwise getUriForFile throws
        // IllegalArgumentException.
        val fileUri = FileProvider.getUriForFile(
            BaseApp.context(), "com.rendania.module_mine.logshare.fileprovider", file
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        shareIntent.type = "*/*"
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //对方端获得权限
        //弹出列表选择APP发送
        val chooser = Intent.createChooser(shareIntent, "Share File")
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Requires ActivityStackManager.currentActivity to be non-null, because the !! on the
        // query result throws otherwise. Every app that can receive the share is granted read and
        // write access to the URI before the chooser opens.
        val resInfoList = ActivityStackManager.currentActivity?.packageManager
            ?.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList!!) {
            val packageName = resolveInfo.activityInfo.packageName
            ActivityStackManager.currentActivity?.grantUriPermission(
                packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        ActivityStackManager.currentActivity?.startActivity(chooser)
    }

    /**
     * Maps a localized document title to its URL, using English pages outside simplified Chinese;
     * the data handling entry uses the same page in both branches. Titles are compared with
     * context.getString, so callers must pass the exact localized title, as tvAbout and the row
     * listeners do.
     */
    fun openUrlByText(context: Context, message: String) {
        var url = ""
        if (LanguageUtil.isSimpleZh()) {
            when (message) {
                context.getString(CommR.string.login_user_protocol) -> {
                    url = "https://cdn.vendor.example/agreement.html"
                }

                context.getString(CommR.string.login_privacy_protocol) -> {
                    url = "https://cdn.vendor.example/privacy.html"
                }

                context.getString(CommR.string.data_handle_policy) -> {
                    url = "https://cdn.vendor.example/data-processing-agreenment_en.html"
                }
            }

        } else {
            when (message) {
                context.getString(CommR.string.login_user_protocol) -> {
                    url = "https://cdn.vendor.example/agreement_en.html"
                }

                context.getString(CommR.string.login_privacy_protocol) -> {
                    url = "https://cdn.vendor.example/privacy_en.html"
                }

                context.getString(CommR.string.data_handle_policy) -> {
                    url = "https://cdn.vendor.example/data-processing-agreenment_en.html"
                }
            }
        }
        CommWebActivity.start(message, url)
    }

    private var mRatingDialog: Dialog? = null

    /**
     * Builds the dialog at most once while a reference is held; the rate button clears that
     * reference, so the dialog can be built again afterwards.
     */
    private fun showRatingDialog() {
        if (mRatingDialog != null) return  // 该弹窗已被创建过
        val dialogBinding = DialogRatingBinding.inflate(this.getLayoutInflater())
        mRatingDialog =
            Dialog(this,  CommR.style.comm_transparent_dialog)
        mRatingDialog!!.setCanceledOnTouchOutside(false)
        mRatingDialog!!.setContentView(dialogBinding.getRoot())
        // The rate button is hidden at zero stars, so with outside touches disabled, the button
        // only appears once a rating is chosen.
        dialogBinding.ratingBar.setOnRatingChangeListener { ratingBar, ratingCount, fromUser ->
            dialogBinding.btnRate
                .visibility = if (ratingCount == 0f) View.GONE else View.VISIBLE
        }
        dialogBinding.btnRate.setOnClickListener({
            mRatingDialog!!.dismiss()
            mRatingDialog = null
        })
        val window = mRatingDialog!!.getWindow()
        if (window != null) {
            // 通过该设置去除自带的边距
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        mRatingDialog!!.show()
    }
}
