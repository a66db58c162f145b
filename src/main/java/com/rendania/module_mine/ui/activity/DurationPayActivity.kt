/*
 * Lets a user spend their Fish balance to buy listening duration, and shows the duration cards
 * they already hold. initRequestData asks DurationPayViewModel for duration info, price tiers,
 * current cards, coupons and the wallet balance, and each LiveData result is handled by the
 * matching deal or process method registered in initObserve. Tapping a price card stores the tier
 * in currentDurationGoodsItem, and the coupon sheet sets mChooseCoupon; both feed the
 * confirm-order popup, whose totals reCountPay works out again against myFish. The popup button
 * opens either the charge screen or reqDurationPayByFish with currentCouponId, and the pay result
 * closes the popup and shows a success dialog.
 */
package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.therouter.TheRouter
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ActivityDurationPayBinding
import com.rendania.module_mine.databinding.DurationPaySuccessDialogBinding
import com.rendania.module_mine.databinding.PopDurationConfirmOrderBinding
import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.ui.adapter.CouponOrderAdapter
import com.rendania.module_mine.ui.adapter.PriceCardAdapter
import com.rendania.module_mine.ui.bean.CardType
import com.rendania.module_mine.ui.bean.CouponItem
import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.module_mine.ui.bean.CurrentUsedDurationBean
import com.rendania.module_mine.ui.bean.DurationPaySuccessBean
import com.rendania.module_mine.ui.bean.PriceInfoBean
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.fragment.DurationInfoFragment
import com.rendania.module_mine.ui.vm.DurationPayViewModel
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setOnSingleClickListener
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.button.CommonButton
import com.rendania.upup.comm.dialog.FixedBottomSheetDialog
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.RichTextUtils
import com.rendania.upup.comm.utils.SensorsUtil

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList
import java.util.Date

import kotlin.math.abs

import kotlinx.coroutines.launch

@AndroidEntryPoint
class DurationPayActivity : Hilt_DurationPayActivity<ActivityDurationPayBinding, DurationPayViewModel>() {

    /**
     * Index of the last page selected in vpDurationInfo. onPageSelected keeps it current, and
     * onPageScrolled reads it to decide whether to cross-fade the backgrounds.
     */
    private var currentPosition: Int = 0

    override val mViewModel: DurationPayViewModel by viewModels()

    /**
     * Only set in showCouponPopup, so initCouponListener and its click handlers must run after
     * that assignment.
     */
    private lateinit var mCouponDialog: BottomSheetDialog
    private var mCouponList: MutableList<CouponItem> = mutableListOf()
    private var mChooseCoupon: CouponItem? = null // 当前选中优惠券,为空代表不使用优惠券
    /**
     * -1 means the user has not picked a coupon yet, so processCouponList defaults to the first
     * coupon. Long.MIN_VALUE means the user cleared the choice. Any other value is the id to
     * select again after a reload.
     */
    private var mSelectedCouponId: Long = -1
    private var mCouponAdapter: CouponOrderAdapter? = null
    private var mOrderViewBinding: PopDurationConfirmOrderBinding? = null
    private var payAlertWindow: PopupWindow? = null

    /**
     * Created lazily so the click listener can call back into this activity once it exists. The
     * first access is in initAdapter.
     */
    private val durationPriceAdapter: PriceCardAdapter by lazy {
        createDurationPriceAdapter(this)
    }

    /**
     * The tier currently chosen in the price list. The confirm popup, reCountPay and the pay
     * request all read it.
     */
    private var currentDurationGoodsItem: PriceInfoBean? = null
    /**
     * Coupon id sent with the pay request. An empty string means no coupon.
     */
    private var currentCouponId: String = ""
    /**
     * Wallet balance as a whole number of Fish. processWalletInfo sets it from the server, and
     * onResume sets it from the saved balance.
     */
    private var myFish: Int = 0

    /**
     * Kept as a field so each remaining-duration load can clear it and refill it in sorted order
     * before the pager adapter is rebuilt.
     */
    private val durationInfoList: MutableList<CurrentUsedDurationBean> = mutableListOf()

