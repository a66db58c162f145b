/*
 * Holds the state for a duration purchase screen. It loads goods, duration cards, coupons and
 * wallet data from MineRepository flows and publishes the results through LiveData fields. Each
 * request method launches its own coroutine in viewModelScope and shows or hides the shared state
 * view through changeStateView around the flow. Failures become StateData.error(-1, "", null) or,
 * for some server reasons, an empty success. Payment is the main chained path: on success it posts
 * the result, waits briefly, refreshes cards, coupons and wallet, and broadcasts a
 * DurationUpdateEvent.
 */
package com.rendania.module_mine.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_mine.ui.bean.CardType
import com.rendania.module_mine.ui.bean.CouponItem
import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.module_mine.ui.bean.CurrentUsedDurationBean
import com.rendania.module_mine.ui.bean.DurationCardInfoBean
import com.rendania.module_mine.ui.bean.DurationPaySuccessBean
import com.rendania.module_mine.ui.bean.PriceInfoBean
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.repo.MineRepository
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.DurationUpdateEvent
import com.rendania.upup.comm.net.helper.ReasonException
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.comparisons.compareBy

class DurationPayViewModel constructor(private val mineRepo: MineRepository) : BaseViewModel() {

    /**
     * 时长信息
     */
    val durationInfoLiveData: MutableLiveData<Any> = MutableLiveData()
    /**
     * Goods for sale, wrapped in StateData. Errors carry code -1 and an empty message, so the UI
     * cannot tell failure causes apart.
     */
    val durationGoodsLiveData: MutableLiveData<StateData<MutableList<PriceInfoBean>>> =
        MutableLiveData()
    /**
     * Filled only by reqPaidDurationInfoCard. A "No data" server reason arrives as an empty
     * success, not as an error.
     */
    val durationRemainLiveData: MutableLiveData<StateData<List<CurrentUsedDurationBean>>> =
        MutableLiveData()
    /**
     * Holds a plain bean with no StateData. Only reason code 3004 posts an empty bean; other
     * failures leave the previous list in place.
     */
    val couponListLiveData: MutableLiveData<CouponListBean> =
        MutableLiveData()
    /**
     * Set by reqDurationPayByFish. A success here is followed by refreshes of the card, coupon and
     * wallet fields.
     */
    val durationPayLiveData: MutableLiveData<StateData<DurationPaySuccessBean>> =
        MutableLiveData()

    //钱包信息
    val liveWalletInfo: MutableLiveData<WalletInfo> = MutableLiveData()


    /**
     * 时长卡数据转换成适配器数据
     */
    private fun convertDurationInfoToAdapterData(durationInfoBeanList: List<DurationCardInfoBean>): MutableList<CurrentUsedDurationBean> {
        val currentUsedDurationList = mutableListOf<CurrentUsedDurationBean>()
        logD("convertDurationInfoToAdapterData durationInfoBeanList = $durationInfoBeanList")
        // An empty input skips the loop and returns an empty list, not null.
        if (durationInfoBeanList.isNotEmpty()) {
            durationInfoBeanList.forEach {
                // Server card codes 11 to 14 map to fixed types, and any other code falls back to
                // BASE. For example, cardType 15 and cardType 12 both become BASE.
                val cardTypeEnum = when (it.cardType) {
                    11 -> {
                        CardType.FISH_PAID
                    }

                    12 -> {
                        CardType.BASE
                    }

                    13 -> {
                        CardType.VIP_GIVEN
                    }

                    14 -> {
                        CardType.SYSTEM_GIVEN
                    }

                    else -> {
                        CardType.BASE
                    }
                }
                // duration and timeCost are truncated with toInt. Both dates are formatted as
                // "yyyy.MM.dd" for display, while exactlyEndTime keeps the raw endTime. name is
                // just the numeric card code as text. A null usingFlag counts as not in use.
                currentUsedDurationList.add(
                    CurrentUsedDurationBean(
                        type = cardTypeEnum,
                        totalDuration = it.duration.toInt(),
                        usedDuration = it.timeCost.toInt(),
                        startTime = DateUtils.convertStandardDateToString(
                            it.startTime, "yyyy.MM.dd"
                        ),
                        expiredTime = DateUtils.convertStandardDateToString(
                            it.endTime, "yyyy.MM.dd"
                        ),
                        exactlyEndTime = it.endTime,
                        name = it.cardType.toString(),
                        isUsingCard = it.usingFlag ?: false,
                    )
                )
            }
        }
        logD("convertDurationInfoToAdapterData result = $currentUsedDurationList")
        return currentUsedDurationList
    }


