/*
 * Shows the official-account screen, colors a brand name in its title and saves a bundled QR code
 * image to the gallery when the save button is tapped. On Android 10 and later the save runs at
 * once. On older versions it requests WRITE_EXTERNAL_STORAGE and shows a top notification popup
 * while the system prompt is open. onRequestPermissionsResult then dismisses that popup and either
 * saves or shows a dialog that leads to the app's settings page. mPermissionTopPop and
 * mPermissionDialog carry this state between the request and its result.
 */
package com.rendania.module_mine.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ActivityMineOfficialAccountBinding
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.StateLayoutEnum
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.utils.ImageExt
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.widget.PopWindowUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 官方公众号
 */
@AndroidEntryPoint
class MineOfficialAccountActivity :
    Hilt_MineOfficialAccountActivity<ActivityMineOfficialAccountBinding, EmptyViewModel>() {

    // 1. 定义常量
    private val REQUEST_CODE_STORAGE = 998
    /**
     * Set to null by its dismiss listener, so each denial after a dismissed dialog builds a new
     * one.
     */
    var mPermissionDialog: Dialog? = null
    /**
     * Built only when the permission is not yet granted, and cleared in the result callback.
     */
    var mPermissionTopPop: PopupWindow? = null


    /*获取ViewModel*/
    override val mViewModel: EmptyViewModel by viewModels()

    override fun ActivityMineOfficialAccountBinding.initView() {
        mTitleTv?.text = getString(com.rendania.upup.comm.R.string.mine_follow_the_official_account)
        // Colors every occurrence of the brand text inside the title already set by the layout.
        tvTitle.text =
            getColorSpannableString(tvTitle.text.toString(), "示例品牌ExampleBrand", Color.parseColor("#FF0A85FF"))

        // Tapping the button records a tracking event before the save or permission flow starts.
        saveBtn.setOnClickListener { saveImageToGallery() }
    }

    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    private fun doSave() {
        // Runs on IO because reading the raw resource and writing to the album are blocking.
        lifecycleScope.launch(Dispatchers.IO) {
            // use closes the resource stream once saveToAlbum returns, even if it throws.
            val uri = resources.openRawResource(R.drawable.aboutwechat_img_qrcode).use {
                ImageExt.saveToAlbum(
                    it, this@MineOfficialAccountActivity,
                    "examplebrand_wechat${Date()}.jpg", null
                )
            }
            // A null uri means the album write gave no result, so no success toast is shown.
            if (uri == null){
                return@launch
            }
            showToast(getString(com.rendania.upup.comm.R.string.mine_image_saved))
        }
    }

    override fun processStateView(state: StateLayoutEnum) {
    }

    private fun saveImageToGallery() {

        SensorsUtil.trackEvent("OfficialAccountPageSavePicture")

        lifecycleScope.launch(Dispatchers.IO) {
            // API 29 and later skips the permission check and saves directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
                // Android 10及以上不需要权限
                doSave()
                return@launch
            }

            if (ContextCompat.checkSelfPermission(
                    this@MineOfficialAccountActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The title template's "XXX" placeholder is replaced with the storage permission
                // name.
                mPermissionTopPop = PopWindowUtil.buildTopNotification(
                    this@MineOfficialAccountActivity,
                    BaseApp.context().getString(com.rendania.upup.comm.R.string.common_device_permission_request)
                        .replace(
                            "XXX", BaseApp.context()
                                .getString(com.rendania.upup.comm.R.string.common_permission_storage)
                        ), BaseApp.context()
                        .getString(com.rendania.upup.comm.R.string.device_storage_permission_content)
                )
            }

            // The request is made whether or not the permission is already held, so on this path
            // the save runs from onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this@MineOfficialAccountActivity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE_STORAGE
            )

            // 显示置顶通知
            delay(200)
            // The popup must be shown on the main thread; it is null when the permission was
            // already granted, so nothing appears then.
            withContext(Dispatchers.Main) {
                mPermissionTopPop?.showAtLocation(mBinding.root, Gravity.TOP, 0, 0)
            }
        }
    }

    // 3. 处理权限请求结果
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 关闭权限申请的置顶弹窗
        mPermissionTopPop?.dismiss()
        // Cleared so a later request does not reuse a dismissed popup.
        mPermissionTopPop = null

        // The system returns empty arrays when the request is cancelled, so indexing would fail.
        if (grantResults.isEmpty()) {
            logD("权限回调为空")
            return
        }

        logD("权限请求结果：${grantResults[0]}")
        // Only index 0 is checked because exactly one permission is requested.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限已授予，重试保存操作
            logD("存储权限请求成功！！！")
            doSave()
        } else {
            // 权限被拒绝，显示提示
            showStorageDeniedDialog()
        }
    }

    // 4. 显示权限被拒绝的提示
    private fun showStorageDeniedDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = DialogFactory.createConfirmCancelDialog(
                this,
                content = getString(com.rendania.upup.comm.R.string.common_unable_to_access_storage_content),
                confirm = getString(com.rendania.upup.comm.R.string.common_go_setting),
                cancel = getString(com.rendania.upup.comm.R.string.common_cancel),
                confirmCall = {
                    // 打开存储权限的设置页
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                }
            )
        }
        mPermissionDialog?.setOnDismissListener {
            mPermissionDialog = null
        }
        mPermissionDialog?.show()
    }

    /**
     * Returns the whole origin text with each non-overlapping occurrence of colorStr colored; an
     * empty colorStr returns it uncolored.
     */
    fun getColorSpannableString(origin: String, colorStr: String, color: Int): SpannableString? {
        val spannableString = SpannableString(origin)
        if (TextUtils.isEmpty(colorStr)) {
            return spannableString
        }
        val len = colorStr.length
        var idx = 0
        while (true) {
            idx = origin.indexOf(colorStr, idx)
            if (idx == -1) {
                break
            }
            // For example, with origin "abXab" and colorStr "ab", spans cover 0–2 and then 3–5.
            spannableString.setSpan(ForegroundColorSpan(color), idx, idx + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Skipping past the match keeps spans from overlapping and ensures the loop ends.
            idx += len
        }
        return spannableString
    }
}
