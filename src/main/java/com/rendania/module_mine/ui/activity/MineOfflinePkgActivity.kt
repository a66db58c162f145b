/*
 * Runs the offline language-pack screen for one product: it lists purchased and on-sale packs,
 * starts and tracks their downloads, and takes Fish payments for new packs with optional coupons.
 * On entry the screen either redirects to login or reads the product and coupon choice passed in,
 * then builds the list. It requests offline config, the pack list, coupons and wallet balance
 * through DownloadViewModel, and the results come back through LiveData observers that rebuild the
 * list and cached data. DownloadManager progress reaches the adapter through a listener that is
 * registered in initListener and removed in onDestroy. Buying goes through an order popup, and
 * reCountPay keeps its totals and button action in step with the chosen coupon and balance.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.therouter.TheRouter
import com.rendania.module_mine.R
import com.rendania.module_mine.constant.DownloadState
import com.rendania.module_mine.databinding.ActivityMineOfflinePkgBinding
import com.rendania.module_mine.databinding.PopConfirmOrderBinding
import com.rendania.module_mine.tools.DownloadManager
import com.rendania.module_mine.tools.FileSizeUtil
import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.ui.adapter.CouponOrderAdapter
import com.rendania.module_mine.ui.adapter.DownloadAdapter
import com.rendania.module_mine.ui.bean.CountCouponBean
import com.rendania.module_mine.ui.bean.CouponItem
import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.module_mine.ui.bean.DownloadItem
import com.rendania.module_mine.ui.bean.FishBuyResultBean
import com.rendania.module_mine.ui.bean.OfflinePkgConfig
import com.rendania.module_mine.ui.bean.PackageGoodsBean
import com.rendania.module_mine.ui.bean.PurchasedOfflinePkg
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.vm.DownloadViewModel
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.logV
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.button.CommonButton
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TmkProductType.IxleFen
import com.rendania.upup.comm.constant.TmkProductType.W4
import com.rendania.upup.comm.constant.TmkProductType.W4Plus
import com.rendania.upup.comm.constant.TmkProductType.W4Pro
import com.rendania.upup.comm.dialog.FixedBottomSheetDialog
import com.rendania.upup.comm.model.OfflineEligibility
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.InternationalUtil
import com.rendania.upup.comm.utils.SensorsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger2

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Locale

class MineOfflinePkgActivity :
    Hilt_MineOfflinePkgActivity<ActivityMineOfflinePkgBinding, DownloadViewModel>() {

    companion object {
        private const val TAG = "离线包下载Activity"
    }

    /**
     * Shared with the observers set up in initObserve; every network request on this screen goes
     * through this view model.
     */
    override val mViewModel: DownloadViewModel by viewModels()

    /**
     * 优惠券列表
     */
    private var mCouponList: MutableList<CouponItem> = mutableListOf()

    /**
     * 离线包列表
     */
    private var mOfflinePckList: MutableList<DownloadItem> = mutableListOf()

    /**
     * 下载列表
     */
    internal lateinit var mAdapter: DownloadAdapter
    /**
     * Rebuilt on each showCouponPopup call, so it must not be touched before the first coupon
     * popup has been shown.
     */
    private lateinit var mCouponDialog: BottomSheetDialog

    /**
     * Null until the first order popup is shown; after that it keeps pointing at the last popup,
     * even once that popup is dismissed.
     */
    private var mPopOrder: PopupWindow? = null

    /**
     * Filled from the server config by dealOfflineConfig. When it is empty, canFreeDownload falls
     * back to the list saved in MineManager.
     */
    private val freeDownloadOfflineProduct: MutableList<TmkProductType> by lazy {
        mutableListOf<TmkProductType>()
    }

    /**
     * Holds the products whose packs must be bought. It is only filled and logged here; no
     * decision reads it.
     */
    private val paidDownloadOfflineProduct: MutableList<TmkProductType> by lazy {
        mutableListOf<TmkProductType>()
    }

    /**
     * fromPage is checked first, so a caller that passes both a product and
     * "TranslateActivitySetting" is reported as the translate settings page, not the coupon list.
     */
    private fun getFromPageName(): String {
        return when {
            fromPage == "TranslateActivitySetting" -> "翻译设置页"
            isFromCouponList -> "优惠券列表页面"
            else -> "我的页"
        }
    }

    /**
     * 选择的离线包
     */
    private var mChoosePckProduct: DownloadItem? = null

    /**
     * 带有优惠券的应付积分
     */
    private var actuallyPaidPoints: Int = -1

    /**
     * 当前选择的产品
     */
    var mCurProduct: TmkProductType? = null

    /**
     * 选择的优惠券
     */
    private var mChooseCoupon: CouponItem? = null
    /**
     * A local copy of the Fish balance. It is seeded from MineManager in initView and replaced by
     * processWalletInfo, and reCountPay compares the amount due against it.
     */
    private var myFish: Int = 0

    /**
     * 优惠券适配器
     */
    private var mCouponAdapter: CouponOrderAdapter? = null

    /**
     * 是否来自于优惠券列表
     */
    private var isFromCouponList: Boolean = false

    /**
     * Inflated again on each showOrderPop call. reCountPay writes into it, so reCountPay must not
     * run before the first order popup exists.
     */
    private lateinit var mOrderViewBinding: PopConfirmOrderBinding
    /**
     * Read from IntentHelper, not from the intent extras, and only used to name the entry page for
     * analytics.
     */
    private var fromPage: String? = null

    /**
     * 选择的优惠券ID
     */
    private var mSelectedCouponId: Long = -1
    /**
     * Set when the user leaves the order popup to recharge. After the next successful wallet
     * refresh, processWalletInfo reopens the popup for this item and clears the field.
     */
    private var payingDownloadItem: DownloadItem? = null
    /**
     * Set only by showW4CouponDialog. showOrderPop shows the coupon tip only while this is above
     * zero.
     */
    private var remainingCount = 0

    /**
     * A CURRENT_PRODUCT object passed in marks entry from the coupon list and locks the product.
     * Without it, the user's current product is used and switching is allowed. The balance shown
     * here comes from the cache until the wallet request in onResume returns. The empty view for a
     * product that was never connected is drawn before updateDownloadStatus, which needs
     * mCurProduct and mAdapter to be set already.
     */
    override fun ActivityMineOfflinePkgBinding.initView() {
        mCurProduct =
            IntentHelper.getObjectForKey("CURRENT_PRODUCT") as TmkProductType?
        fromPage =
            IntentHelper.getObjectForKey("FROM_PAGE") as String?

        mSelectedCouponId = intent.getLongExtra(
            "SELECTED_COUPON_ID", -1
        )

        // A missing CURRENT_PRODUCT is the only thing that separates a normal entry from a
        // coupon-list entry.
        if (mCurProduct == null) {
            isFromCouponList = false
            mCurProduct = HomeServiceImplWrap.getUserProduct()
        } else {
            isFromCouponList = true
        }

        if (isFromCouponList) {
            // 来自于优惠券列表时不可切换产品，去掉产品名右侧的图标
            mBinding.tvProductName.setCompoundDrawables(null, null, null, null)
        }
        // Cached balance is truncated to an Int, so a fractional balance shows and compares as its
        // whole part.
        myFish = MineManager.getBalance().toInt()
        mBinding.tvMyFish.text = myFish.toString()
        mBinding.tvProductName.text = mCurProduct!!.getSpannableString()
        // Must run before updateDownloadStatus below, because that method calls into the lateinit
        // mAdapter created here.
        initRecycleView()
        if (isNeverConnected()) {
            showNeverConnectedProductView(mBinding, mCurProduct)
        }
        uploadEnterPageSensorsData()
        updateDownloadStatus()
    }

    /**
     * Converts the category codes in the config into product types and appends them to the two
     * in-memory lists. The lists are never cleared here, so each config delivery adds to what is
     * already there. The free codes are also saved to MineManager, so later visits can decide
     * canFreeDownload before the config arrives.
     */
    fun dealOfflineConfig(offlinePkgConfig: OfflinePkgConfig) {
        freeDownloadOfflineProduct.addAll(offlinePkgConfig.freeCategoryCodes.map {
            TmkProductType.fromCode(
                it
            )
        }.toList())
        paidDownloadOfflineProduct.addAll(offlinePkgConfig.unFreeCategoryCodes.map {
            TmkProductType.fromCode(
                it
            )
        }.toList())

        // The saved list is what canFreeDownload reads while freeDownloadOfflineProduct is still
        // empty.
        MineManager.saveCanFreeDownloadList(freeDownloadOfflineProduct.map { it.code }
            .toList())
        printPageLog(
            mCurProduct?.productName ?: "",
            "current offline info freeDownloadOfflineProduct = $freeDownloadOfflineProduct, paidDownloadOfflineProduct = $paidDownloadOfflineProduct",
            TAG,
            "离线下载页"
        )
    }


    /**
     * 初始化优惠券弹窗的事件
     */
    private fun initCouponListener(mDialog: BottomSheetDialog) {
        // Views are looked up on the dialog after setContentView and show, so these lookups can
        // return null; every later use is null-safe.
        val vCloseIv = mDialog.findViewById<ImageView>(R.id.vCloseIv)
        val vRecycleView = mDialog.findViewById<RecyclerView>(R.id.vRecycleView)
        val continueBtn = mDialog.findViewById<CommonButton>(R.id.continueBtn)
        vCloseIv?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            //关闭
            mCouponDialog.dismiss()
        }
        // A fresh adapter over the shared mCouponList is created each time the popup opens, and
        // the current mChooseCoupon is preselected.
        mCouponAdapter = CouponOrderAdapter(mCouponList)
        vRecycleView?.adapter = mCouponAdapter
        vRecycleView?.layoutManager = LinearLayoutManager(this)
        mCouponAdapter?.setSelect(mChooseCoupon)
        // Tapping a coupon recomputes the order popup at once, so its price lines change before
        // the dialog is closed.
        mCouponAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as CouponItem
            // 再次点击已选中的优惠券则取消选择
            val selected = if (mChooseCoupon?.id == item.id) null else item
            // Example: with coupon 7 selected, tapping 7 again sets the choice to null and the
            // full price is charged; tapping coupon 9 switches to 9.
            mChooseCoupon = selected
            mCouponAdapter?.setSelect(selected)
            reCountPay()
        }
        // Closing through the button keeps the current choice and recomputes the price. Closing
        // through the X only dismisses, but the choice made by tapping still stands.
        continueBtn?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            mCouponDialog.dismiss()
            //应用优惠券
            reCountPay()//重新计算一下使用该优惠券后能抵扣多少
        }
    }

    /**
     * 初始化 RecycleView
     */
    private fun initRecycleView() {
        // The adapter shares mOfflinePckList, so clearing or filling that list and then calling
        // setList or notifyDataSetChanged is how the page redraws.
        mAdapter = DownloadAdapter(mOfflinePckList)
        mBinding.vRecycleView.adapter = mAdapter
        mBinding.vRecycleView.layoutManager = LinearLayoutManager(this)
        (mBinding.vRecycleView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Only these four row areas send taps to the listener below; each one matches a download
        // state of the row.
        mAdapter.addChildClickViewIds(R.id.llNotDownload)
        mAdapter.addChildClickViewIds(R.id.llDownloading)
        mAdapter.addChildClickViewIds(R.id.llWaitDownload)
        mAdapter.addChildClickViewIds(R.id.llNotBuy)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // The not-downloaded area starts a download. On LTE or NR, and only until
                // MineManager records that the user was warned, it first asks for confirmation and
                // shows the download size.
                R.id.llNotDownload -> {
                    SensorsUtil.trackEvent("BuyOfflinePackageClickOnTheDownloadBtn")
                    val item = adapter.data[position] as DownloadItem
                    // 13 为 4G（LTE），20 为 5G（NR）
                    val networkInfo = (BaseApp.context().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetworkInfo
                    // Only subtype 13 or 20 of the active network counts as mobile. Any other
                    // subtype, including an older mobile one, goes straight to the download.
                    val isMobileNetwork =
                        (networkInfo != null && networkInfo.isAvailable && networkInfo.subtype == 13) || run {
                            val networkInfo1 = (BaseApp.context().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetworkInfo
                            networkInfo1 != null && networkInfo1.isAvailable && networkInfo1.subtype == 20
                        }
                    if (isMobileNetwork && !MineManager.ALREADY_NOTICE_4G_DOWNLOAD) {
                        //非 wifi 下载提示
                        val linksSize = DownloadManager.getOfflineDownloadLinksSize(item)
                        val sizeText = " ${FileSizeUtil.getSizeWithUnit(linksSize)} "
                        val tip = BaseApp.context().getString(CommR.string.mine_download_not_wifi_tip)
                        val content = tip.replace("XXX", sizeText)
                        val spannable = SpannableString(content)
                        SpannableString(BaseApp.context().getString(CommR.string.mine_download_not_wifi_tip))
                        // indexOf finds the first place the padded size appears in the message
                        // after the XXX placeholder was replaced, and the span runs from there for
                        // the length of the size text.
                        val start = content.indexOf(sizeText)
                        val end = sizeText.length + start
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor("#0A85FF")),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        val vTitle = BaseApp.context().getString(CommR.string.common_alert_tip)
                        val vConfirm = BaseApp.context().getString(CommR.string.common_ok)
                        val vCancel = BaseApp.context().getString(CommR.string.common_cancel)
                        // Built by hand on the common confirm/cancel layout. Only Confirm starts
                        // the download, and Cancel and the hidden close icon just dismiss.
                        val mDialog =
                            Dialog(this@MineOfflinePkgActivity, CommR.style.comm_transparent_dialog)
                        val bind = CommDialogConfirmCancelBinding.inflate(mDialog.layoutInflater)
                        bind.vTitleTv.text = vTitle
                        //空文案隐藏
                        if (vTitle.isEmpty()) bind.vTitleTv.gone()
                        bind.vContentTv.text = spannable
                        bind.vCancelTv.text = vCancel
                        bind.vCloseIv.visibility = View.GONE
                        bind.vConfirmTv.text = vConfirm
                        bind.vConfirmTv.setOnClickListener {
                            mDialog.dismiss()
                            DownloadManager.startGroupDownload(item)
                        }
                        bind.vCancelTv.setOnClickListener {
                            mDialog.dismiss()
                        }
                        bind.vCloseIv.setOnClickListener {
                            mDialog.dismiss()
                        }
                        mDialog.setContentView(bind.root)
                        mDialog.show()
                        // Returns so the download starts only from the dialog's confirm button and
                        // not a second time below.
                        return@setOnItemChildClickListener
                    }
                    DownloadManager.startGroupDownload(item)
                }

                // brief is expected to be two language codes joined by a dash, such as "en-ja".
                // The two codes are turned into display names for the analytics event before the
                // order popup opens.
                R.id.llNotBuy -> {
                    val item = (adapter as DownloadAdapter).data[position]
                    val lan1 = item.brief.split("-")[0]
                    val lan2 = item.brief.split("-")[1]
                    val languagePair = "${InternationalUtil.getSensorsShowTextByLanCode(lan1)}-${InternationalUtil.getSensorsShowTextByLanCode(lan2)}离线包"
                    SensorsUtil.trackEvent(
                        "BuyOfflinePackageClickTheBuyBtn", hashMapOf(
                            "ClickOnTheLanguagePair" to languagePair,
                            "ProductModel" to mCurProduct?.productName.toString()
                        )
                    )
                    showOrderPop(item)
                }

                // Both waiting and downloading rows open the cancel dialog, except in the last
                // stretch of a download.
                R.id.llWaitDownload, R.id.llDownloading -> {
                    val item = adapter.data[position] as DownloadItem
                    // In Downloading state at 99 percent or more, the tap is ignored. The log
                    // message describes this stage as an authorization step where taps are not
                    // allowed.
                    if (item.downloadState == DownloadState.Downloading && item.downloadProgress >= 99) {
                        printPageLog(
                            mCurProduct?.productName ?: "",
                            "在鉴权，不允许点击",
                            TAG,
                            "离线下载页"
                        )
                        return@setOnItemChildClickListener
                    }
                    showCancelDialog(item)
                }
            }
        }
    }

    /**
     * Registered with DownloadManager in initListener and removed in onDestroy, so callbacks stop
     * once the screen is gone.
     */
    private val myDownloadListener = object : DownloadManager.DownloadListener {

        // Most callbacks hand their work to lifecycleScope, which moves the row update onto the
        // main thread and drops it if the activity is destroyed.
        override fun onGroupStart(item: DownloadItem) {
            lifecycleScope.launch {
                onGroupStartUpdate(item)
            }
        }

        override fun onSingleLinkFinish(item: DownloadItem, link: String, filePath: String) {
            Logger2.log(TAG, "子任务下载完成！开始解压 $filePath")
        }

        // Unlike the other callbacks, this one changes the row's state and the adapter directly,
        // on whatever thread DownloadManager calls it from.
        override fun onGroupWaiting(item: DownloadItem) {
            item.downloadState = DownloadState.WaitingForDownload
            mAdapter.updateItem(item)
        }

        override fun onGroupProgress(item: DownloadItem, process: Float) {
            lifecycleScope.launch {
                onGroupProgressUpdate(item, process)
            }
        }

        override fun onGroupFinish(item: DownloadItem) {
            lifecycleScope.launch {
                onGroupFinishUpdate(item)
            }
        }

        override fun onGroupCancel(item: DownloadItem) {
            lifecycleScope.launch {
                onGroupCancelUpdate(item)
            }
        }

        // The error detail is not used; every failure is handled the same way by
        // onGroupFailUpdate.
        override fun onGroupFail(
            item: DownloadItem,
            err: DownloadManager.DownloadListener.DownloadError?
        ) {
            lifecycleScope.launch {
                onGroupFailUpdate(item)
            }

        }
    }

    /**
     * 是否从未连接过
     */
    fun isNeverConnected(): Boolean {
        // A product counts as never connected when it is not in the list of devices the user has
        // used. A null mCurProduct is also reported as never connected.
        return !HomeServiceImplWrap.getHaveUsedDevices().contains(mCurProduct)
    }

    /**
     * 选择产品后刷新页面
     */
    private fun onProductChoose() {
        // Called after a product is picked on the choose-product screen. The header image falls
        // back to resource 0, which clears it, for products with no header image here.
        mBinding.tvProductName.text = mCurProduct!!.getSpannableString()
        when (mCurProduct!!) {
            TmkProductType.WT2 -> {
                mBinding.ivProduct.setImageResource(CommR.mipmap.home_product_img_wt2plus)
            }

            TmkProductType.M2 -> {
                mBinding.ivProduct.setImageResource(CommR.mipmap.home_product_img_m2)
            }

            TmkProductType.ZERO -> {
                mBinding.ivProduct.setImageResource(CommR.mipmap.home_product_img_zero_android)
            }

            TmkProductType.W3 -> {
                mBinding.ivProduct.setImageResource(CommR.mipmap.home_product_img_edge)
            }

            TmkProductType.M3 -> {
                mBinding.ivProduct.setImageResource(CommR.mipmap.home_product_img_m3)
            }

            else -> {
                mBinding.ivProduct.setImageResource(0)
            }
        }
        SensorsUtil.trackEvent(
            "BuyOfflinePackageSelectProductBtn", hashMapOf(
                "ProductModel" to mCurProduct!!.productName
            )
        )
        // For a product that was connected before, the old list is emptied at once. The pack list
        // is then requested only after the offline config arrives, so canFreeDownload sees the new
        // config when the list is built. Coupons are requested in parallel.
        if (!isNeverConnected()) {
            //已经连接过
            mBinding.clEmpty.gone()
            mBinding.vRecycleView.visible()
            mOfflinePckList.clear()
            mAdapter.notifyDataSetChanged()
            //拉取
            mViewModel.requestOfflineConfig {
                mViewModel.reqOfflinePkgsList(mCurProduct!!.code, this@MineOfflinePkgActivity)
            }

            mViewModel.reqCouponListByCategory(mCurProduct!!.code)
        } else {
            //显示empty
            showNeverConnectedProductView(mBinding, mCurProduct)
        }
        // Hides any error state left over from the previous product.
        mBinding.vStateLayout.root.visibility = View.GONE
        // Keeps the view model's product in step with the page before any later request uses it.
        mViewModel.mProductType = mCurProduct!!
        updateDownloadStatus()

    }

    /**
     * Registered with observeForever, so it is not tied to the lifecycle and onDestroy must remove
     * it. A null result means the request failed: the page shows an error state whose retry button
     * calls initRequestData.
     */
    private val offlinePkgsObserver = Observer<PackageGoodsBean?> { result ->
        printPageLog(mCurProduct?.productName ?: "", "查询到离线包列表 $result", TAG, "离线下载页")
        val mResult: PackageGoodsBean? = result
        if (mResult == null) {
            //请求错误
            mBinding.vStateLayout.root.visible()
            mBinding.vStateLayout.statusLayout.setEmptyStatus(2)
            mBinding.vStateLayout.statusLayout.setRetryDo {
                initRequestData()
            }
            return@Observer
        }
        mBinding.vStateLayout.root.gone()
        // The list is rebuilt from scratch. For a paid product with one owned pack and two on
        // sale, it becomes: a purchased header, the owned pack, an other-languages header, then
        // the two on-sale packs. For a free product both headers are left out.
        mOfflinePckList.clear()
        //当前产品是否可以免费下载
        val canFreeDownload = canFreeDownload()
        if (!canFreeDownload) {
            //已购买
            mOfflinePckList.add(
                DownloadItem(
                    getString(CommR.string.mine_have_purchased)
                )
            )
        }
        val paidDtoList = mResult.paidDtos
        // No owned packs adds a blank DownloadItem as the adapter's empty row; otherwise each
        // owned pack is marked purchased before it is added.
        if (paidDtoList.isNullOrEmpty()) {
            //显示空的视图
            val downloadItem = DownloadItem()
            mOfflinePckList.addAll(listOf(downloadItem))
        } else {
            paidDtoList.forEach { item ->
                item.isPurchased = true
            }
            mOfflinePckList.addAll(mResult.paidDtos!!)
        }
        mResult.onSaleDtos?.let {
            if (it.isNotEmpty()) {
                //在售离线包
                val systemLang = Locale.getDefault().language
                printPageLog(mCurProduct?.productName ?: "", "systemLang = $systemLang", TAG, "离线下载页")
                // Packs marked purchased go first. Java's list sort is stable, so the language
                // sort below keeps that order among packs it treats as equal.
                if (it.size > 1) {
                    it.sortByDescending {
                        it.isPurchased
                    }
                }
                // Packs whose brief contains the system language code move ahead of the rest. For
                // system language "en", "en-ja" comes before "zh-ja".
                it.sortWith { item, item1 ->
                    processOfflinePkgsSort(systemLang, item, item1)
                }
                if (!canFreeDownload) {
                    //不免费
                    mOfflinePckList.add(
                        DownloadItem(
                            getString(CommR.string.mine_other_language)
                        )
                    )
                }
                mOfflinePckList.addAll(it)
            }
        }
        // Status is applied after setList, so rows built from the new data get the free or paid
        // flag too.
        mAdapter.setList(mOfflinePckList)
        updateDownloadStatus()
        //更新本地的离线包能力
        updateLocalOfflineEligibility(mResult)
    }

    /**
     * The in-memory config from dealOfflineConfig wins whenever it has entries. Otherwise the
     * codes saved on an earlier visit decide, and a null product is never free.
     */
    private fun canFreeDownload(): Boolean = if (freeDownloadOfflineProduct.isNotEmpty()) {
        freeDownloadOfflineProduct.contains(mCurProduct)
    } else {
        mCurProduct?.let { MineManager.getCanFreeDownloadList().contains(it.code) } == true
    }

    /**
     * Passes the free or paid decision to the adapter and hides the Fish account bar for free
     * products, since nothing is paid there.
     */
    private fun updateDownloadStatus() {
        if (mCurProduct != null) {
            val canFreeDownload = canFreeDownload()
            printPageLog(
                mCurProduct?.productName ?: "",
                "canFreeDownload = $canFreeDownload, freeDownloadOfflineProduct = $freeDownloadOfflineProduct,local = ${MineManager.getCanFreeDownloadList()} mCurProduct = $mCurProduct",
                TAG,
                "离线下载页"
            )
            mAdapter.updateDownloadStatusByOfflineConfig(canFreeDownload)
            //我的账户栏
            if (canFreeDownload) {
                mBinding.vAccountRemain.visibility = View.GONE
            } else {
                mBinding.vAccountRemain.visibility = View.VISIBLE
            }
        } else {
            logE("mCurProduct is null!")
        }
    }

    /**
     * 说明 被动的保存当前账号的拥有的离线包能力
     */
    private fun updateLocalOfflineEligibility(result: PackageGoodsBean) {
        // Stores two caches from each successful list result: the owned pack briefs, keyed by
        // product code, and the whole result, kept per user and product.
        var result1 = result
        var mOfflineEligibility =
            MineManager.getOfflineEligibility()
        logV("本地缓存的所有离线包能力 $mOfflineEligibility")
        if (mOfflineEligibility == null) mOfflineEligibility = OfflineEligibility()
        val result1NewCategories = mutableListOf<String>()
        result1.paidDtos?.let {
            it.forEach { item ->
                result1NewCategories.add(item.brief)
            }
        }
        // With no product the briefs are filed under code "001", and the entry for that code is
        // replaced each time, not merged.
        val currentProduct = mCurProduct?.code ?: "001"
        mOfflineEligibility.allData[currentProduct] = result1NewCategories
        MineManager.saveOfflineBuyList(mOfflineEligibility)
        var mCacheOfflinePkgs =
            MineManager.getCacheOfflinePkgs()
        logV("本地缓存的所有已经购买的离线包 $mCacheOfflinePkgs")
        var purchasedOfflinePkg: PurchasedOfflinePkg? =
            mCacheOfflinePkgs.data.find { it ->
                it.userId == LoginServiceImplWrap.getUserInfo()?.id &&
                        it.tmkProductType == mCurProduct
            }
        // A signed-out user is stored with id -1.
        if (purchasedOfflinePkg == null) {
            purchasedOfflinePkg = PurchasedOfflinePkg(
                LoginServiceImplWrap.getUserInfo()?.id ?: -1L,
                mCurProduct!!,
                result1
            )
        }
        val findData: PurchasedOfflinePkg = purchasedOfflinePkg
        findData.goodsBean = result1
        // Removing every entry with the same user and product before adding keeps at most one
        // entry per pair. When the entry came from the cache, this takes it out and puts it back
        // at the end with the new result.
        mCacheOfflinePkgs.data.removeIf {
            findData.tmkProductType == it.tmkProductType &&
                    findData.userId == it.userId
        }
        mCacheOfflinePkgs.data.add(findData)
        MineManager.saveCacheOfflinePkgs(mCacheOfflinePkgs)
    }

    /**
     * 处理购买结果
     */
    fun processBuyResult(result: FishBuyResultBean) {
        // After a purchase the coupon choice is cleared and the bought pack is found by matching
        // the brief of the first goods in the result. The success page is opened for the result,
        // the order popup is closed after 500 ms, and after another 500 ms wait the list is
        // requested again so the pack shows as owned.
        mChooseCoupon = null
        val buyedItem = mOfflinePckList.first {
            it.brief == result.pkgGoodsInfo.first().brief
        }
        val intent = Intent(this@MineOfflinePkgActivity, MineBugSuccessActivity::class.java)
        intent.putExtra("FishBuyResult", buyedItem)
        intent.putExtra("FROM_PAGE", getFromPageName())
        startForResult.launch(intent)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            if (mPopOrder != null) {
                mPopOrder!!.dismiss()
            }
        }
        // The IO context only covers the delay, because initRequestData starts its own coroutine
        // on lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            initRequestData()
        }

    }

    /**
     * 优惠券列表
     */
    fun processCouponList(result: CouponListBean) {
        logD("查询到优惠券列表 $result")
        // mCouponList is cleared and filled in place, because the coupon popup's adapter is built
        // over this same list object.
        mCouponList.clear()
        mCouponList.addAll(result)
        mCouponAdapter = CouponOrderAdapter(mCouponList)
        mCouponAdapter!!.notifyDataSetChanged()
        // Picks the coupon to preselect. A SELECTED_COUPON_ID from the intent selects the matching
        // coupon, or none if it is not in the result. Without that id, the first coupon is
        // selected.
        if (result.isNotEmpty()) {
            val defaultValue: CouponItem?
            if (mSelectedCouponId != -1L) {
                // 查找匹配 selectedCouponId 的默认项
                defaultValue = result.firstOrNull {
                    it.id == mSelectedCouponId
                }
            } else {
                // 取默认第一项
                defaultValue = result[0]
            }
            mChooseCoupon = defaultValue
        } else {
            mChooseCoupon = null
        }
    }

    /**
     * Runs after each wallet request, which onResume sends. On success the balance is shown,
     * cached and used to reopen the order popup left for recharging. On failure the pending reopen
     * is dropped.
     */
    fun processWalletInfo(stateData: StateData<WalletInfo>) {
        if (stateData.status == StateData.DataStatus.SUCCESS) {
            stateData.data?.let {
                mBinding.tvMyFish.text = it.balance.toInt().toString()
                myFish = it.balance.toInt()
                MineManager.saveBalance(it.balance)
                payingDownloadItem?.let {
                    showOrderPop(it)
                    payingDownloadItem = null
                }

            }
        } else {
            payingDownloadItem = null
        }
    }

    /**
     * Result of the purchase-success page. RESULT_OK scrolls the list to the top.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showDebugToast("点击了下载，自动定位到最新的一个")
                lifecycleScope.launch(Dispatchers.Main) {
                    mBinding.vRecycleView.scrollToPosition(0)
                }
            }
        }

    /**
     * Returns -1, 1 or 0 depending on whether only the first pack, only the second, or both or
     * neither contain systemLang. A brief without a dash makes the split throw; the error is
     * logged and the result stays -1.
     */
    private fun processOfflinePkgsSort(
        systemLang: String,
        item1: DownloadItem,
        item2: DownloadItem
    ): Int {
        var result = -1
        try {
            val item1Brief1 = item1.brief.split("-")[0]
            val item1Brief2 = item1.brief.split("-")[1]
            val item2Brief1 = item2.brief.split("-")[0]
            val item2Brief2 = item2.brief.split("-")[1]
            if ((item1Brief1 == systemLang || item1Brief2 == systemLang) &&
                (item2Brief1 != systemLang && item2Brief2 != systemLang)
            ) {
                // 将包含 systemLang 的项目排在前面
                return -1
            } else if ((item2Brief1 == systemLang || item2Brief2 == systemLang) &&
                (item1Brief1 != systemLang && item1Brief2 != systemLang)
            ) {
                // item2 包含 systemLang，而 item1 不包含
                result = 1
            } else {
                result = 0
            }
        } catch (e: Exception) {
            printPageLog(mCurProduct?.productName ?: "", "systemLang error", TAG, "离线下载页")
        }
        return result
    }

    /**
     * 重新计算应付金额
     */
    private fun reCountPay() {
        // Returns without doing anything until an order popup has set a pack. After that it
        // refreshes the coupon badge, the amount due and the continue button.
        val choosePck = mChoosePckProduct ?: return
        //优惠券相关赋值
        val bind = mOrderViewBinding
        //右上角优惠数量展示
        if (mChooseCoupon == null && mCouponList.isEmpty()) {
            bind.tvCouponCanUse.text = getString(CommR.string.mine_not_available_for_now)
            bind.tvCouponCanUse.setTextColor(getColor(CommR.color.comm_text_grey))
        } else if (mChooseCoupon == null) {
            val numText =
                getString(CommR.string.mine_coupon_available_num).replace("XXX", mCouponList.size.toString())
            bind.tvCouponCanUse.text = numText
            bind.tvCouponCanUse.setTextColor(Color.parseColor("#FF4040"))
        } else {
            bind.tvCouponCanUse.text = "-${mChooseCoupon!!.couponPoints} Fish"
            bind.tvCouponCanUse.setTextColor(Color.parseColor("#FF4040"))
        }

        //应付积分
        val actuallyPaidPoints1 =
            if (mChooseCoupon == null) {
                choosePck.points!!
            } else if (choosePck.points!! - mChooseCoupon!!.couponPoints < 0) {
                0
            } else {
                choosePck.points!! - mChooseCoupon!!.couponPoints!!
            }
        actuallyPaidPoints = actuallyPaidPoints1
        bind.tvAmountFish.text = "${choosePck.points?.toString() ?: "null"} Fish"
        bind.tvActuallyPaid.text = "${actuallyPaidPoints} Fish"
        // The button text chosen here later decides what the continue button does. If 70 Fish are
        // due and the balance is 50, the button shows the recharge text and the tip shows a
        // shortfall of 20.
        if (actuallyPaidPoints <= myFish) {
            bind.llUseFishCard.visibility = View.GONE
            bind.continueBtn.text = getString(CommR.string.common_confirm)
            bind.tvFishTip.gone()
        } else {
            // The Fish-card option is offered only when the balance is short and the login service
            // reports that recharging is available.
            bind.llUseFishCard.visibility =
                if (LoginServiceImplWrap.isFishRechargeAvailable()) View.VISIBLE else View.GONE
            bind.tvFishTip.visible()
            val fishTip = getString(CommR.string.mine_balance_not_enough_tip)
            bind.tvFishTip.text =
                fishTip.replace("XXX", (actuallyPaidPoints - myFish).toString())
            bind.continueBtn.text = getString(CommR.string.mine_go_to_charge)
        }
    }

    /**
     * 设置背景透明度
     */
    private fun setBackgroundAlpha(alpha: Float) {
        // Dims or restores the whole activity window. The order popup sets 0.5 when it opens and
        // its dismiss listener sets 1.0 again.
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    /**
     * 弹框事件设置
     */
    private fun setPopupOrderClick(bind: PopConfirmOrderBinding, item: DownloadItem) {
        bind.vCloseIv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            //关闭
            mPopOrder?.dismiss()
        }
        // The coupon popup opens only when coupons exist.
        bind.llCoupon.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            //选择优惠券
            if (mCouponList.size > 0) {
                showCouponPopup()
            }
        }
        bind.llUseFishCard.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            //使用鱼卡
            SensorsUtil.trackEvent(
                "BuyOfflinePackageRechargeBtn", hashMapOf(
                    "RechargeMethod" to "已有Fish卡"
                )
            )
            val intent = Intent(this@MineOfflinePkgActivity, MineExchangeFishActivity::class.java)
            intent.putExtra("from_activity", "MineOfflinePkgActivity")
            startActivity(intent)
        }
        // The action depends on the button text that reCountPay set. The recharge text leaves the
        // popup and keeps the item so it can be reopened; the confirm text places the order. Any
        // other text does nothing.
        bind.continueBtn.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            val text = (it as CommonButton).text
            if (text == getString(CommR.string.mine_go_to_charge)) {
                //去充值
                SensorsUtil.trackEvent(
                    "BuyOfflinePackageRechargeBtn", hashMapOf(
                        "RechargeMethod" to "去充值"
                    )
                )
                mPopOrder?.dismiss()
                payingDownloadItem = item
                val intent = Intent(this@MineOfflinePkgActivity, MineChargeActivity::class.java)
                intent.putExtra("from_activity", "MineOfflinePkgActivity")
                startActivity(intent)
            } else if (text == getString(CommR.string.common_confirm)) {
                //开始购买
                val lan1 = mChoosePckProduct!!.brief.split("-")[0]
                val lan2 = mChoosePckProduct!!.brief.split("-")[1]
                val languagePair = "${InternationalUtil.getSensorsShowTextByLanCode(lan1)}-${InternationalUtil.getSensorsShowTextByLanCode(lan2)}离线包"
                SensorsUtil.trackEvent(
                    "BuyOfflinePackageClickOnTheConfirmPurchaseBtn", hashMapOf(
                        "PurchaseLanguagePairs" to languagePair,
                        "ProductModel" to mCurProduct?.productName.toString()
                    )
                )
                // An empty coupon id means no coupon is used.
                val couponId = if (mChooseCoupon == null) "" else mChooseCoupon!!.id.toString()
                mViewModel.reqOrderByFish(mChoosePckProduct!!.id, couponId)
            }
        }
        // Runs once so the button text and totals are right before any tap.
        reCountPay()

    }

    /**
     * 取消下载确认弹窗
     */
    private fun showCancelDialog(item: DownloadItem) {
        // Both buttons and the hidden close icon only dismiss; no download is cancelled from this
        // dialog.
        val vTitle = getString(CommR.string.common_alert_tip)
        val vContent = getString(CommR.string.mine_not_downloaded_success_tip)
        val vConfirm = getString(CommR.string.common_wait)
        val vCancel = getString(CommR.string.mine_cancel_download)
        val mDialog =
            Dialog(
                this@MineOfflinePkgActivity, CommR.style.comm_transparent_dialog
            )
        val bind = CommDialogConfirmCancelBinding.inflate(mDialog.layoutInflater)
        bind.vTitleTv.text = vTitle
        //空文案隐藏
        if (vTitle.isEmpty()) bind.vTitleTv.gone()
        bind.vContentTv.text = vContent
        bind.vCancelTv.text = vCancel
        bind.vCloseIv.visibility = View.GONE
        bind.vConfirmTv.text = vConfirm
        bind.vConfirmTv.setOnClickListener {
            mDialog.dismiss()
        }
        bind.vCancelTv.setOnClickListener {
            mDialog.dismiss()
        }
        bind.vCloseIv.setOnClickListener {
            mDialog.dismiss()
        }
        mDialog.setContentView(bind.root)
        mDialog.show()
    }

    /**
     * 显示 优惠券的弹出框
     */
    private fun showCouponPopup() {
        // A new dialog is made each time, with its peek height set to 600 dp converted to pixels.
        // The listeners are attached after show, once the layout views can be found.
        mCouponDialog = FixedBottomSheetDialog(
            this@MineOfflinePkgActivity,
            CommR.style.BottomSheetDialog
        )
        mCouponDialog.setContentView(R.layout.pop_coupon)
        val bottomSheet = mCouponDialog.behavior
        bottomSheet.peekHeight = com.blankj.utilcode.util.SizeUtils.dp2px(600f)
        mCouponDialog.setOwnerActivity(this@MineOfflinePkgActivity)
        mCouponDialog.show()
        initCouponListener(mCouponDialog)
    }

    /**
     * Hides the list and shows the connect prompt with a picture for the product. The W4 family
     * and unknown products share the same generic picture, and unknown products get a generic
     * name.
     */
    @SuppressLint("SetTextI18n")
    private fun showNeverConnectedProductView(
        binding: ActivityMineOfflinePkgBinding,
        product: TmkProductType?
    ) {
        binding.vRecycleView.visibility = View.GONE
        binding.clEmpty.visibility = View.VISIBLE
        when (product) {
            TmkProductType.WT2 -> {
                fillContent(
                    binding,
                    this@MineOfflinePkgActivity,
                    R.mipmap.offline_img_wt2plus_big,
                    product.getSpannableString()
                )
            }

            TmkProductType.ZERO -> {
                fillContent(
                    binding,
                    this@MineOfflinePkgActivity,
                    R.mipmap.offline_img_zero_android,
                    product.getSpannableString()
                )
            }

            TmkProductType.M2, TmkProductType.M2P -> {
                fillContent(
                    binding,
                    this@MineOfflinePkgActivity,
                    R.mipmap.offline_img_m2_big,
                    product.getSpannableString()
                )
            }

            TmkProductType.W3 -> {
                fillContent(
                    binding,
                    this@MineOfflinePkgActivity,
                    R.mipmap.offline_img_w3_big,
                    product.getSpannableString()
                )
            }

            TmkProductType.M3 -> {
                fillContent(
                    binding,
                    this@MineOfflinePkgActivity,
                    R.mipmap.offline_img_m3_big,
                    product.getSpannableString()
                )
            }

            TmkProductType.W4, TmkProductType.W4Pro, TmkProductType.W4Plus, TmkProductType.IxleFen -> {
                fillContent(
                    binding,
                    this@MineOfflinePkgActivity,
                    R.mipmap.newuser_img_unpty,
                    product.getSpannableString()
                )
            }

            else -> {
                fillContent(
                    binding,
                    this@MineOfflinePkgActivity,
                    R.mipmap.newuser_img_unpty,
                    SpannedString(getString(CommR.string.mine_tmk_product))
                )
            }
        }
    }

    /**
     * The XXX in the never-connected text is replaced with the product's plain text name, so any
     * styling in the Spanned is dropped. The connect button only finishes this screen, returning
     * to the one before it.
     */
    private fun fillContent(
        binding: ActivityMineOfflinePkgBinding,
        activity: MineOfflinePkgActivity,
        @DrawableRes i: Int,
        product: Spanned
    ) {
        binding.ivEmpty.setImageResource(i)
        binding.tvEmptyContent.text =
            activity.getText(CommR.string.mine_offline_pkg_never_connected).toString()
                .replace("XXX", product.toString())
        binding.btnConnect.setOnClickListener {
            SensorsUtil.trackEvent("BuyOfflinePackageGoToConnectionBtn")
            activity.lifecycleScope.launch {
                activity.finish()
            }
        }
    }

    /**
     * 弹出订单处理界面
     */
    private fun showOrderPop(item: DownloadItem) {
        // The chosen pack and a new binding are set before anything else, because reCountPay and
        // the click handlers read both. Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT,
        // so the popup spans the screen at the bottom.
        mChoosePckProduct = item
        mOrderViewBinding = PopConfirmOrderBinding.inflate(layoutInflater)
        mPopOrder = PopupWindow(mOrderViewBinding.root, -1, -2)
        //设置其他地方获取焦点不消失
        mPopOrder!!.isFocusable = true
        mPopOrder!!.isOutsideTouchable = false
        mPopOrder!!.animationStyle = CommR.style.popwindow_bottom_anim_style
        mPopOrder!!.setOnDismissListener {
            setBackgroundAlpha(1.0f)
        }
        mPopOrder!!.showAtLocation(mBinding.root, Gravity.BOTTOM, 0, 0)
        //图片
        val img = when (mCurProduct!!) {
            TmkProductType.WT2 -> {
                R.mipmap.order_img_wt2plus
            }

            TmkProductType.ZERO -> {
                R.mipmap.order_img_zero_android
            }

            TmkProductType.M2, TmkProductType.M2P -> {
                R.mipmap.order_img_m2
            }

            TmkProductType.W3 -> {
                R.mipmap.order_img_w3
            }

            TmkProductType.M3 -> {
                R.mipmap.order_img_m3
            }

            TmkProductType.W4, TmkProductType.W4Pro, TmkProductType.W4Plus, TmkProductType.IxleFen -> {
                R.mipmap.order_img_w4
            }

            else -> {
                0
            }
        }
        mOrderViewBinding.ivProduct.setImageResource(img)
        // The remaining-coupon tip appears only when both the user's own product and the page's
        // product are in the W4 family, coupons remain and a coupon is selected. Every X in the
        // text becomes the count.
        if ((HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro
                    || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4
                    || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus
                    || HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen)
            && (mCurProduct == TmkProductType.W4Pro || mCurProduct == TmkProductType.W4
            || mCurProduct == TmkProductType.W4Plus || mCurProduct == TmkProductType.IxleFen)
            && remainingCount > 0 && mChooseCoupon != null
        ) {
            mOrderViewBinding.tvCouponTips.visible()
            val couponTip = getString(CommR.string.redeem_code_message)
            mOrderViewBinding.tvCouponTips.text =
                couponTip.replace("X", remainingCount.toString())
        }

        mPopOrder?.let { pop ->
            val tvProductDetail =
                pop.contentView.findViewById<TextView>(R.id.tvProductDetail)
            // A brief of "en-ja" shows as the adapter's names for both codes with the codes in
            // upper case, such as "<name>(EN)-<name>(JA)".
            val text1 = this@MineOfflinePkgActivity.mChoosePckProduct!!.brief.split(
                "-"
            )[0]
            val text2 = this@MineOfflinePkgActivity.mChoosePckProduct!!.brief.split(
                "-"
            )[1]
            val translate1 = mAdapter.getShowTextByLanCode(text1)
            val translate2 = mAdapter.getShowTextByLanCode(text2)
            tvProductDetail.text =
                "$translate1(${text1.uppercase(Locale.ROOT)})-$translate2(${
                    text2.uppercase(
                        Locale.ROOT
                    )
                })"

            val tvProductName = pop.contentView.findViewById<TextView>(R.id.tvProductName)
            val text = "${mCurProduct?.getProductNameString()}" +
                    BaseApp.context().getString(CommR.string.mine_offline_translate_resources)
            // Greys out the "(W3)" and "(WT2 Edge)" suffixes of the product name, if present, by
            // wrapping them in HTML font tags before parsing.
            tvProductName.text = Html.fromHtml(
                text.replace("(W3)", "<font color=\"#BFBFBF\">(W3)</font>")
                    .replace(
                        "(WT2 Edge)",
                        "<font color=\"#BFBFBF\">(WT2 Edge)</font>"
                    ), 0
            )
        }


        // The window is dimmed after the popup is shown, and the dismiss listener set above
        // restores it.
        setBackgroundAlpha(0.5f)
        setPopupOrderClick(mOrderViewBinding, item)
    }

    /**
     * W4 系列优惠券权益提示弹窗
     */
    private fun showW4CouponDialog(result: CountCouponBean) {
        // Only for connected W4-family products. The remaining count is stored for the order
        // popup's tip even when the dialog itself is not shown.
        if (isNeverConnected()) return

        if (mCurProduct != W4Pro && mCurProduct != W4 && mCurProduct != W4Plus && mCurProduct != IxleFen) {
            return
        }
        remainingCount = result.remaining

        val allRemoteDevices = HomeServiceImplWrap.getAllRemoteDevices()
        val containsW4 = allRemoteDevices.contains(mCurProduct!!.productName)

        // The dialog is shown at most once per product: it needs remaining coupons, a remote
        // device whose name matches the product, and no saved flag. The flag is saved right after
        // showing.
        val haveShow = MineManager.getShowW4ProCouponDialog(mCurProduct!!)

        printPageLog(
            mCurProduct?.productName ?: "",
            "展示W4优惠券弹窗，用户所有设备 = $allRemoteDevices，是否包含w4 pro = $containsW4",
            TAG,
            "离线下载页"
        )

        if (result.remaining != 0 && containsW4 && !haveShow) {
            val context: Context = this@MineOfflinePkgActivity
            var dataText =
                if (mCurProduct == W4Pro || mCurProduct == W4Plus || mCurProduct == IxleFen) {
                    getString(CommR.string.profile_bonus_xxx_coupons_tip)
                } else {
                    getString(CommR.string.profile_w4_lite_bonus_xxx_coupons_tip)
                }
            var title = getString(CommR.string.profile_offline_package_equity)
            dataText = dataText.replace("X", result.remaining.toString())
            val sureBtn = getString(CommR.string.common_confirm)
            var color1 = "#262626"
            // The colour is parsed to an Int, turned into a decimal string, and read back with
            // toInt for setTextColor.
            color1 = Color.parseColor(color1).toString()
            val mDialog = Dialog(context, CommR.style.comm_transparent_dialog)
            val bind = CommDialogTipsBinding.inflate(mDialog.layoutInflater)
            bind.vContentTv.text = dataText
            bind.vContentTv.gravity = Gravity.CENTER
            bind.vContentTv.setTextColor(color1.toInt())
            bind.vSureBtn.text = sureBtn
            bind.vTitleTv.text = title
            bind.vSureBtn.setOnClickListener {
                mDialog.dismiss()
            }
            if (title.isNotEmpty()) {
                bind.vTitleTv.visibility = View.VISIBLE
            } else {
                bind.vTitleTv.visibility = View.GONE
            }
            mDialog.setContentView(bind.root)
            mDialog.show()
            MineManager.saveShowW4ProCouponDialog(mCurProduct!!)
        }
    }

    /**
     * 上报埋点数据
     */
    private fun uploadEnterPageSensorsData() {
        // Sends the entry page and whether the device was ever connected, both resolved when
        // initView runs.
        val entryPage: String = getFromPageName()
        SensorsUtil.trackEvent(
            "BuyOfflinePackageGoToOfflinePackagePurchasePage", hashMapOf(
                "Entrance" to entryPage,
                "WhetherTheDeviceHasBeenConnected" to !isNeverConnected()
            )
        )
    }

    /**
     * 是否正在跳转登录页
     */
    private var loginRedirecting = false

    /**
     * A logged-in, non-guest user continues normally. Anyone else is sent to the welcome page and
     * loginRedirecting is set, so onResume can decide what happens on return.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (LoginServiceImplWrap.isLogin() && !LoginServiceImplWrap.isGuestLogin()) return

        loginRedirecting = true
        TheRouter.build("/module_login/Welcome")
            .withBoolean("isFromInner", true)
            .navigation()
    }

    /**
     * Both registrations outlive the activity's lifecycle (the singleton listener and
     * observeForever), so they are removed here to stop callbacks into a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        DownloadManager.removeListener(myDownloadListener)
        mViewModel.offlinePkgs.removeObserver(offlinePkgsObserver)
    }

    override fun onResume() {
        super.onResume()
        // Back from the login flow: a real login recreates the screen so setup runs with the user,
        // and anything else closes it. No wallet request is sent on this pass.
        if (loginRedirecting) {
            if (LoginServiceImplWrap.isLogin() && !LoginServiceImplWrap.isGuestLogin()) {
                loginRedirecting = false
                recreate()
            } else finish()
            return
        }
        // Refreshing the wallet on each resume also picks up a recharge done on MineChargeActivity
        // and reopens a pending order.
        mViewModel.reqWalletInfo()
    }

    override fun initListener() {
        super.initListener()
        // Added at setup and removed in onDestroy.
        DownloadManager.addListener(myDownloadListener)
        // Entry from the coupon list keeps the product fixed, so no picker is attached.
        if (!isFromCouponList) {
            mBinding.llChooseProduct.clickDelay {
                // Request code 1 brings the chosen product name back through onActivityResult.
                TheRouter.build("/module_home/ChooseProduct")
                    .withString("product", mCurProduct!!.productName)
                    .withString("fromPage", "MineOfflinePkgActivity")
                    .navigation(this@MineOfflinePkgActivity, 1)
            }

        }
    }

    override fun initObserve() {
        // observeForever is paired with removeObserver in onDestroy; the other observers are bound
        // to the lifecycle through observeLiveData.
        mViewModel.offlinePkgs.observeForever(offlinePkgsObserver)
        observeLiveData(mViewModel.couponList) {
            processCouponList(it)
        }
        observeLiveData(mViewModel.fishBuyResultBean) {
            processBuyResult(it)
        }
        observeLiveData(mViewModel.liveWalletInfo) {
            processWalletInfo(it)
        }
        observeLiveData(mViewModel.offlineConfigLiveData) {
            dealOfflineConfig(it)
        }
    }

    /**
     * Called for retry, after a purchase and when the network comes back. The result comes back
     * through offlinePkgsObserver.
     */
    override fun initRequestData() {
        lifecycleScope.launch {
            mViewModel.reqOfflinePkgsList(mCurProduct!!.code, this@MineOfflinePkgActivity)
        }
    }

    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        if (isConnected) {
            initRequestData()
        }
    }

    /**
     * Any OK result whose "product" extra names a known product switches the page to it. An
     * unknown name is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            val product = data.getStringExtra("product")
            product?.let {
                val firstOrNull =
                    TmkProductType.values().firstOrNull { it.productName == product }
                firstOrNull?.let {
                    mCurProduct = it
                    onProductChoose()
                }
            }

        }
    }
}