    /**
     * 查询优惠券的时候传入商品编码
     */
    fun reqCouponListByCategory(productCode: String = HomeServiceImplWrap.getUserProduct().code) {
        // productCode defaults to the user's current product and is read at each call. Without
        // user info the coroutine returns early and no request is made.
        viewModelScope.launch {
            val userInfo = LoginServiceImplWrap.getUserInfo() ?: return@launch
            mineRepo.requestListCouponByCategory(
                userInfo.id,
                "AUDIO_DURATION",
                productCode
            ).catch {
                logE(it, "reqCouponListByCategory error", "reqCouponListByCategory")
                // Only reasonCode 3004 is turned into an empty list; any other error is logged and
                // nothing is posted.
                if (it is ReasonException) {
                    if (it.reasonCode == 3004) {
                        couponListLiveData.postValue(CouponListBean())
                    }
                }
            }.collect {
                it?.apply {
                    // The list is sorted in place by remainingMinutes ascending, then couponPoints
                    // descending through negation, then "000" categories first because false sorts
                    // before true. For example, two coupons with 30 minutes left and 5 and 10
                    // points end up ordered 10 then 5. A null result skips both sorting and
                    // posting.
                    sortWith(
                        compareBy<CouponItem>(
                            { item -> item.remainingMinutes }, // 剩余时间升序排
                            { item -> -item.couponPoints }, // 抵扣信息降序排
                            { item -> item.categoryCode != "000" }
                        )
                    )
                }?.let {
                    couponListLiveData.postValue(it)
                }
            }
        }
    }

    fun reqDurationGoodsList() {
        viewModelScope.launch {
            // The loading view appears before the request starts. Both the catch and collect
            // branches hide it again.
            mineRepo.requestDurationGoodsInfo().onStart {
                changeStateView(loading = true)
            }.catch {
                logE(it, "reqDurationGoodsList error", "reqDurationGoodsList")
                changeStateView(true)
                durationGoodsLiveData.postValue(StateData.error(-1, "", null))
            }.collect {
                changeStateView(true)
                logD("reqDurationGoodsList success = $it")
                // The result is copied into a mutable list to match the LiveData type.
                durationGoodsLiveData.postValue(StateData.success(it.toMutableList()))
            }
        }
    }

    /**
     * 获取用户时长信息信息
     */
    fun reqDurationInfo() {
        viewModelScope.launch {
            // This uses .value rather than postValue, which relies on viewModelScope running on
            // the main thread.
            mineRepo.requestUserDurationInfo().onStart {
                changeStateView(loading = true)
            }.catch {
                changeStateView(true)
                logE(it, "reqDurationInfo error")
                if (it is ReasonException) {
                    // A ReasonException whose reason contains "No data" is treated as an empty
                    // result; every other failure becomes the generic error.
                    if (it.reason.contains("No data")) {
                        // 未加载数据
                        durationInfoLiveData.value = StateData.success(emptyList<Any>())
                    } else {
                        durationInfoLiveData.value = StateData.error(-1, "", null)
                    }
                } else {
                    durationInfoLiveData.value = StateData.error(-1, "", null)
                }
            }.collect { durationInfoBeanList ->
                changeStateView(true)
                // An empty card list stops here. In that case neither the base duration query nor
                // reqPaidDurationInfoCard runs. Only the first card's id is sent to the base
                // duration request.
                if (durationInfoBeanList.isEmpty()) {
                    return@collect
                }
                // 查询基础时长数据
                mineRepo.requestBaseDurationInfo(
                    durationInfoBeanList.first().id
                ).catch {
                    // A failure in the base duration request is only logged. Because collect never
                    // runs, reqPaidDurationInfoCard is not called and durationRemainLiveData keeps
                    // its old value.
                    logE(it, "reqDurationInfo error")
                }.collect {
                    // 获取剩余可领取时长数据
                    reqPaidDurationInfoCard()
                }
            }
        }
    }

