/*
 * Runs a paywall's two payment paths and reports each step through its own LiveData. The first
 * path is a store subscription: it fetches plans, creates an order and then verifies the purchase.
 * The second is a WeChat monthly package: it fetches the package price, creates a package order or
 * refetches pay params for an existing one, then checks the order status. Each public method
 * starts a coroutine in viewModelScope, usually posts a loading state, reads one repository flow
 * and posts success or error. A failed refetch clears W4PlusOrderCache and falls back to
 * startWechatPayFlow, so both methods report into wechatPayPrepareLiveData.
 */
package co.rendania.w4.subscription.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.model.subscription.SubscriptionApiException
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.model.subscription.SubscriptionPlan
import com.rendania.upup.comm.model.subscription.W4PackageOrder
import com.rendania.upup.comm.model.subscription.W4PackageOrderStatus
import com.rendania.upup.comm.repo.SubscriptionRepository
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * W4 Plus 付费墙：订阅下单、微信包月下单及订单校验。
 */
class W4PlusPaywallViewModel(
    private val subscriptionRepo: SubscriptionRepository
) : BaseViewModel() {

    /**
     * 支付准备结果：plans + orders 两步完成后发出。
     */
    data class PayPrepare(
        val plan: SubscriptionPlan,
        val order: SubscriptionOrder
    )

    /**
     * 微信包月支付准备结果。
     */
    data class WechatPayPrepare(
        val packageOrder: W4PackageOrder
    )

    /** 当前产品编码。 */
    private val productCode: String
        get() = HomeServiceImplWrap.getUserProduct().code

    /** 支付准备阶段状态：plans + orders 拉取结果。 */
    val payPrepareLiveData = MutableLiveData<StateData<PayPrepare>>()

    /** 购买结果校验状态及返回值。 */
    val verifyLiveData = MutableLiveData<StateData<OrderVerification>>()

    /** 微信支付准备阶段状态：调用后端下单接口拿到支付参数。 */
    val wechatPayPrepareLiveData = MutableLiveData<StateData<WechatPayPrepare>>()

    /** 微信订单校验状态。 */
    val wechatVerifyLiveData = MutableLiveData<StateData<W4PackageOrderStatus>>()

    /** 微信包月价格（格式化后的展示文本）。 */
    val wechatPackagePriceLiveData = MutableLiveData<StateData<String>>()

    /**
     * 拉取微信包月单价并格式化成展示文本。
     *
     * 没有价格时发出 [StateData.error]；异常只记录日志。
     */
    fun fetchWechatPackagePrice() {
        // No loading state is posted here, and exceptions are only logged, so a failed request
        // leaves wechatPackagePriceLiveData unchanged for observers.
        viewModelScope.launch {
            try {
                val plans = subscriptionRepo.requestPackages(productCode)
                    .catch { throw it }
                    .first()
                // Only the first package is priced; a null response, null package list or empty
                // list all reach the "no price" branch.
                val pkg = plans?.packages?.firstOrNull()
                val amountStr = pkg?.price
                // A missing currency defaults to CNY, so price "25" with no currency becomes
                // "¥25".
                val currency = pkg?.currency ?: "CNY"
                // An empty price string is treated like a null one and gives the error.
                if (!amountStr.isNullOrEmpty()) {
                    val formatted = W4PlusPaywallViewModel.formatPackagePrice(amountStr, currency)
                    logD("fetchWechatPackagePrice: $formatted", TAG)
                    wechatPackagePriceLiveData.postValue(StateData.success(formatted))
                } else {
                    wechatPackagePriceLiveData.postValue(StateData.error(0, "no price"))
                }
            } catch (e: Exception) {
                logE(e, "fetchWechatPackagePrice error", TAG)
            }
        }
    }

    /**
     * 为已有订单重新拉取微信支付参数。
     *
     * 失败时清除本地缓存的订单并回退到 [startWechatPayFlow] 重新创建订单。
     */
    fun refetchWechatPayParams(orderNo: String) {
        // Loading is posted before the request; on fallback, startWechatPayFlow starts another
        // coroutine that posts loading again and then the final result to the same LiveData.
        viewModelScope.launch {
            wechatPayPrepareLiveData.postValue(StateData.loading(null))
            try {
                val pkg = subscriptionRepo.requestRefetchPackagePayParams(orderNo)
                    .catch { throw it }
                    .first()
                val resolvedOrderNo = pkg?.orderNo
                // A response without an orderNo counts as a failure, just as a null response does.
                if (pkg != null && !resolvedOrderNo.isNullOrEmpty()) {
                    logD("重拉微信支付参数成功: orderNo=${pkg.orderNo}", TAG)
                    wechatPayPrepareLiveData.postValue(
                        StateData.success(WechatPayPrepare(packageOrder = pkg))
                    )
                } else {
                    // 重拉返回空或无 orderNo：重新下单。
                    logE("重拉微信支付参数失败，回退到创建新订单", TAG)
                    // The cached WeChat order and the pending order number are both cleared before
                    // a new order is created, so the cache no longer refers to the order that
                    // could not be resumed.
                    W4PlusOrderCache.removeWechatOrder()
                    W4PlusOrderCache.pendingWechatOrderNo = null
                    startWechatPayFlow()
                }
            } catch (e: SubscriptionApiException) {
                logE(
                    "refetchWechatPayParams api error, 回退到创建新订单: code=${e.code}, msg=${e.message}",
                    TAG
                )
                W4PlusOrderCache.removeWechatOrder()
                W4PlusOrderCache.pendingWechatOrderNo = null
                startWechatPayFlow()
            } catch (e: Exception) {
                logE(e, "refetchWechatPayParams error, 回退到创建新订单", TAG)
                W4PlusOrderCache.removeWechatOrder()
                W4PlusOrderCache.pendingWechatOrderNo = null
                startWechatPayFlow()
            }
        }
    }

    /**
     * Two requests run in sequence: plans, then an order for the first plan. The caller's channel
     * is passed only to order creation. Any failure posts an error to payPrepareLiveData.
     */
    fun startPayFlow(channel: String) {
        viewModelScope.launch {
            payPrepareLiveData.postValue(StateData.loading(null))
            try {
                val planResponse = subscriptionRepo.requestAllPlans(productCode)
                    .catch { throw it }
                    .first()

                val plan = planResponse?.firstPlan
                val planCode = plan?.planCode
                // A null response, a missing plan, or a null or empty planCode ends the flow with
                // "no plan", and return@launch skips order creation.
                if (plan == null || planCode == null || planCode.isEmpty()) {
                    logE("plans 为空或无 plan_code", TAG)
                    payPrepareLiveData.postValue(StateData.error(0, "no plan"))
                    return@launch
                }
                logD(
                    "plans 成功: planCode=$planCode, storeId=${plan.storeProductId}, " +
                        "basePlan=${plan.basePlanId}",
                    TAG
                )

                // productCode is a getter that reads the user product on each access, so the order
                // uses the product current at this call rather than at plan lookup.
                val order = subscriptionRepo.requestCreateOrder(
                    planCode,
                    productCode,
                    channel
                )
                    .catch { throw it }
                    .first()

                val orderNo = order?.orderNo
                if (order != null && orderNo != null && orderNo.isNotEmpty()) {
                    logD("orders 成功: orderNo=$orderNo", TAG)
                    // Success carries both the plan and the order, so an observer gets the plan
                    // details together with the new order number.
                    payPrepareLiveData.postValue(StateData.success(PayPrepare(plan, order)))
                } else {
                    logE("orders 失败或无 order_no", TAG)
                    payPrepareLiveData.postValue(StateData.error(0, "no order"))
                }
            } catch (e: Exception) {
                // Exceptions from either request end here with code 0; the message falls back to a
                // fixed text when the exception has none.
                logE(e, "startPayFlow error", TAG)
                payPrepareLiveData.postValue(StateData.error(0, e.message ?: "pay prepare error"))
            }
        }
    }

    /**
     * 发起微信包月下单，拿到唤起微信支付所需的参数。
     */
    fun startWechatPayFlow() {
        // Unlike startPayFlow, no plan lookup is done: the order always uses the fixed
        // WECHAT_PLAN_CODE and the WeChat channel.
        val paymentChannel = SubscriptionChannel.WECHAT_PAY.value
        viewModelScope.launch {
            wechatPayPrepareLiveData.postValue(StateData.loading(null))
            try {
                val packageOrder = subscriptionRepo.requestCreatePackageOrder(
                    WECHAT_PLAN_CODE,
                    productCode,
                    paymentChannel
                )
                    .catch { throw it }
                    .first()

                val orderNo = packageOrder?.orderNo
                // A null order or an empty orderNo posts "no order" with code 0.
                if (packageOrder != null && orderNo != null && orderNo.isNotEmpty()) {
                    logD("微信月卡下单成功: orderNo=$orderNo", TAG)
                    wechatPayPrepareLiveData.postValue(
                        StateData.success(WechatPayPrepare(packageOrder = packageOrder))
                    )
                } else {
                    logE("微信月卡下单失败或无 order_no", TAG)
                    wechatPayPrepareLiveData.postValue(StateData.error(0, "no order"))
                }
            } catch (e: SubscriptionApiException) {
                // 后端业务错误码透传到 StateData.error 的 code 字段。
                logE("startWechatPayFlow api error: code=${e.code}, msg=${e.message}", TAG)
                wechatPayPrepareLiveData.postValue(StateData.error(e.code, e.message))
            } catch (e: Exception) {
                // Non-API exceptions lose any backend code and report 0.
                logE(e, "startWechatPayFlow error", TAG)
                wechatPayPrepareLiveData.postValue(
                    StateData.error(0, e.message ?: "wechat pay prepare error")
                )
            }
        }
    }

    /**
     * Unlike the prepare methods, this collects every value the flow emits and posts a success for
     * each. An upstream error becomes one error state with code 0 and a fixed message; the
     * exception's own message is not passed on.
     */
    fun verify(orderNo: String, channel: String, payload: JSONObject) {
        viewModelScope.launch {
            verifyLiveData.postValue(StateData.loading(null))

            subscriptionRepo.requestVerifyOrder(
                orderNo,
                payload,
                channel
            )
                .catch {
                    logE(it, "verify error", TAG)
                    verifyLiveData.postValue(StateData.error(0, "verify error"))
                }
                .collect { verification ->
                    logD("verify success: orderNo=$orderNo", TAG)
                    verifyLiveData.postValue(StateData.success(verification))
                }
        }
    }

    /**
     * 向后端校验微信包月订单的最终状态。
     */
    fun verifyWechatOrder(orderNo: String) {
        // The channel is always WeChat Pay. API errors keep their backend code, and any other
        // failure is reported as code 0 with "verify error".
        val paymentChannel = SubscriptionChannel.WECHAT_PAY.value
        viewModelScope.launch {
            wechatVerifyLiveData.postValue(StateData.loading(null))
            subscriptionRepo
                .requestVerifyPackageOrder(orderNo, paymentChannel)
                .catch {
                    // 后端业务错误码透传到 StateData.error，其余异常统一报 "verify error"。
                    if (it is SubscriptionApiException) {
                        logE("wechat verify api error: code=${it.code}, msg=${it.message}", TAG)
                        wechatVerifyLiveData.postValue(StateData.error(it.code, it.message))
                    } else {
                        logE(it, "wechat verify error", TAG)
                        wechatVerifyLiveData.postValue(StateData.error(0, "verify error"))
                    }
                }
                .collect { status ->
                    logD(
                        "wechat verify success: orderNo=$orderNo, " +
                            "status=${status?.orderStatus}",
                        TAG
                    )
                    // The status can be null, as the safe call in the log shows, and it is still
                    // posted as a success.
                    wechatVerifyLiveData.postValue(StateData.success(status))
                }
        }
    }

    companion object {
        /**
         * TAG is the log tag used by every log call in this class.
         */
        private const val TAG = "W4PlusPaywallVM"

        /** 微信包月计划编码。 */
        const val WECHAT_PLAN_CODE = "8c52286842427ceb"

        /**
         * 把 "25" + "CNY" 拼成 "¥25"；未识别的币种原样透传。
         */
        fun formatPackagePrice(price: String, currency: String): String {
            // Uppercasing the currency lets "cny" match. For example, "9.99" with "usd" becomes
            // "$9.99", and "25" with "EUR" becomes "EUR25", with no space between code and amount.
            val symbol = when (currency.uppercase()) {
                "CNY" -> "¥"
                "USD" -> "$"
                else -> currency
            }
            return "$symbol$price"
        }
    }
}
