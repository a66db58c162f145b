/*
 * Shows the details of a purchased offline package and, when the continue button is tapped, starts
 * the package's group download, returns RESULT_OK and closes. initView reads the DownloadItem from
 * the "FishBuyResult" extra into mResult, and the click handler in initListener relies on it, so
 * the item must be loaded before the button is used. On 4G or 5G, the first tap shows a confirm
 * dialog that states the download size. Once the MineManager flag is set, or on any other network,
 * the download starts at once.
 */
package com.rendania.module_mine.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_mine.databinding.ActivityMineBuySuccessBinding
import com.rendania.module_mine.tools.DownloadManager
import com.rendania.module_mine.tools.FileSizeUtil
import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.ui.bean.DownloadItem
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.utils.InternationalUtil
import com.rendania.upup.comm.utils.SensorsUtil
import java.util.Locale

/**
 * 离线包购买成功Activity
 */
class MineBugSuccessActivity :
    BaseActivity<ActivityMineBuySuccessBinding, EmptyViewModel>() {

    override val mViewModel : EmptyViewModel by viewModels()

    /**
     * Holds the FROM_PAGE extra, or an empty string when the extra is absent.
     */
    private var mFromPage: String = ""

    /**
     * Assigned in initView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mResult: DownloadItem

    override fun setStatusBar() {
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.fitsSystemWindows(true)
        mImmersionBar.statusBarDarkFont(true, 0.001f)
        mImmersionBar.statusBarColor("#ffffff")
        mImmersionBar.init()
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun initListener() {
        mBinding.vContinueBtn.setOnClickListener {
            SensorsUtil.trackEvent("BuyOfflinePackageClickOnTheDownloadBtn")
            // The size is padded with a space on each side, so indexOf below matches the inserted
            // text rather than a bare number elsewhere in the tip; for example, "12 MB" becomes "
            // 12 MB ", 7 chars long.
            val downloadSize = DownloadManager.getOfflineDownloadLinksSize(mResult)
            var sizeTip = " ${FileSizeUtil.getSizeWithUnit(downloadSize)} "
            val spanContent =
                BaseApp.context().getString(R.string.mine_download_not_wifi_tip).replace("XXX", sizeTip)
            var result = SpannableString(spanContent)
            SpannableString(BaseApp.context().getString(R.string.mine_download_not_wifi_tip))
            // The span runs from the first match to startIndex + length, with an exclusive end, so
            // it covers exactly the inserted size text.
            val startIndex = spanContent.indexOf(sizeTip)
            val endIndex = startIndex + sizeTip.length
            val url_span_4g = ForegroundColorSpan(Color.parseColor("#0A85FF"))
            result.setSpan(url_span_4g, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 判断是否是4g/5g
            if (NetworkUtils.is4G() || NetworkUtils.is5G()) {
                // The flag is set only inside confirmCall, so cancelling or dismissing the dialog
                // means the next tap asks again.
                if (!MineManager.ALREADY_NOTICE_4G_DOWNLOAD) {
                    DialogFactory.createConfirmCancelDialog(
                        this@MineBugSuccessActivity,
                        title = BaseApp.context().getString(R.string.common_alert_tip),
                        content = result.toString(),
                        cancel = BaseApp.context().getString(R.string.common_cancel),
                        confirm = BaseApp.context().getString(R.string.common_ok),
                        isCanceledOnTouchOutside = true,
                        confirmCall = {
                            DownloadManager.startGroupDownload(mResult)
                            setResult(RESULT_OK, intent)
                            MineManager.ALREADY_NOTICE_4G_DOWNLOAD = true
                            finish()
                        }
                    ).show()
                } else {
                    // The user already confirmed a cellular download, so no dialog is shown.
                    setResult(RESULT_OK, intent)
                    DownloadManager.startGroupDownload(mResult)
                    finish()
                }
            } else {
                // Non-cellular networks skip the size warning completely.
                setResult(RESULT_OK, intent)
                DownloadManager.startGroupDownload(mResult)
                finish()
            }
        }
    }


    override fun ActivityMineBuySuccessBinding.initView() {
        // API 33 and above use the typed getter; older versions use the deprecated one with a safe
        // cast, so a wrong type gives null.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("FishBuyResult", DownloadItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("FishBuyResult") as? DownloadItem
        }
        // Throws if the extra is missing or is not a DownloadItem.
        mResult = parcelable!! as DownloadItem
        mFromPage = intent.getStringExtra("FROM_PAGE") ?: ""
        tvProductName.text =
            InternationalUtil.getProductByCategoryCode(mResult.pkgCategoryCode).productName
        // The brief is expected in the form "left-right", so "en-fr" gives "en" and "fr"; a brief
        // with no '-' fails on index 1.
        val leftLanCode = mResult.brief.split("-")[0]
        val rightLanCode = mResult.brief.split("-")[1]

        val leftLan = InternationalUtil.getShowTextByLanCode(leftLanCode)
        val rightLan = InternationalUtil.getShowTextByLanCode(rightLanCode)

        tvLanLeftName.text = leftLan
        tvLanRightName.text = rightLan
        tvLanLeftCode.text = leftLanCode.uppercase(Locale.getDefault())
        tvLanRightCode.text = rightLanCode.uppercase(Locale.getDefault())

        // A zero size is replaced by a value from FileSizeUtil based on the brief, and it is
        // written back into mResult, the same item that is later passed to startGroupDownload.
        if (mResult.totalSize == 0L) {
            mResult.totalSize = FileSizeUtil.getFakeOfflineResourceSize(mResult.brief)
        }
        tvPkgSize.text = FileSizeUtil.getSizeWithUnit(mResult.totalSize)
    }

}