    /**
     * 支付购买商品，并刷新时长、优惠券与钱包信息
     */
    fun reqDurationPayByFish(goodsId: Long, couponIds: String?, duration: Int) {
        viewModelScope.launch {
            logD("reqDurationPayByFish couponIds = $couponIds")
            mineRepo.requestDurationPayByFish(goodsId, couponIds)
                .onStart {
                    changeStateView(loading = true)
                }.catch {
                    logE(it, "reqDurationPayByFish error", "reqDurationPayByFish")
                    if (it is ReasonException) {
                        // Reason code 2033 is only logged. The UI receives the same generic error
                        // as for any other failure.
                        if (it.reasonCode == 2033) {
                            logE("余额不足")
                        }
                    }
                    changeStateView(true)
                    // The failed result is tracked with the chosen tier built from the duration
                    // argument. For example, duration 60 is sent as "60分钟".
                    durationPayLiveData.postValue(StateData.error(-1, "", null))
                    //兑换时长结果
                    SensorsUtil.trackEvent(
                        "AudioVideoDurationPurchasePageImmediateRedemptionButtonRedemptionResult",
                        hashMapOf(
                            "chosen_tier" to "${duration}分钟",
                            "exchange_result" to "失败",
                        )
                    )
                }.collect {
                    changeStateView(true)
                    logD("reqDurationPayByFish success = $it")
                    durationPayLiveData.postValue(StateData.success(it))
                    // The 50 ms pause happens after the success is posted and before the
                    // refreshes. Each refresh launches its own coroutine, so they run concurrently
                    // and may finish in any order. The event carries the duration from the
                    // response, truncated to Int.
                    delay(50)
                    // 更新已有数据
                    reqPaidDurationInfoCard()
                    // 优惠券
                    reqCouponListByCategory()
                    //查询钱包
                    reqWalletInfo()
                    // 发送时长更新状态
                    EventBusUtils.postEvent(DurationUpdateEvent(it.duration.toInt()))

                    //兑换时长结果
                    SensorsUtil.trackEvent(
                        "AudioVideoDurationPurchasePageImmediateRedemptionButtonRedemptionResult",
                        hashMapOf(
                            "chosen_tier" to "${duration}分钟",
                            "exchange_result" to "成功",
                        )
                    )
                }
        }
    }


    fun reqPaidDurationInfoCard() {
        viewModelScope.launch {
            // This shares the single state view with the other requests. During the refresh after
            // a payment, each call shows and hides it independently.
            mineRepo.requestPaidDurationList(true).onStart {
                changeStateView(loading = true)
            }.catch {
                changeStateView(true)
                if (it is ReasonException) {
                    // As in reqDurationInfo, "No data" counts as an empty success. Only
                    // non-ReasonException errors have their throwable logged, and every failure
                    // logs the fixed message below.
                    if (it.reason.contains("No data")) {
                        // 未加载数据
                        durationRemainLiveData.value = StateData.success(emptyList())
                    } else {
                        durationRemainLiveData.value = StateData.error(-1, "", null)
                    }
                } else {
                    logE(it, "reqPaidDurationInfoCard error")
                    durationRemainLiveData.value = StateData.error(-1, "", null)
                }
                logE("获取可领取基础时长信息失败")
            }.collect {
                changeStateView(true)
                // The raw cards are mapped to display beans before being published.
                val result = convertDurationInfoToAdapterData(it)
                durationRemainLiveData.value = StateData.success(result)
            }
        }
    }

    fun reqWalletInfo() {
        // This runs on Dispatchers.IO, so results must be delivered with postValue. Without user
        // info nothing is requested.
        viewModelScope.launch(Dispatchers.IO) {
            val userInfo = LoginServiceImplWrap.getUserInfo() ?: return@launch
            // Errors are only logged, so liveWalletInfo keeps its previous value.
            mineRepo.requestGetWalletInfo(userInfo.id.toString()).catch {
                logE(it, "duration pay reqWalletInfo error")
            }.collect {
                it.let { walletInfo ->
                    liveWalletInfo.postValue(walletInfo)
                }
            }
        }
    }

}
