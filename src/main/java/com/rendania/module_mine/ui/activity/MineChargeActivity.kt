/*
 * Runs a coin top-up screen: it loads goods from the backend, lets the user pick one, takes
 * payment through Google Play Billing or WeChat, then asks the backend to verify the receipt and
 * refresh the balance. Results come back through LiveData observers wired in initObserve. A
 * successful goods load triggers a Google product query, and queryListener sorts those products so
 * updateGoodsByGoogle can attach them to backend goods and then re-verify unacknowledged
 * purchases. A WeChat payment caches its pending order before WeChat opens, and that order is
 * re-verified on the next goods load until a receipt succeeds. mGoodsList, mChooseIndex and
 * mGooglePurchase are shared by all of these callbacks.
 */
package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.rendania.module_mine.constant.PayMethod
import com.rendania.module_mine.databinding.ActivityMineChargeBinding
import com.rendania.module_mine.tools.BillingClientUtil
import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.ui.adapter.ChargeAdapter
import com.rendania.module_mine.ui.bean.GoodsItem
import com.rendania.module_mine.ui.bean.GoodsListBean
import com.rendania.module_mine.ui.bean.GoogleReceiptResult
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.bean.WeChatCacheOrder
import com.rendania.module_mine.ui.bean.WechatPreOrder
import com.rendania.module_mine.ui.bean.WechatReceiptResult
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.module_mine.ui.vm.PayViewModel
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.CommDialogPayMethodBinding
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.helper.WeChatHelper
import com.rendania.upup.comm.net.helper.NetChecker
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.AppInstallChecker
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MineChargeActivity : Hilt_MineChargeActivity<ActivityMineChargeBinding,MineViewModel>() {

    /**
     * Backend view model; it issues the goods, wallet, WeChat pre-order and receipt requests whose
     * LiveData initObserve routes to the process methods.
     */
    override val mViewModel:MineViewModel by viewModels()
    /**
     * Billing view model; it owns the connection, the product and purchase queries, the launch of
     * the billing flow and handlePurchase.
     */
    private val vmPay:PayViewModel by viewModels()
    private lateinit var mChargeAdapter: ChargeAdapter
    /**
     * Position of the selected card, set only by the adapter's select listener. It starts at 0, so
     * with no tap the first item is bought. Every purchase path indexes mGoodsList with it.
     */
    private var mChooseIndex = 0

    /**
     * Filled from the "from_activity" extra and read only to choose the entrance label for
     * analytics.
     */
    private var fromPage: String? = null //来着哪个页面

    /**
     * Starts as Google and is then set by initPayMethod and by confirming the method dialog;
     * startBilling branches on it.
     */
    var mPayMethod = PayMethod.Google
    /**
     * Holds the latest purchase from the billing callback or from the pending-purchase scan;
     * processGoogleReceiptResult passes it to handlePurchase after the backend accepts the
     * receipt.
     */
    var mGooglePurchase:Purchase? = null
    /**
     * Assigned only in processWechatPreOrder. The WeChat success callback reads its prepayid, so
     * the pre-order response must arrive before WeChat reports back.
     */
    lateinit var wechatPreOrder: WechatPreOrder
    /**
     * Google products from the last query, kept sorted by ascending price.
     */
    var mGoogleGoodsList = mutableListOf<ProductDetails>()

    /**
     * The same list instance is handed to ChargeAdapter, so it is always refilled in place and
     * followed by notifyDataSetChanged rather than being replaced.
     */
    private var mGoodsList = mutableListOf<GoodsItem>()

    override fun ActivityMineChargeBinding.initView() {
        // 获列表页面来源于哪里
        fromPage = intent.getStringExtra("from_activity")
        mTitleTv?.text = getString(R.string.mine_charge)
        mRightIv?.visible()
        // Must run before initPayMethod, because changePayMethod calls into the lateinit
        // mChargeAdapter.
        initRecycleView()
        // 获取我的余额
        tvMyFish.text = MineManager.getBalance().toInt().toString()
        // 初始化支付方式
        initPayMethod()
        // 初始化google支付
        initGooglePay()

        // Stays disabled until processGoodsList receives goods whose first price is not negative.
        vContinueBtn.isEnabled = false
        llUseFishCard.visibility = if (!LoginServiceImplWrap.isFishRechargeAvailable()) {
            android.view.View.GONE
        } else {
            android.view.View.VISIBLE
        }

        // 上传 充值进入页
        uploadEnterPageSensorsData()
    }

    /**
     * Passes the method to the adapter and swaps the icon and label of the method row; the when
     * covers both PayMethod values.
     */
    fun changePayMethod(way: PayMethod){
        mChargeAdapter.setPayMethod(way)
        when(way){
            PayMethod.Wechat -> {
                mBinding.vChargeIcon.setImageResource(R.mipmap.charge_icon_wechat)
                mBinding.vChargeText.setText(R.string.mine_wechat_pay)
            }
            PayMethod.Google -> {
                mBinding.vChargeIcon.setImageResource(R.mipmap.charge_icon_google)
                mBinding.vChargeText.setText(R.string.mine_order_google)
            }
        }
    }

    /**
     * 处理未完成的订单
     * */
    private fun dealPurchasedOrder() {
        // Asks billing for the purchases it already knows about, and re-sends to the backend each
        // one that is not yet acknowledged. It runs from updateGoodsByGoogle, so googleGoodsItem
        // is already filled when items are matched.
        lifecycleScope.launch{
            val result = vmPay.queryPurchases()
            // 0 is BillingResponseCode.OK; any other code skips the scan.
            if(result.billingResult.responseCode == 0){
                val purchasesList = result.purchasesList
                for (purchase in purchasesList ){
                    logD("查询最近的购买历史 $purchase")
                    if(!purchase.isAcknowledged){
                        try {
                            this@MineChargeActivity.mGooglePurchase = purchase
                            logE("有未完成的Google订单! 继续充值 $purchase")
                            // The productId is read from the purchase's raw JSON, and the goods
                            // item is found by its googleGoodsItem.productId rather than by
                            // mChooseIndex.
                            val obj = JSON.parseObject(purchase.originalJson)
                            val productId = obj.getString("productId")
                            var index = -1
                            for((i, it) in mGoodsList.withIndex()){
                                logD("检索productId $productId")
                                if (it.googleGoodsItem?.productId == productId) {
                                    index = i
                                    break
                                }
                            }
                            // A missing user id falls back to -1; the amount is the matched item's
                            // formatted Google price.
                            mViewModel.reqReceiptByGoogle(
                                LoginServiceImplWrap.getUserInfo()?.id?:-1L,
                                mGoodsList[index].id,
                                purchase.purchaseToken,
                                amountWithCurrency = "${mGoodsList[index].googleGoodsItem?.oneTimePurchaseOfferDetails?.formattedPrice}"
                            )
                        }catch (e:Exception){
                            // A failure while parsing or matching one purchase is only logged, and
                            // the loop goes on to the next purchase.
                            logE("Google支付历史查询异常！ $e")
                        }
                    }
                }
            }
        }
    }

    /**
     * 微信未完成充值的订单
     * */
    private fun dealWechatNotFinishOrder() {
        // A cached order exists only between processWechatPreOrder saving it and
        // processWechatReceiptResult clearing it, so its presence means the last payment was never
        // verified. Its stored fields are sent unchanged.
        lifecycleScope.launch {
            val order = MineManager.getWeChatOrder()
            if(null != order){
                logE("有交易未完成的微信订单！开始请求后台验证，充值余额 ${order.receipt}")
                mViewModel.reqReceiptByWechat(
                    order.userId,
                    order.goodsId,
                    order.receipt,
                    amountWithCurrency = order.amountWithCurrency
                )
            }
        }
    }

    /**
     * 初始化Google支付
     * */
    private fun initGooglePay() {
        // The update listener is registered before connecting, so results of launchBillingFlow
        // reach purchasesUpdatedListener.
        vmPay.initGooglePay(purchasesUpdatedListener)
        vmPay.startConnection()
    }

    /**
     * 选择支付方式
     * */
    private fun initPayMethod() {
        logD("上次支付方式：${MineManager.getPayMethod()}")
        // When both Google checks pass, Google is forced and the chooser row is hidden. Otherwise
        // the saved choice wins, then WeChat if installed, then Google. For example, with no saved
        // choice and neither app available, the result is WeChat.
        if (AppInstallChecker.checkGoogle() && AppInstallChecker.isGooglePlayInstall()) {
            // google可用的永远使用google支付
            mPayMethod = PayMethod.Google
            mBinding.llChooseChargeMethod.gone()
        } else {
            // 需要选择支付方式
            mBinding.llChooseChargeMethod.visible()
            // 上次支付方式
            val latestPayMethod = MineManager.getPayMethod()
            // 如果之前没选择过支付方式
            mPayMethod = if (latestPayMethod != null) {
                latestPayMethod
            } else {
                if (AppInstallChecker.checkWechat()) {
                    PayMethod.Wechat
                } else if (AppInstallChecker.checkGoogle()) {
                    PayMethod.Google
                } else {
                    PayMethod.Wechat
                }
            }
        }
        changePayMethod(mPayMethod)
    }

    private fun initRecycleView() {
        mChargeAdapter = ChargeAdapter(this, mGoodsList)
        mBinding.vRecycleView.adapter = mChargeAdapter
        // Three cards per row.
        mBinding.vRecycleView.layoutManager = GridLayoutManager(this, 3)
        mChargeAdapter.setOnItemSelectListener(object : ChargeAdapter.ICardItemClickListener {
            override fun onItemClickListener(position: Int, item: GoodsItem) {
                mChooseIndex = position
            }
        })
    }

    /**
     * Also used by the state layout's retry action.
     */
    override fun initRequestData() {
        mViewModel.reqListAllGoods()
    }

    override fun initListener() {
        with(mBinding){
            llChooseChargeMethod.setOnClickListener {
                // 选择支付方式弹窗，0：Google，1：微信
                val index = if (mPayMethod == PayMethod.Google) 0 else 1
                val dialog = Dialog(this@MineChargeActivity, R.style.comm_transparent_dialog)
                dialog.setCanceledOnTouchOutside(false)
                // The pending choice, applied only when confirm is tapped; closing the dialog
                // discards it.
                var newIndex = index
                val dialogBinding = CommDialogPayMethodBinding.inflate(dialog.layoutInflater)
                when (index) {
                    0 -> {
                        dialogBinding.radioGoogle.setImageResource(R.mipmap.uikit_control_radio2_sel)
                        dialogBinding.radioWechat.setImageResource(R.mipmap.uikit_control_chekbox)
                    }
                    1 -> {
                        dialogBinding.radioWechat.setImageResource(R.mipmap.uikit_control_radio2_sel)
                        dialogBinding.radioGoogle.setImageResource(R.mipmap.uikit_control_chekbox)
                    }
                }
                dialogBinding.vConfirmTv.setOnClickListener {
                    dialog.dismiss()
                    when (newIndex) {
                        0 -> mPayMethod = PayMethod.Google
                        1 -> mPayMethod = PayMethod.Wechat
                    }
                    changePayMethod(mPayMethod)
                    // Persisted so that initPayMethod restores it on the next visit whenever
                    // Google is not fully available.
                    MineManager.savePayMethod(mPayMethod)
                }
                dialogBinding.vCloseIv.setOnClickListener {
                    dialog.dismiss()
                }
                dialogBinding.llGooglePay.setOnClickListener {
                    newIndex = 0
                    dialogBinding.radioGoogle.setImageResource(R.mipmap.uikit_control_radio2_sel)
                    dialogBinding.radioWechat.setImageResource(R.mipmap.uikit_control_chekbox)
                }
                dialogBinding.llWechatPay.setOnClickListener {
                    newIndex = 1
                    dialogBinding.radioWechat.setImageResource(R.mipmap.uikit_control_radio2_sel)
                    dialogBinding.radioGoogle.setImageResource(R.mipmap.uikit_control_chekbox)
                }
                dialog.setContentView(dialogBinding.root)
                dialog.show()
            }
            vContinueBtn.setOnClickListener {
                startBilling()
            }
            llUseFishCard.setOnClickListener {
                val intent = Intent(this@MineChargeActivity, MineExchangeFishActivity::class.java)
                // Tags the exchange screen with this activity as its source.
                intent.putExtra("from_activity", "MineChargeActivity")
                startActivity(intent)
            }
            vStateLayout.statusLayout.setRetryDo {
                initRequestData()
            }
        }
        mRightIv?.setOnClickListener {
            showQuestionDialog()
        }
    }

    /**
     * 处理goodsList返回回来的数据
     * */
    fun processGoodsList(stateData: StateData<GoodsListBean>){
        when(stateData.status){
            StateData.DataStatus.SUCCESS -> {

                // If the data is null or empty the method returns early, so the content keeps the
                // hidden state set by LOADING and no Google query runs.
                val data = stateData.data
                if(null == data){
                    logE("商品数据为空，无法处理")
                    return
                }
                if(data.isEmpty()){
                    logE("商品列表为空，无法处理")
                    return
                }
                // Refills the shared list in place so the adapter sees the new goods.
                mGoodsList.clear()
                mGoodsList.addAll(data)
                mChargeAdapter.notifyDataSetChanged()
                if (!data.isNullOrEmpty()) {
                    // The button is enabled only when the first item's price is 0 or above.
                    if (data[0].price >= 0.0f) {
                        mBinding.vContinueBtn.isEnabled = true
                    }
                }
                mBinding.vStateLayout.statusLayout.setEmptyStatus(1001)
                mBinding.llContent.visible()
                logD("后台返回的商品列表：$mGoodsList")
                // 显示完后台之后，再查询google商品列表
                vmPay.queryProducts(queryListener)
                // 处理微信未完成的订单
                dealWechatNotFinishOrder()
            }
            StateData.DataStatus.LOADING -> {
                mBinding.llContent.gone()
            }
            StateData.DataStatus.ERROR -> {
                // On error the content is hidden, an error state is shown and NetChecker.doCheck
                // runs.
                mBinding.llContent.gone()
                mBinding.vStateLayout.statusLayout.setEmptyStatus(2)
                // 判断VPN
                NetChecker.doCheck()
            }
            else -> {

            }
        }
    }

    /**
     * 动态更新商品列表
     * */
    fun updateGoodsByGoogle() {
        // Links each backend item to a Google product whose productId equals the item's mark, with
        // both sides trimmed. A later duplicate id overwrites an earlier one. Items with no match
        // keep googleGoodsItem null, which startBilling treats as a product that could not be
        // fetched. The pending-purchase scan runs only after this matching.
        try {
            for (item1 in mGoodsList) { //后台返回的商品信息
                for (item2 in mGoogleGoodsList) {//google的商品信息
                    if (item1.mark.trim() == item2.productId.trim()) {
                        item1.googleGoodsItem = item2
                    }
                }
            }
            mChargeAdapter.notifyDataSetChanged()
            //处理未完成的订单
            dealPurchasedOrder()
        } catch (e: Exception) {
            showDebugToast("更新商品列表异常！ $e")
            logE("更新商品列表异常！ $e")
        }

    }

    /**
     * 处理钱包余额
     * */
    fun processWalletInfo(data: WalletInfo) {
        // The balance is truncated, not rounded, for display (12.9 shows as "12"), and the full
        // value is cached.
        mBinding.tvMyFish.text = data.balance.toInt().toString()
        MineManager.saveBalance(data.balance)
    }

    /**
     * Caches the order (user id, goods id, prepayid and a "CN￥" price string) before launching
     * WeChat, so dealWechatNotFinishOrder can re-verify it if the app stops before the result
     * arrives. The goods come from mChooseIndex at the moment the response lands.
     */
    fun processWechatPreOrder(order: WechatPreOrder){
        logD("后台返回的微信预付订单详情：$order")
        MineManager.getBalance()
        wechatPreOrder = order
        MineManager.saveWeChatOrder(WeChatCacheOrder(
            LoginServiceImplWrap.getUserInfo()?.id!!,
            mGoodsList[mChooseIndex].id,
            wechatPreOrder.prepayid,
            "CN￥${mGoodsList[mChooseIndex].price}"
        ))
        // 获取到预付订单，拉起微信支付
        WeChatHelper.getInstance().pay(order.prepayid , order.noncestr , order.timestamp , order.sign)
    }

    /**
     * After the backend accepts a Google receipt, the wallet is refreshed and the stored purchase
     * is passed to handlePurchase. The success toast appears 500 ms later, after handlePurchase
     * returns inside the coroutine.
     */
    fun processGoogleReceiptResult(result: GoogleReceiptResult){
        logD("谷歌支付详情：$result")
        logD("Google充值成功！金额：${result.points}")
        // 充值成功之后单独刷新我的余额
        mViewModel.reqWalletInfo("${LoginServiceImplWrap.getUserInfo()?.id}")
        lifecycleScope.launch {
            mGooglePurchase?.let {
                // google支付成功，确认一下结单
                vmPay.handlePurchase(it)
            }
            delay(500L)
            // 充值成功提示
            showToast(getString(R.string.mine_recharge_success))
        }
    }

    /**
     * Clearing the cached order stops dealWechatNotFinishOrder from sending this payment again.
     */
    fun processWechatReceiptResult(result: WechatReceiptResult){
        logD("微信充值详情：$result")
        logD("微信充值成功！金额：${result.points}")
        // 充值成功之后单独刷新我的余额
        mViewModel.reqWalletInfo("${LoginServiceImplWrap.getUserInfo()?.id}")
        lifecycleScope.launch {
            // 清除缓存的微信支付订单
            MineManager.saveWeChatOrder(null)
            delay(500L)
            // 充值成功提示
            showToast(getString(R.string.mine_recharge_success))
        }
    }


    /**
     * 问号点击事件
     * */
    private fun showQuestionDialog(){
        val titleText: CharSequence = getString(R.string.mine_recharge_question)
        val contentText = getString(R.string.mine_recharge_question_tip)
        val okText = getString(R.string.common_ok)
        val contentColor = Color.parseColor("#262626")
        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        val tipsBinding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
        tipsBinding.vContentTv.text = contentText
        tipsBinding.vContentTv.gravity = Gravity.LEFT
        tipsBinding.vContentTv.setTextColor(contentColor)
        tipsBinding.vSureBtn.text = okText
        tipsBinding.vTitleTv.text = titleText
        tipsBinding.vSureBtn.setOnClickListener {
            dialog.dismiss()
        }
        // The title row is shown only when the title string is not empty.
        if (titleText.isNotEmpty()) {
            tipsBinding.vTitleTv.visible()
        } else {
            tipsBinding.vTitleTv.gone()
        }
        dialog.setContentView(tipsBinding.root)
        dialog.show()
    }

    /**
     * Google 购买结果监听器
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        logE(billingResult.toString(), "购买结果")
        // 处理购买结果
        if(billingResult.responseCode  == 0 && list != null){
            // Each purchase is sent to the backend under the currently selected goods,
            // mChooseIndex, not under the purchase's own productId. mGooglePurchase is overwritten
            // on each pass, so with several purchases only the last one reaches handlePurchase.
            list.forEach { purchase ->
                logE("$purchase", "Google付款成功")
                mGooglePurchase = purchase
                if (mGoodsList.isEmpty()) {
                    logE("商品列表为空，无法请求后台进行充值！")
                    // This returns from the whole listener, so later purchases in the list are
                    // skipped as well.
                    return@PurchasesUpdatedListener
                }
                // Unlike the pending-purchase path, this call passes purchase.quantity and
                // requires a logged-in user.
                mViewModel.reqReceiptByGoogle(
                    LoginServiceImplWrap.getUserInfo()?.id!!,
                    mGoodsList[mChooseIndex].id,
                    purchase.purchaseToken,//receipt
                    purchase.quantity,
                    "${mGoodsList[mChooseIndex].googleGoodsItem?.oneTimePurchaseOfferDetails?.formattedPrice}"
                )
            }
        } else if (billingResult.responseCode == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            showToast(getString(R.string.mine_pay_cancel))
        } else {
            // Handle any other error codes.
            showToast(getString(R.string.mine_pay_failed))
        }
    }

    /**
     * Google 商品列表查询监听器
     */
    private val queryListener = ProductDetailsResponseListener { _, productDetailsList ->
        loge@ Unit
        // The work is moved to the main coroutine dispatcher, so the list changes and the adapter
        // refresh in updateGoodsByGoogle happen on the UI thread.
        logE("${productDetailsList}","谷歌Google的SKU列表")
        // Sorted by priceAmountMicros, for example 990000 (0.99) comes before 4990000 (4.99).
        lifecycleScope.launch(Dispatchers.Main) {
            mGoogleGoodsList.clear()
            mGoogleGoodsList.addAll(productDetailsList)
            // 升序排列
            mGoogleGoodsList.sortWith { o1, o2 ->
                o1.oneTimePurchaseOfferDetails?.priceAmountMicros!!
                    .compareTo(o2.oneTimePurchaseOfferDetails?.priceAmountMicros!!)
            }
            // 更新商品列表
            updateGoodsByGoogle()
        }
    }

    /**
     * 开始购买
     * */
    private fun startBilling() {
        // The analytics event fires before the network check, so taps that go no further are
        // tracked too.
        logE("开始购买，购买方式：$mPayMethod")
        SensorsUtil.trackEvent(
            "ThirdPartyTopUpClickTheTopUpBtn",
            hashMapOf(
                "ChooseFishCoins" to mGoodsList[mChooseIndex].points,
                "RechargeMethod" to if(mPayMethod == PayMethod.Google) "谷歌内购" else "微信支付"
            )
        )
        // Without a connection no payment path starts.
        if (!NetworkUtils.isConnected()) {
            showToast(getString(R.string.common_network_anomaly))
            return
        }
        if (mPayMethod == PayMethod.Google) {
            if(!AppInstallChecker.checkGoogle()){
                showToast(BaseApp.context().getString(R.string.mine_google_service_err))
                return
            }
            //创建支付请求
            val item = mGoodsList[mChooseIndex]
            // A null googleGoodsItem means updateGoodsByGoogle found no Google product with this
            // item's mark, so a tips dialog is shown instead of a billing flow.
            if (item.googleGoodsItem != null) {
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(item.googleGoodsItem!!)
                        .build()
                )
                // The flow holds only the selected product; its result arrives in
                // purchasesUpdatedListener.
                val params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                //发送支付请求
                vmPay.launchBillingFlow(this,params)
            } else {
                // 检测Google服务器是否可用
                if(!AppInstallChecker.checkGoogle()){
                    showToast(BaseApp.context().getString(R.string.mine_google_service_err))
                    logE("Google服务异常")
                    return
                }
                // 商品SKU未获取到，弹窗提示
                val desc = BaseApp.context().getString(R.string.mine_google_goods_failed_to_get)
                val okText = getString(R.string.common_ok)
                val contentColor = Color.parseColor("#262626")
                val dialog = Dialog(this, R.style.comm_transparent_dialog)
                val tipsBinding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
                tipsBinding.vContentTv.text = desc
                tipsBinding.vContentTv.gravity = Gravity.CENTER
                tipsBinding.vContentTv.setTextColor(contentColor)
                tipsBinding.vSureBtn.text = okText
                tipsBinding.vTitleTv.text = ""
                tipsBinding.vSureBtn.setOnClickListener {
                    dialog.dismiss()
                }
                tipsBinding.vTitleTv.gone()
                dialog.setContentView(tipsBinding.root)
                dialog.show()
                logE("Google的SKU没有获取到！可能是连接的VPN不对，不要连接香港的VPN，换用日本的美国的都可以")
            }
        } else if(mPayMethod == PayMethod.Wechat){
            // 微信支付
            if(!AppInstallChecker.checkWechat()){
                showToast(BaseApp.context().getString(R.string.mine_please_install_wechat))
                return
            }
            // 先请求后台，预支付订单
            mViewModel.reqOrderByWechat(
                LoginServiceImplWrap.getUserInfo()?.id!!,
                mGoodsList[mChooseIndex].id
            )
            // 监听微信支付结果回调
            WeChatHelper.getInstance().setRespListener { errorCode, _ ->
                if(errorCode == 0){
                    // 支付成功，向后台请求充值凭据
                    logE("微信支付成功！开始请求后台验证凭据")
                    // On code 0 the receipt is verified with the same user, goods, prepayid and
                    // price format that was cached, so an interrupted payment resends matching
                    // data. Code -2 shows the cancel toast, and any other code does nothing here.
                    mViewModel.reqReceiptByWechat(
                        LoginServiceImplWrap.getUserInfo()?.id!!,
                        mGoodsList[mChooseIndex].id,
                        wechatPreOrder.prepayid,
                        amountWithCurrency = "CN￥${mGoodsList[mChooseIndex].price}"
                    )
                }else if(errorCode == -2){
                    logD("微信用户取消支付！")
                    showToast(getString(R.string.mine_pay_cancel))
                }
            }
        }
    }

    /**
     * 上传充值进入页埋点
     * */
    private fun uploadEnterPageSensorsData(){
        // "MineFragment" and "MineOfflinePkgActivity" each have their own label; any other value,
        // including null, gets the third label.
        var way = ""
        if(fromPage == "MineFragment"){
            way = "我的页"
        }else if(fromPage == "MineOfflinePkgActivity"){
            way = "离线包购买弹窗"
        }else{
            way = "个人中心页"
        }
        SensorsUtil.trackEvent("ThirdPartyTopUpGoToTopUpPage",   hashMapOf("Entrance" to way))

    }

    /**
     * Each LiveData goes to one process method; these observers are the only way request results
     * reach this screen.
     */
    override fun initObserve() {
        observeLiveData(mViewModel.walletInfo){
            processWalletInfo(it)
        }
        observeLiveData(mViewModel.goodsListBean){
            processGoodsList(it)
        }
        observeLiveData(mViewModel.wechatPreOrder){
            processWechatPreOrder(it)
        }
        observeLiveData(mViewModel.googleReceiptResult){
            processGoogleReceiptResult(it)
        }
        observeLiveData(mViewModel.wechatReceiptResult){
            processWechatReceiptResult(it)
        }
    }

    // 清除Google支付监听
    override fun onDestroy() {
        BillingClientUtil.clearListener()
        super.onDestroy()
    }

}