    /**
     * Footer under the price list. updatePayInfoTips fills its text once the remaining-duration
     * data arrives.
     */
    private val payInfoTips: View by lazy {
        createPayInfoTips(this)
    }

    /**
     * Sets up the view: offsets the title bar below the status bar, attaches the price list
     * adapter with its footer, and prepares the empty duration pager.
     */
    override fun ActivityDurationPayBinding.initView() {
        logD("Now Activity Page: ${this::class.java.simpleName}")
        setStatusBarOffset(mBinding.vTitleLayout)
        initAdapter()
        initViewPager()
    }

    private fun initAdapter() {
        mBinding.apply {
            rvDurationPriceList.adapter = durationPriceAdapter
            durationPriceAdapter.addFooterView(payInfoTips)
        }
    }

    /**
     * Fills the coupon sheet. It builds a new CouponOrderAdapter over the shared mCouponList,
     * marks the current choice, and wires the close and continue buttons. Both recompute the
     * totals in the open confirm popup.
     */
    private fun initCouponListener(dialog: BottomSheetDialog) {
        val close = dialog.findViewById<ImageView>(R.id.vCloseIv)
        val recycleView = dialog.findViewById<RecyclerView>(R.id.vRecycleView)
        val continueBtn = dialog.findViewById<CommonButton>(R.id.continueBtn)
        close?.setOnClickListener {
            mCouponDialog.dismiss()
        }

        mCouponAdapter = CouponOrderAdapter(mCouponList)
        recycleView?.apply {
            adapter = mCouponAdapter
            layoutManager = LinearLayoutManager(this@DurationPayActivity)
        }
        mCouponAdapter?.run {
            setSelect(mChooseCoupon)
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as CouponItem
                // 选中已选中的优惠券，设置未使用优惠券
                val selectedCoupon = if (mChooseCoupon?.id == item.id) null else item
                mChooseCoupon = selectedCoupon
                // Long.MIN_VALUE matches no coupon, so a reload keeps "no coupon" after a deselect.
                mSelectedCouponId = selectedCoupon?.id ?: Long.MIN_VALUE
                logD("current mChooseCoupon = $selectedCoupon")
                mCouponAdapter?.setSelect(mChooseCoupon)
                reCountPay()
            }
        }

        continueBtn?.setOnClickListener {
            mCouponDialog.dismiss()
            reCountPay()
        }
    }

    /**
     * Builds a fresh sheet on each call and assigns mCouponDialog before initCouponListener. The
     * listeners close whichever dialog that field holds.
     */
    private fun showCouponPopup() {
        mCouponDialog = FixedBottomSheetDialog(this, CommR.style.BottomSheetDialog)
        mCouponDialog.run {
            setContentView(R.layout.pop_coupon)
            // Sets the collapsed height to 600 dp so most of the list shows when the sheet opens.
            behavior.peekHeight = com.blankj.utilcode.util.SizeUtils.dp2px(600F)
            setOwnerActivity(this@DurationPayActivity)
            show()
        }

        initCouponListener(mCouponDialog)
    }

    /**
     * Changes the whole activity window's alpha. It dims the page to 0.5 while the pay popup is
     * open and sets it back to 1.0 when the popup is dismissed.
     */
    private fun setBackgroundAlpha(alpha: Float) {
        window.attributes.apply {
            this.alpha = alpha
            window.attributes = this
        }
    }

    /**
     * Inflates a new confirm-order popup each time, full width and content height at the bottom of
     * the screen. It keeps the binding in mOrderViewBinding so reCountPay and onResume can update
     * it later.
     */
    fun showPayDialog() {
        mOrderViewBinding = PopDurationConfirmOrderBinding.inflate(layoutInflater)
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants for width and height.
        payAlertWindow = PopupWindow(mOrderViewBinding?.root, -1, -2).apply {
            isFocusable = true
            isOutsideTouchable = false
            animationStyle = CommR.style.popwindow_bottom_anim_style
            this.setOnDismissListener {
                setBackgroundAlpha(1.0F)
            }
            showAtLocation(mBinding.root, Gravity.BOTTOM, 0, 0)
        }
        setBackgroundAlpha(0.5F)
        initPayDialogBinding(mOrderViewBinding)
    }

    /**
     * Fills the popup from the chosen tier, the coupon choice and myFish. It also binds the pay
     * button, the charge entry and the coupon row. When no tier is chosen, only the charge and
     * coupon rows get listeners.
     */
    private fun initPayDialogBinding(mOrderViewBinding: PopDurationConfirmOrderBinding?) {
        mOrderViewBinding?.run {
            vCloseIv.setOnClickListener {
                payAlertWindow?.dismiss()
            }

            val data = currentDurationGoodsItem
            if (data != null) {
                val duration = data.duration.toInt()

                updateTitleText(duration, tvProductName)
                tvAmountFish.text = "${data.price.toInt()} Fish"

                val fishTip = tvFishTip
                // The discount stays 0 unless a coupon is chosen, so the price shown without a
                // coupon is the full tier price.
                var discount = 0
                tvCouponCanUse.text = if (mCouponList.isEmpty()) {
                    tvCouponCanUse.setTextColor(Color.parseColor("#8C8C8C"))
                    getString(CommR.string.mine_not_available_for_now)
                } else {
                    tvCouponCanUse.setTextColor(Color.parseColor("#FF4040"))
                    if (mChooseCoupon != null) {
                        discount = mChooseCoupon!!.couponPoints
                        // Stores the coupon id here as well as in reCountPay, so the pay request
                        // carries the coupon even if the totals are not recomputed.
                        currentCouponId = mChooseCoupon!!.id.toString()

                        "-$discount Fish"
                            ?: getString(CommR.string.mine_coupon_available_num).replace(
                                "XXX",
                                mCouponList.size.toString()
                            )
                    } else {
                        getString(CommR.string.mine_coupon_available_num).replace(
                            "XXX",
                            mCouponList.size.toString()
                        )
                    }
                }

                // The amount to pay never drops below zero. For example, a 100-Fish tier with a
                // 30-point coupon gives 70, and a 120-point coupon gives 0.
                val useDiscount = if (data.price.toInt() > discount) {
                    data.price.toInt() - discount
                } else 0

                // When the balance is short, the popup shows how many Fish are missing. For
                // example, 70 to pay with myFish 50 shows a lack of 20, and the button changes to
                // the charge label. The Fish-card row only appears when recharge is available.
                if (useDiscount > myFish) {
                    llUseFishCard.setVisibility(if (LoginServiceImplWrap.isFishRechargeAvailable()) View.VISIBLE else View.GONE)
                    fishTip.visible()
                    val lack = useDiscount - myFish
                    fishTip.text =
                        getString(CommR.string.mine_balance_not_enough_tip).replace("XXX", "$lack")

                    // handlePayClick compares the button text against this string to choose
                    // charging over redeeming, so the two labels must stay different.
                    cbDurationPay.text = getString(CommR.string.mine_go_to_charge)
                } else {
                    llUseFishCard.visibility = View.GONE
                    cbDurationPay.text = getString(CommR.string.duration_confirm_redeem)
                    fishTip.gone()
                }

                tvActuallyPaid.text = "${abs(useDiscount)} Fish"

                if (fishTip.isVisible) {
                    val lack = useDiscount - myFish
                    fishTip.text =
                        getString(CommR.string.mine_balance_not_enough_tip).replace("XXX", "$lack")
                }

                showTimeExpired(data.validDays, tvExpiredTime)

                // handlePayClick is given data captured now, so the pay request uses the tier that
                // was chosen when the popup opened.
                cbDurationPay.clickDelay {
                    handlePayClick(this@DurationPayActivity, this@run, data)
                }
            }

            llUseFishCard.setOnClickListener {
                openExchangeFish(this@DurationPayActivity, it)
            }

            llCoupon.clickDelay {
                openCouponPopupIfAvailable(this@DurationPayActivity)
            }
        }
    }

    /**
     * Puts the duration number into the template's XX placeholder, then sets the text again with
     * that number highlighted in blue.
     */
    private fun updateTitleText(totalDuration: Int, textView: TextView) {
        val title = getString(CommR.string.pag_xxx_media_duration).replace("XX", totalDuration.toString())
        textView.text = title
        textView.text = RichTextUtils.highlightTextQuote(totalDuration.toString(), textView.text.toString(), Color.parseColor("#ff0a85ff"))
    }

    /**
     * Shows the validity range from today through today plus validDays. For example, validDays 30
     * gives today's date, then a tilde, then the date 30 days later.
     */
    private fun showTimeExpired(validDays: Int, textView: TextView) {
        val today = Date()
        val todayStr = DateUtils.getTimeShowText(today, "yyyy.MM.dd")
        val tomorrow = DateUtils.addDaysToDate(today, validDays)
        val tomorrowStr = DateUtils.getTimeShowText(tomorrow, "yyyy.MM.dd")
        val expiredStr = "${getString(CommR.string.expiry_date)}$todayStr~$tomorrowStr"
        textView.text = expiredStr
    }

    /**
     * Works out the coupon label, the amount to pay and the charge-or-redeem state again for the
     * open popup. It does nothing while no popup binding exists. It also clears mChooseCoupon when
     * the coupon list is empty.
     */
    private fun reCountPay() {
        mOrderViewBinding?.run {
            mChooseCoupon = if (mCouponList.isEmpty()) {
                tvCouponCanUse.text = getString(CommR.string.mine_not_available_for_now)
                tvCouponCanUse.setTextColor(getColor(CommR.color.comm_text_grey))
                null
            } else {
                if (mChooseCoupon == null) {
                    tvCouponCanUse.text = getString(CommR.string.mine_coupon_available_num).replace(
                        "XXX",
                        mCouponList.size.toString()
                    )
                    tvCouponCanUse.setTextColor(Color.parseColor("#FF4040"))
                } else {
                    tvCouponCanUse.text = "-" + mChooseCoupon!!.couponPoints + " Fish"
                    tvCouponCanUse.setTextColor(Color.parseColor("#FF4040"))
                }
                mChooseCoupon
            }

            // A missing tier counts as price 0, so the amount to pay falls to 0 instead of
            // failing.
            val originPrice = currentDurationGoodsItem?.price?.toInt() ?: 0

            // Takes off the coupon points and clamps at zero. For example, price 100 with coupon
            // 30 pays 70, and with coupon 150 pays 0.
            val actuallyPaidFish = (originPrice - (mChooseCoupon?.couponPoints ?: 0)).coerceAtLeast(0)

            tvAmountFish.text = "${currentDurationGoodsItem?.price?.toInt()} Fish"
            tvActuallyPaid.text = "$actuallyPaidFish Fish"

            // Uses the same rule as the popup setup. Any amount above myFish shows the missing
            // Fish and switches the button to the charge label that handlePayClick checks for.
            if (actuallyPaidFish > myFish) {
                llUseFishCard.setVisibility(if (LoginServiceImplWrap.isFishRechargeAvailable()) View.VISIBLE else View.GONE)

                tvFishTip.visible()
                tvFishTip.text = getString(CommR.string.mine_balance_not_enough_tip).replace(
                    "XXX",
                    "${actuallyPaidFish - myFish}"
                )
                cbDurationPay.text = getString(CommR.string.mine_go_to_charge)
            } else {
                llUseFishCard.visibility = View.GONE
                cbDurationPay.text = getString(CommR.string.duration_confirm_redeem)
                tvFishTip.gone()
            }

            // Keeps the id sent with the pay request in step with the coupon that is now chosen.
            currentCouponId = if (mChooseCoupon != null) {
                mChooseCoupon!!.id.toString()
            } else ""
        }
    }

    /**
     * Wires the page's own controls: the detail link, the redeem button (which opens the popup
     * only when online, but tracks the tap either way) and the retry button.
     */
    override fun initListener() {
        super.initListener()
        mBinding.run {
            tvPayDetail.setOnClickListener {
                openDurationDetail(it)
            }

            cbDurationPay.run {
                setOnSingleClickListener {
                    if (!NetworkUtils.isConnected()) {
                        showToast(getString(CommR.string.common_network_anomaly))
                    } else {
                        showPayDialog()
                    }

                    // 神策埋点
                    SensorsUtil.trackEvent("AudioVideoDurationPurchaseImmediateRedemptionButton")
                }
            }

            // 网络异常重新请求
            tvRetry.clickDelay {
                retryRequestData(this@DurationPayActivity)
            }
        }
    }

    /**
     * The retry button reloads every request, not only the one that failed.
     */
    private fun retryRequestData(context: DurationPayActivity) {
        context.initRequestData()
    }

    /**
     * 处理用户当前剩余时长信息
     */
    private fun dealCurrentRemainDuration(result: StateData<out List<CurrentUsedDurationBean>>) {
        // On success, the error group is hidden and the content group shown. Non-empty card lists
        // are sorted, loaded into a new pager adapter, and the pager jumps to the card in use. Any
        // other status shows the network-error group.
        when (result.status) {
            StateData.DataStatus.SUCCESS -> {
                result.data?.apply {
                    mBinding.run {
                        groupNetworkError.visibility = View.GONE
                        group.visibility = if (groupNetworkError.isVisible) View.GONE else View.VISIBLE
                        if (this@apply.isNotEmpty()) {
                            durationInfoList.clear()
                            durationInfoList.addAll(this@apply)
                            // false sorts before true in compareValues, so BASE cards come first,
                            // then FISH_PAID cards, then the rest. Within each group, cards are
                            // ordered by expiry date, earliest first.
                            durationInfoList.sortWith { o1, o2 ->
                                val typeCompare =
                                    compareValues(o1.type != CardType.BASE, o2.type != CardType.BASE)
                                if (typeCompare != 0) {
                                    return@sortWith typeCompare
                                }

                                val fishPaidCompare =
                                    compareValues(o1.type != CardType.FISH_PAID, o2.type != CardType.FISH_PAID)
                                if (fishPaidCompare != 0) {
                                    return@sortWith fishPaidCompare
                                }

                                val date1 =
                                    Date(DateUtils.getDateStringToDate(o1.expiredTime, "yyyy.MM.dd"))
                                val date2 =
                                    Date(DateUtils.getDateStringToDate(o2.expiredTime, "yyyy.MM.dd"))
                                compareValues(date1, date2)
                            }
                            logD("dealCurrentRemainDuration, durationInfoList = $durationInfoList")
                            // A new adapter is built over the sorted list on each load, replacing
                            // the empty one set in initViewPager.
                            val mPlusAdapter = MyPagerAdapter(this@DurationPayActivity, durationInfoList)
                            // 获取正在使用的卡片索引
                            val usingCardIndex = durationInfoList.indexOfFirst { it.isUsingCard == true }
                            // 设置适配器并跳转到正在使用的卡片索引
                            vpDurationInfo.adapter = mPlusAdapter
                            // Jumps without animation. Passing false keeps the background
                            // cross-fade in onPageScrolled from running for this jump.
                            vpDurationInfo.setCurrentItem(usingCardIndex, false)

                            // After sorting, the first card gives the total duration shown in the
                            // footer tip.
                            updatePayInfoTips(durationInfoList.first().totalDuration)
                        } else {
                            logE("dealCurrentRemainDuration, data is empty")
                        }
                    }
                }
            }

            else -> {
                mBinding.run {
                    groupNetworkError.visible()
                    group.gone()
                }
                showDebugToast("dealCurrentRemainDuration error")
            }
        }
    }

    /**
     * Puts the total duration into the footer tip and turns the contact-us phrase into a blue link
     * with no underline. The link tracks the tap and opens MineContactUsActivity. If the phrase is
     * not found, the text shows with no link.
     */
    private fun updatePayInfoTips(totalDuration: Int) {
        payInfoTips.findViewById<TextView>(R.id.tv_tips).also { textView ->
            // The layout template is kept in the tag so later loads can fill it again.
            val template = (textView.tag as? String) ?: textView.text.toString().also { textView.tag = it }
            // For example, a template with XX and totalDuration 120 reads 120 where XX was.
            val hintText = template.replace("XX", "$totalDuration")
            val spannableString = SpannableString(hintText)

            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    SensorsUtil.trackEvent("GoToContactUs", hashMapOf("Entrance" to "购买时长页"))
                    startActivity(Intent(this@DurationPayActivity, MineContactUsActivity::class.java))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF0A85FF")
                    ds.isUnderlineText = false
                }
            }

            val targetText = getString(CommR.string.contect_us_highlight)
            val startIndex = hintText.indexOf(targetText)
            val endIndex = startIndex + targetText.length

            if (startIndex != -1) {
                spannableString.setSpan(clickSpan, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // LinkMovementMethod is what passes taps on the text to the ClickableSpan.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spannableString
        }
    }

    /**
     * 处理兑换时长卡列表
     */
    private fun dealDurationGoods(result: StateData<out List<PriceInfoBean>>) {
        // On success, tiers are shown shortest duration first. The shortest one is marked chosen
        // and becomes currentDurationGoodsItem, so a tier is always chosen after a non-empty load.
        // Errors show the network-error group.
        when (result.status) {
            StateData.DataStatus.SUCCESS -> {
                result.data?.apply {
                    mBinding.run {
                        groupNetworkError.visibility = View.GONE
                        group.visibility = if (groupNetworkError.isVisible) View.GONE else View.VISIBLE
                    }

                    if (this.isNotEmpty()) {
                        val sortedList = this.sortedBy { it.duration }
                        sortedList.first().isChosen = true
                        currentDurationGoodsItem = sortedList.first()
                        durationPriceAdapter.setList(sortedList)
                    }
                }
            }

            else -> {
                mBinding.run {
                    groupNetworkError.visible()
                    group.gone()
                }
                showDebugToast("dealDurationGoods error")
            }
        }
    }

    private fun dealDurationInfo(result: Any) {

    }

    /**
     * 处理使用 Fish 兑换时长的结果
     */
    private fun dealDurationPay(result: StateData<DurationPaySuccessBean>) {
        // Closes the confirm popup on every result, whether the pay succeeded or failed.
        payAlertWindow?.dismiss()
        when (result.status) {
            StateData.DataStatus.SUCCESS -> {
                logD("兑换成功,result = $result")
                result.data?.apply {
                    showPaySuccessDialog(this)
                }
            }

            else -> {
                logE("兑换失败...")
            }
        }
    }

    /**
     * Marks only the tapped tier as chosen, stores it as currentDurationGoodsItem, tracks the
     * chosen duration in minutes, and redraws the whole list.
     */
    private fun onDurationItemClick(
        adapter: PriceCardAdapter,
        adapter1: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        currentDurationGoodsItem = adapter.data[position] as PriceInfoBean
        currentDurationGoodsItem?.run {
            adapter.data.forEachIndexed { index, item ->
                item.isChosen = index == position
            }
            // 神策埋点
            SensorsUtil.trackEvent("GearSelection", hashMapOf("chosen_tier" to "${currentDurationGoodsItem?.duration?.toInt()}分钟"))
            adapter.notifyDataSetChanged()
            logD("durationPriceAdapter, currentDurationGoodsItem = $currentDurationGoodsItem")
        }
    }

    /**
     * Shows a modal dialog that a tap outside or the back button cannot close. It shows the added
     * minutes and the start and end dates from the pay result, and only its confirm button closes
     * it.
     */
    private fun showPaySuccessDialog(item: DurationPaySuccessBean) {
        val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val contentBinding = DurationPaySuccessDialogBinding.inflate(dialog.layoutInflater)
        contentBinding.apply {
            tvDuration.text =
                "+${getString(CommR.string.xx_minutes).replace("XX", item.duration.toInt().toString())}"
            tvExpiredTime.text = "${getString(CommR.string.expiry_date)}${
                DateUtils.convertStandardDateToString(
                    item.startTime,
                    "yyyy.MM.dd"
                )
            }" + "~" + DateUtils.convertStandardDateToString(
                item.endTime,
                "yyyy.MM.dd"
            )
        }

        contentBinding.vConfirmTv.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(contentBinding.root)
        dialog.show()
    }

    /**
     * Registers one handler for each LiveData the view model exposes. Each result is routed to the
     * matching deal or process method.
     */
    override fun initObserve() {
        observeLiveData(mViewModel.durationInfoLiveData, this::dealDurationInfo)
        observeLiveData(mViewModel.durationGoodsLiveData, this::dealDurationGoods)
        observeLiveData(mViewModel.durationRemainLiveData, this::dealCurrentRemainDuration)
        observeLiveData(mViewModel.couponListLiveData, this::processCouponList)
        observeLiveData(mViewModel.durationPayLiveData, this::dealDurationPay)
        observeLiveData(mViewModel.liveWalletInfo, this::processWalletInfo)
    }

    /**
     * Saves the balance through MineManager as well, so onResume can read it back after the user
     * returns from charging.
     */
    private fun processWalletInfo(it: WalletInfo) {
        myFish = it.balance.toInt()

        MineManager.saveBalance(it.balance)
    }

    /**
     * Replaces the shared coupon list in place. With a non-empty list, the choice is the first
     * coupon if the user never chose, the coupon matching mSelectedCouponId otherwise, or null
     * when that id is Long.MIN_VALUE or no longer in the list.
     */
    private fun processCouponList(it: CouponListBean) {
        logD("查询到优惠券列表 $it")
        mCouponList.clear()
        mCouponList.addAll(it)
        mCouponAdapter = CouponOrderAdapter(mCouponList)
        mCouponAdapter?.notifyDataSetChanged()
        if (it.isNotEmpty()) {
            mChooseCoupon = if (mSelectedCouponId != -1L) {
                it.find { item: CouponItem -> item.id == mSelectedCouponId }
            } else {
                it[0]
            }
        }
    }

    /**
     * Posts the five requests to the root view's message queue instead of calling them straight
     * away. Retry and reconnect both come back here.
     */
    override fun initRequestData() {
        mBinding.root.post {
            mViewModel.reqDurationInfo()
            mViewModel.reqDurationGoodsList()
            // 获取当前用户正在使用的时长卡
            mViewModel.reqPaidDurationInfoCard()
            // get优惠券列表
            mViewModel.reqCouponListByCategory()
            mViewModel.reqWalletInfo()
        }
    }

    /**
     * Reloads all page data whenever the connection comes back. Nothing is done on disconnect.
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        logD("networkConnectChange, isConnected = $isConnected")
        lifecycleScope.launch {
            if (isConnected) {
                initRequestData()
            }
        }
    }

    /**
     * Reads the saved balance and works out the popup totals again, so a popup that is still open
     * shows the right amounts after charging elsewhere.
     */
    override fun onResume() {
        super.onResume()
        myFish = MineManager.getBalance().toInt()
        reCountPay()
    }

    /**
     * Sets the status bar to a light colour at 0.2 alpha with light font, and fits the system
     * windows.
     */
    override fun setStatusBar() {
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        immersionBar.barParams.statusBarColor = 0
        immersionBar.statusBarAlpha(0.2F)
        immersionBar.statusBarColor("#FFFAFAFA")
        immersionBar.statusBarDarkFont(false)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
    }


    /**
     * One DurationInfoFragment per duration card, in the order of the list it is given.
     */
    class MyPagerAdapter(fragment: FragmentActivity, private val contents: List<CurrentUsedDurationBean>) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return contents.size
        }

        override fun createFragment(position: Int): Fragment {
            return DurationInfoFragment.newInstance(contents[position])
        }

        /**
         * Marks only the card at usingCardIndex as in use and rebuilds all pages.
         */
        fun updateUsingStatus(usingCardIndex: Int) {
            contents.forEachIndexed { index, currentUsedDurationBean ->
                currentUsedDurationBean.isUsingCard = index == usingCardIndex
            }
            notifyDataSetChanged()
        }

    }

    /**
     * Starts the pager with an empty adapter until dealCurrentRemainDuration supplies cards. It
     * keeps up to three pages on each side, spaces the pages 12 dp apart, and cross-fades the two
     * backgrounds.
     */
    private fun initViewPager() {

        mBinding.vpDurationInfo.apply {
            adapter = MyPagerAdapter(this@DurationPayActivity, ArrayList())
            offscreenPageLimit = 3
            setPageTransformer(MarginPageTransformer(12F.dp2px))  // 设置 Page 之间的间距
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    logD("onPageScrolled, position: $position, positionOffset: $positionOffset, currentPosition = $currentPosition")

                    // 如果当前滑动的位置与当前位置相等，且偏移量为0，则不做任何处理
                    if (position == currentPosition && positionOffset == 0F) return
                    // 当前页不是第一页时不做背景渐变
                    if(currentPosition >= 1) {
                        return
                    }
                    // Cross-fade while leaving the first page. For example, an offset of 0.3 gives
                    // the main background alpha 0.7 and the second one 0.3.
                    mBinding.ivMainBg.setAlpha(1 - positionOffset)
                    mBinding.ivMainBg1.setAlpha(positionOffset)

                }

                // Once a page settles, the main background is fully shown on page 0 and the second
                // one on every other page.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    logD("onPageSelected, position: $position")
                    currentPosition = position
                    if(position == 0){
                        mBinding.ivMainBg.setAlpha(1f)
                        mBinding.ivMainBg1.setAlpha(0f)
                    }else{
                        mBinding.ivMainBg.setAlpha(0f)
                        mBinding.ivMainBg1.setAlpha(1f)
                    }
                }
            })
        }
    }

    /**
     * The helpers take the activity as a parameter because the companion has no instance of its
     * own.
     */
    companion object {

        /**
         * Checks the network first. Then the current button label decides between opening the
         * charge screen and redeeming the tier with currentCouponId. On a redeem, the popup closes
         * right after the request is sent.
         */
        private fun handlePayClick(
            activity: DurationPayActivity,
            dialogBinding: PopDurationConfirmOrderBinding,
            data: PriceInfoBean
        ) {
            val goToCharge = activity.getText(CommR.string.mine_go_to_charge)

            if (!NetworkUtils.isConnected()) {
                showToast(activity.getString(CommR.string.common_network_anomaly))
            } else if (dialogBinding.cbDurationPay.text == goToCharge) {
                val intent = Intent(activity, MineChargeActivity::class.java)
                intent.putExtra("from_activity", "DurationPayActivity")
                activity.startActivity(intent)
            } else {
                val id = data.id
                activity.mViewModel.reqDurationPayByFish(
                    id,
                    activity.currentCouponId,
                    data.duration.toInt()
                )
                activity.payAlertWindow?.dismiss()

            }
        }

        /**
         * Opens the duration detail screen by route path, then tracks the entry.
         */
        private fun openDurationDetail(view: View) {
            TheRouter.build("/module_mine/MineDurationDetailActivity").navigation()

            // 神策埋点
            SensorsUtil.trackEvent("AudioVideoDurationPurchaseDetailFunctionEntry")
        }

        /**
         * Opens the Fish exchange screen and tags it with this screen as the source.
         */
        private fun openExchangeFish(activity: DurationPayActivity, view: View) {
            val intent = Intent(activity, MineExchangeFishActivity::class.java)
            intent.putExtra("from_activity", "DurationPayActivity")
            activity.startActivity(intent)
        }

        /**
         * The coupon sheet only opens when there is at least one coupon.
         */
        private fun openCouponPopupIfAvailable(activity: DurationPayActivity) {
            if (activity.mCouponList.isEmpty()) return
            activity.showCouponPopup()
        }

        /**
         * Inflated without a parent, so the layout params come from the adapter that adds it as a
         * footer.
         */
        private fun createPayInfoTips(activity: DurationPayActivity): View {
            return LayoutInflater.from(activity).inflate(R.layout.view_pay_info, null)
        }

        /**
         * Forwards each tap to onDurationItemClick, along with this adapter as the typed data
         * source.
         */
        private fun createDurationPriceAdapter(activity: DurationPayActivity): PriceCardAdapter {
            return PriceCardAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    activity.onDurationItemClick(this, adapter, view, position)
                }
            }
        }


    }
}
