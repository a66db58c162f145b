/*
 * Drives a paywall screen. It loads a catalog of plans and packages, prepares purchase orders for
 * Google Play subscriptions, Google Play refills and WeChat packages, and then verifies, polls or
 * restores them. Each public method launches a coroutine in viewModelScope and reports through its
 * own LiveData as a loading state followed by success or error. Error states carry a marker object
 * holding the caller's requestId and plan or option, so the UI can match a failure to its request.
 * Shared state lives in IxleFenPaywallCatalog, the pending-subscription store and
 * W4PlusOrderCache. Subscription order creation is serialized by a companion-level Mutex, and the
 * sync and poll methods share one job slot.
 */
package co.rendania.w4.ui.ixlefen.subscription.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.w4.ui.ixlefen.subscription.IxleFenGooglePlayUpgrade
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallCatalog
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallCatalogRequest
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallConfig
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallTier
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallVisibility
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPurchaseSuccessFactory
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.subscription.BenefitGrantStatus
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.model.subscription.RestorePurchaseResult
import com.rendania.upup.comm.model.subscription.SubscriptionApiException
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.model.subscription.SubscriptionPlan
import com.rendania.upup.comm.model.subscription.SubscriptionPlanList
import com.rendania.upup.comm.model.subscription.W4PackageList
import com.rendania.upup.comm.model.subscription.W4PackageOrder
import com.rendania.upup.comm.model.subscription.W4PackageOrderStatus
import com.rendania.upup.comm.repo.SubscriptionRepository
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscription
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscriptionStore
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionHints
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionOrderSync
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache
import com.rendania.upup.comm.utils.SubscriptionChannelUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Every network call goes through subscriptionRepo, always with productCode as the product.
 */
class IxleFenPaywallViewModel(
    private val subscriptionRepo: SubscriptionRepository,
) : BaseViewModel() {

    /**
     * Fed only by syncPendingSubscription.
     */
    val verifyLiveData = MutableLiveData<StateData<OrderVerification>>()
    val catalogLiveData = MutableLiveData<StateData<CatalogUi>>()
    val payPrepareLiveData = MutableLiveData<StateData<PayPrepare>>()
    val wechatPayPrepareLiveData = MutableLiveData<StateData<WechatPayPrepare>>()
    val googleRefillPrepareLiveData = MutableLiveData<StateData<GoogleRefillPrepare>>()
    /**
     * Despite its name, both verifyWechatOrder and verifyGooglePackageOrder post here, so
     * observers must tell the two flows apart themselves.
     */
    val wechatVerifyLiveData = MutableLiveData<StateData<W4PackageOrderStatus>>()
    val restoreLiveData = MutableLiveData<StateData<RestorePurchaseResult>>()
    /**
     * Fed only by pollSubscriptionGrant. It gets a success state even when the order ended in
     * failure, and the UI reads the verification flags to tell which.
     */
    val grantPollLiveData = MutableLiveData<StateData<OrderVerification>>()

    /**
     * Sent with every catalog and order request and with every SubscriptionManager.refreshSummary
     * call made here.
     */
    private val productCode: String = PAYWALL_PRODUCT_CODE
    /**
     * The one slot shared by syncPendingSubscription and pollSubscriptionGrant. Starting either
     * cancels whatever the slot held, so at most one of them runs per view model.
     */
    private var subscriptionSyncJob: Job? = null

    /**
     * All three tiers are built for the same channel in one pass, so the screen never mixes
     * channels.
     */
    data class CatalogUi(
        val unlimited: IxleFenPaywallConfig.TierUi,
        val pro: IxleFenPaywallConfig.TierUi,
        val refill: IxleFenPaywallConfig.TierUi,
    )

    /**
     * On success, plan and order come from the server. In error markers they are
     * default-constructed and only requestId, optionId and channel are meaningful.
     * oldPurchaseToken and replacementMode are null unless an upgrade was resolved.
     */
    data class PayPrepare(
        val requestId: String,
        val plan: SubscriptionPlan,
        val order: SubscriptionOrder,
        val optionId: String,
        val channel: SubscriptionChannel,
        val oldPurchaseToken: String? = null,
        val replacementMode: String? = null,
    )

    /**
     * In error markers, packageOrder is a default W4PackageOrder and only requestId and planCode
     * identify the request.
     */
    data class WechatPayPrepare(
        val requestId: String,
        val packageOrder: W4PackageOrder,
        val planCode: String,
    )

    /**
     * In error markers, orderNo and storeProductId are empty strings.
     */
    data class GoogleRefillPrepare(
        val requestId: String,
        val orderNo: String,
        val planCode: String,
        val storeProductId: String,
    )

    /**
     * Never posts an error state. On any exception it still posts success with preview tiers built
     * from local config alone.
     */
    fun loadCatalog() {
        viewModelScope.launch {
            catalogLiveData.postValue(StateData.loading(null))
            // The channel is read once so the catalog request and every tier use the same value.
            val channel = SubscriptionChannelUtil.displayChannel()
            try {
                val request = IxleFenPaywallCatalogRequest.spec(channel)
                val plans = if (request.fetchPlans) {
                    // Falls back to USD when the request spec gives no plan currency.
                    val planCurrency = request.planCurrency ?: "USD"
                    // Flow errors are turned into an empty list by catch. runCatching also absorbs
                    // anything else thrown here, such as first() on a flow that emits nothing, so
                    // plans degrades to an empty list instead of reaching the outer catch.
                    runCatching {
                        subscriptionRepo.requestAllPlans(productCode, planCurrency, false)
                            .catch { e ->
                                logE(e, "loadCatalog plans error", TAG)
                                emit(SubscriptionPlanList(plans = emptyList()))
                            }
                            .first()
                    }
                        .getOrNull()
                        ?.plans
                        .orEmpty()
                } else {
                    // The spec says not to fetch plans, so tiers are filtered as if the server
                    // offered none.
                    emptyList()
                }
                val packages = if (request.fetchPackages) {
                    // Mirrors the plan fetch above: a failure of either kind yields an empty
                    // package list.
                    runCatching {
                        subscriptionRepo.requestPackages(
                            productCode,
                            request.packageCurrency,
                            request.packageChannel,
                            false,
                        )
                            .catch { e ->
                                logE(e, "loadCatalog packages error", TAG)
                                emit(W4PackageList(packages = emptyList()))
                            }
                            .first()
                    }
                        .getOrNull()
                        ?.packages
                        .orEmpty()
                } else {
                    emptyList()
                }
                // Must run before enrichTier, because enrichTier reads IxleFenPaywallCatalog.plans
                // and packages rather than these local lists.
                IxleFenPaywallCatalog.update(plans, packages)
                val catalog = CatalogUi(
                    unlimited = enrichTier(IxleFenPaywallTier.UNLIMITED, channel),
                    pro = enrichTier(IxleFenPaywallTier.PRO, channel),
                    refill = enrichTier(IxleFenPaywallTier.REFILL, channel),
                )
                catalogLiveData.postValue(StateData.success(catalog))
                logD("catalog plans=${plans.size} packages=${packages.size}", TAG)
            } catch (e: Exception) {
                // Reached only when the spec, the catalog update or enrichTier throws. Fetch
                // failures were already absorbed above.
                logE(e, "loadCatalog error", TAG)
                catalogLiveData.postValue(
                    StateData.success(
                        CatalogUi(
                            unlimited = previewTier(IxleFenPaywallTier.UNLIMITED, channel),
                            pro = previewTier(IxleFenPaywallTier.PRO, channel),
                            refill = previewTier(IxleFenPaywallTier.REFILL, channel),
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Builds a tier from local config, priced and filtered by the server catalog last passed to
     * IxleFenPaywallCatalog.update.
     */
    private fun enrichTier(tier: IxleFenPaywallTier, channel: SubscriptionChannel): IxleFenPaywallConfig.TierUi {
        // Starts from the locally configured tier. Only its priceOptions are replaced below, and
        // every other field of base is kept.
        val base = IxleFenPaywallConfig.tierUi(tier, channel)
        // Each option is priced from the server catalog for this channel.
        val enriched = base.priceOptions.map { IxleFenPaywallCatalog.enrichOption(it, channel) }
        // Drops options that the channel or the server plans and packages do not support.
        val enrichedTier = IxleFenPaywallVisibility.filterOptions(
            enriched,
            channel,
            IxleFenPaywallCatalog.plans,
            IxleFenPaywallCatalog.packages,
        )
        // Without any server catalog, fall back to the preview filtering.
        val displayTier = if (
            IxleFenPaywallCatalog.plans.isEmpty() &&
            IxleFenPaywallCatalog.packages.isEmpty()
        ) {
            // Reached when both catalogs are empty, for example after both fetches failed or were
            // skipped. The options are then filtered by the user's current subscription overview
            // instead.
            IxleFenPaywallVisibility.previewFilterOptions(
                enrichedTier,
                IxleFenSubscriptionHints.currentOverview(),
            )
        } else {
            enrichedTier
        }
        return base.copy(priceOptions = displayTier)
    }

    /**
     * Used when the server catalog could not be built at all. It ignores IxleFenPaywallCatalog and
     * filters only by the current subscription overview.
     */
    private fun previewTier(
        tier: IxleFenPaywallTier,
        channel: SubscriptionChannel = SubscriptionChannelUtil.displayChannel(),
    ): IxleFenPaywallConfig.TierUi {
        val base = IxleFenPaywallConfig.tierUi(tier, channel)
        return base.copy(
            priceOptions = IxleFenPaywallVisibility.previewFilterOptions(
                base.priceOptions,
                IxleFenSubscriptionHints.currentOverview(),
            ),
        )
    }

    /**
     * Builds the data attached to pay-prepare errors, so the UI can find the request by requestId
     * and optionId.
     */
    private fun payPrepareMarker(requestId: String, channel: SubscriptionChannel, optionId: String): PayPrepare {
        return PayPrepare(
            requestId = requestId,
            plan = SubscriptionPlan(),
            order = SubscriptionOrder(),
            optionId = optionId,
            channel = channel,
        )
    }

    private fun wechatPrepareMarker(requestId: String, planCode: String): WechatPayPrepare {
        return WechatPayPrepare(
            requestId = requestId,
            packageOrder = W4PackageOrder(),
            planCode = planCode,
        )
    }

    /**
     * Creates a Google Play subscription order for optionId, saves it as the user's pending
     * subscription and then posts a PayPrepare. The caller passes heldSubscriptions, the purchases
     * the store currently reports, which decide any upgrade or replacement mode.
     */
    fun startSubscriptionPayFlow(
        requestId: String,
        channel: SubscriptionChannel,
        optionId: String,
        heldSubscriptions: List<IxleFenGooglePlayUpgrade.HeldSubscription> = emptyList(),
    ) {
        // The user id is captured before launching. If nobody is logged in, nothing is posted at
        // all, not even a loading state.
        val userId = LoginServiceImplWrap.userInfo?.id ?: return
        viewModelScope.launch {
            // The lock is shared across all instances of this view model. A second call waits
            // here, so by the time it reaches the pending-order check below it sees the order the
            // first call saved.
            subscriptionCreationMutex.withLock {
                payPrepareLiveData.postValue(StateData.loading(null))
                try {
                    // The cached catalog is tried first. On a miss, plans are refetched, the
                    // catalog is updated with the fresh plans while its packages are kept, and the
                    // match is retried.
                    val plan = IxleFenPaywallCatalog.matchPurchasablePlan(optionId)
                        ?: subscriptionRepo.requestAllPlans(productCode)
                            .catch { e ->
                                logE(e, "startSubscriptionPayFlow refresh plans error", TAG)
                                emit(SubscriptionPlanList(plans = emptyList()))
                            }
                            .first()
                            .also { fresh -> IxleFenPaywallCatalog.update(fresh?.plans.orEmpty(), IxleFenPaywallCatalog.packages) }
                            .let { IxleFenPaywallCatalog.matchPurchasablePlan(optionId) }
                    val planCode = plan?.planCode
                    // A missing plan or empty planCode ends the attempt. return@withLock releases
                    // the lock without throwing.
                    if (plan == null || planCode.isNullOrEmpty()) {
                        logE("startSubscriptionPayFlow: no plan for optionId=$optionId", TAG)
                        payPrepareLiveData.postValue(
                            StateData.error(msg = "no plan", data = payPrepareMarker(requestId, channel, optionId)),
                        )
                        return@withLock
                    }
                    // The account may have changed during the network call above. A different id
                    // aborts through the generic catch.
                    if (LoginServiceImplWrap.userInfo?.id != userId) {
                        throw IllegalStateException("Account changed")
                    }
                    // A saved pending order for this user blocks a new one until that order has
                    // been synced and cleared.
                    if (IxleFenPendingSubscriptionStore.shared.load(userId) != null) {
                        throw IllegalStateException("An existing subscription order must be queried first")
                    }
                    val currentPlan = IxleFenSubscriptionHints.currentOverview()?.planCode
                    val currentPlanInfo = IxleFenPaywallCatalog.findPlanByCode(currentPlan)
                    var mode = IxleFenGooglePlayUpgrade.replacementMode(currentPlan, planCode)
                    // WITHOUT_PRORATION only applies when the target product is already held.
                    if (mode == "WITHOUT_PRORATION" && heldSubscriptions.none { plan.storeProductId in it.productIds }) {
                        mode = null
                    }
                    // Moving from a held Pro subscription to Unlimited charges the full price.
                    if (mode == null && IxleFenGooglePlayUpgrade.isUnlimitedPlanCode(planCode) && heldSubscriptions.isNotEmpty()) {
                        val heldProIds = IxleFenPaywallCatalog.plans
                            .filter { IxleFenGooglePlayUpgrade.isProPlanCode(it.planCode) }
                            .map { it.storeProductId }
                        if (heldSubscriptions.any { subscription -> subscription.productIds.any { it in heldProIds } }) {
                            mode = "CHARGE_FULL_PRICE"
                        }
                    }
                    // Returns null when no replacement applies. Its JSON, or null, goes to the
                    // order request, and its token and mode are stored and returned.
                    val upgrade = IxleFenGooglePlayUpgrade.resolveFromPurchases(
                        plan.storeProductId,
                        currentPlanInfo?.storeProductId,
                        IxleFenPaywallCatalog.subscriptionStoreProductIds(),
                        heldSubscriptions,
                        mode,
                    )
                    // Flow errors emit null, which becomes an empty orderNo and is reported as "no
                    // order" instead of as an exception.
                    val order = subscriptionRepo.requestCreateOrder(
                        planCode,
                        productCode,
                        channel.value,
                        upgrade?.toJson(),
                    )
                        .catch { e ->
                            logE(e, "startSubscriptionPayFlow create order error", TAG)
                            emit(null)
                        }
                        .first()
                    val orderNo = order?.orderNo.orEmpty()
                    if (orderNo.isEmpty()) {
                        logE("startSubscriptionPayFlow: no order_no planCode=$planCode", TAG)
                        payPrepareLiveData.postValue(
                            StateData.error(msg = "no order", data = payPrepareMarker(requestId, channel, optionId)),
                        )
                        return@withLock
                    }
                    val googlePlay = order?.payment?.googlePlay
                    // The order must carry a valid Google Play target. Otherwise the generic catch
                    // posts the message as an error.
                    if (googlePlay == null || !googlePlay.isValid) throw IllegalStateException("Missing Google payment target")
                    // Any plan code not recognized as Unlimited is treated as Pro.
                    val tier = if (IxleFenGooglePlayUpgrade.isUnlimitedPlanCode(planCode)) IxleFenPaywallTier.UNLIMITED else IxleFenPaywallTier.PRO
                    // The order is saved before success is posted, so the pending-order check and
                    // later sync calls can find it. accountId falls back to the user id string
                    // when the order has no appAccountToken.
                    val saved = IxleFenPendingSubscriptionStore.shared.save(
                        userId,
                        IxleFenPendingSubscription(
                            orderNo = orderNo,
                            planCode = planCode,
                            optionId = optionId,
                            productId = googlePlay.productId.orEmpty(),
                            basePlanId = googlePlay.basePlanId.orEmpty(),
                            oldPurchaseToken = upgrade?.oldPurchaseToken,
                            replacementMode = upgrade?.replacementMode,
                            accountId = order?.appAccountToken ?: userId.toString(),
                            successPayload = IxleFenPurchaseSuccessFactory.subscription(
                                orderNo,
                                channel,
                                tier,
                                optionId,
                                plan,
                            ),
                        ),
                    )
                    // A failed save aborts the attempt, and no success is posted.
                    if (!saved) throw IllegalStateException("Cannot persist subscription order")
                    // Checked again because the account may have changed during order creation.
                    if (LoginServiceImplWrap.userInfo?.id != userId) throw IllegalStateException("Account changed")
                    logD("startSubscriptionPayFlow ok orderNo=$orderNo planCode=$planCode upgrade=${upgrade != null}", TAG)
                    payPrepareLiveData.postValue(
                        StateData.success(
                            PayPrepare(
                                requestId = requestId,
                                plan = plan,
                                order = order!!,
                                optionId = optionId,
                                channel = channel,
                                oldPurchaseToken = upgrade?.oldPurchaseToken,
                                replacementMode = upgrade?.replacementMode,
                            ),
                        ),
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logE(e, "startSubscriptionPayFlow error", TAG)
                    payPrepareLiveData.postValue(
                        StateData.error(
                            msg = e.message ?: "pay prepare error",
                            data = payPrepareMarker(requestId, channel, optionId),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Refill over WeChat uses the same package-order flow.
     */
    fun startRefillWechatPayFlow(requestId: String, planCode: String) {
        startWechatPackagePayFlow(requestId, planCode)
    }

    /**
     * Creates a WeChat package order. A null order or an empty order number becomes a "no order"
     * error carrying the marker.
     */
    fun startWechatPackagePayFlow(requestId: String, planCode: String) {
        viewModelScope.launch {
            wechatPayPrepareLiveData.postValue(StateData.loading(null))
            try {
                val order = subscriptionRepo.requestCreatePackageOrder(
                    planCode,
                    productCode,
                    SubscriptionChannel.WECHAT_PAY.value,
                )
                    .catch { e ->
                        logE(e, "wechatPackagePay error", TAG)
                        emit(null)
                    }
                    .first()
                val orderNo = order?.orderNo.orEmpty()
                if (order == null || orderNo.isEmpty()) {
                    logE("wechatPackagePay: no order planCode=$planCode", TAG)
                    wechatPayPrepareLiveData.postValue(
                        StateData.error(msg = "no order", data = wechatPrepareMarker(requestId, planCode)),
                    )
                } else {
                    logD("wechatPackagePay ok orderNo=$orderNo planCode=$planCode", TAG)
                    wechatPayPrepareLiveData.postValue(
                        StateData.success(
                            WechatPayPrepare(
                                requestId = requestId,
                                packageOrder = order,
                                planCode = planCode,
                            ),
                        ),
                    )
                }
            } catch (e: SubscriptionApiException) {
                logE(e, "wechatPackagePay api error code=${e.code}", TAG)
                wechatPayPrepareLiveData.postValue(
                    StateData.error(e.code, e.message, wechatPrepareMarker(requestId, planCode)),
                )
            } catch (e: Exception) {
                logE(e, "wechatPackagePay error", TAG)
                wechatPayPrepareLiveData.postValue(
                    StateData.error(
                        msg = e.message ?: "wechat pay prepare error",
                        data = wechatPrepareMarker(requestId, planCode),
                    ),
                )
            }
        }
    }

    /**
     * Creates a Google Play package order for a refill. Success requires both an order number and
     * a store product id.
     */
    fun startGoogleRefillPayFlow(requestId: String, planCode: String, storeProductIdHint: String?) {
        viewModelScope.launch {
            googleRefillPrepareLiveData.postValue(StateData.loading(null))
            try {
                val order = subscriptionRepo.requestCreatePackageOrder(
                    planCode,
                    productCode,
                    SubscriptionChannel.GOOGLE_PLAY.value,
                )
                    .catch { e ->
                        logE(e, "googleRefill error", TAG)
                        emit(null)
                    }
                    .first()
                val orderNo = order?.orderNo
                // Precedence: a non-blank caller hint, then the order's payment product id, then
                // the catalog's refill package. Example: hint "" and payment id "a" resolve to
                // "a".
                val storeProductId = storeProductIdHint
                    ?.takeIf { it.isNotBlank() }
                    ?: order?.payment?.storeProductId?.takeIf { it.isNotBlank() }
                    ?: IxleFenPaywallCatalog.matchRefillPackage()?.storeProductId
                // Either value missing posts an error, even when the server created the order.
                if (orderNo.isNullOrEmpty() || storeProductId.isNullOrEmpty()) {
                    logE("googleRefill: missing orderNo=$orderNo storeProductId=$storeProductId planCode=$planCode", TAG)
                    googleRefillPrepareLiveData.postValue(
                        StateData.error(
                            msg = "no order or store_product_id",
                            data = googleRefillPrepareMarker(requestId, planCode),
                        ),
                    )
                } else {
                    logD("googleRefill ok orderNo=$orderNo storeProductId=$storeProductId planCode=$planCode", TAG)
                    googleRefillPrepareLiveData.postValue(
                        StateData.success(
                            GoogleRefillPrepare(
                                requestId = requestId,
                                orderNo = orderNo,
                                planCode = planCode,
                                storeProductId = storeProductId,
                            ),
                        ),
                    )
                }
            } catch (e: SubscriptionApiException) {
                logE(e, "googleRefill api error code=${e.code}", TAG)
                googleRefillPrepareLiveData.postValue(
                    StateData.error(e.code, e.message, googleRefillPrepareMarker(requestId, planCode)),
                )
            } catch (e: Exception) {
                logE(e, "googleRefill error", TAG)
                googleRefillPrepareLiveData.postValue(
                    StateData.error(
                        msg = e.message ?: "google refill prepare error",
                        data = googleRefillPrepareMarker(requestId, planCode),
                    ),
                )
            }
        }
    }

    /**
     * Empty orderNo and storeProductId make this distinguishable from a real success payload.
     */
    private fun googleRefillPrepareMarker(requestId: String, planCode: String): GoogleRefillPrepare {
        return GoogleRefillPrepare(
            requestId = requestId,
            orderNo = "",
            planCode = planCode,
            storeProductId = "",
        )
    }

    /**
     * Null when the catalog holds no purchasable refill package, for example before loadCatalog
     * has filled it.
     */
    fun resolveRefillPlanCode(): String? = IxleFenPaywallCatalog.matchPurchasableRefillPackage()?.planCode

    /**
     * Null when no purchasable WeChat card matches optionId in the current catalog.
     */
    fun resolveWechatCardPlanCode(optionId: String): String? =
        IxleFenPaywallCatalog.matchPurchasableWechatCard(optionId)?.planCode

    /**
     * Fetches payment parameters again for an existing WeChat order and posts them to the same
     * LiveData as order creation.
     */
    fun refetchWechatPayParams(requestId: String, orderNo: String, planCode: String) {
        viewModelScope.launch {
            wechatPayPrepareLiveData.postValue(StateData.loading(null))
            try {
                val order = subscriptionRepo.requestRefetchPackagePayParams(orderNo)
                    .catch { e ->
                        logE(e, "refetchWechatPay error", TAG)
                        emit(null)
                    }
                    .first()
                val no = order?.orderNo.orEmpty()
                if (order == null || no.isEmpty()) {
                    // On any failure, the cached WeChat order and its pending order number are
                    // both cleared, so the order is not offered for resumption again.
                    W4PlusOrderCache.removeWechatOrder()
                    W4PlusOrderCache.pendingWechatOrderNo = null
                    logE("refetchWechatPay: empty orderNo", TAG)
                    wechatPayPrepareLiveData.postValue(
                        StateData.error(msg = "refetch failed", data = wechatPrepareMarker(requestId, planCode)),
                    )
                } else {
                    logD("refetchWechatPay ok orderNo=${order.orderNo}", TAG)
                    wechatPayPrepareLiveData.postValue(
                        StateData.success(
                            WechatPayPrepare(
                                requestId = requestId,
                                packageOrder = order,
                                planCode = planCode,
                            ),
                        ),
                    )
                }
            } catch (e: Exception) {
                W4PlusOrderCache.removeWechatOrder()
                W4PlusOrderCache.pendingWechatOrderNo = null
                logE(e, "refetchWechatPay error", TAG)
                wechatPayPrepareLiveData.postValue(
                    StateData.error(
                        msg = e.message ?: "refetch error",
                        data = wechatPrepareMarker(requestId, planCode),
                    ),
                )
            }
        }
    }

    /**
     * Syncs one pending subscription order once and posts the result to verifyLiveData.
     */
    fun syncPendingSubscription(orderNo: String) {
        // The previous job is cancelled before the login check, so even a logged-out call stops a
        // running sync or poll.
        subscriptionSyncJob?.cancel()
        val userId = LoginServiceImplWrap.userInfo?.id ?: return
        subscriptionSyncJob = viewModelScope.launch {
            verifyLiveData.postValue(StateData.loading(null))
            try {
                // A null result from sync is treated as a failure.
                val verification = IxleFenSubscriptionOrderSync.sync(userId, orderNo)
                    ?: throw IllegalStateException("Subscription state changed")
                verifyLiveData.postValue(StateData.success(verification))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logE(e, "subscription sync failed orderNo=$orderNo", TAG)
                // The error carries the requested order number in both fields so the UI can match
                // it.
                verifyLiveData.postValue(
                    StateData.error(
                        msg = "subscription sync failed",
                        data = OrderVerification(orderNo = orderNo, requestedOrderNo = orderNo),
                    ),
                )
            }
        }
    }

    /**
     * Polls up to MAX_GRANT_POLL times, waiting GRANT_POLL_INTERVAL_MS after each non-final
     * attempt. With 8 attempts and 1000 ms, that is about 8 seconds plus request time.
     */
    fun pollSubscriptionGrant(orderNo: String) {
        subscriptionSyncJob?.cancel()
        val userId = LoginServiceImplWrap.userInfo?.id ?: return
        subscriptionSyncJob = viewModelScope.launch {
            grantPollLiveData.postValue(StateData.loading(null))
            var finalOrderNo = orderNo
            var last: OrderVerification? = null
            repeat(MAX_GRANT_POLL) {
                try {
                    val verification = IxleFenSubscriptionOrderSync.sync(userId, finalOrderNo)
                        ?: throw IllegalStateException("Subscription state changed")
                    // Follows the order number the server returns for later attempts, while
                    // requestedOrderNo keeps the caller's original.
                    finalOrderNo = verification.orderNo ?: finalOrderNo
                    last = verification.copy(requestedOrderNo = orderNo)
                    // Stops on completion, terminal failure or a FAILED benefit grant. All three
                    // post success, and the flags inside tell them apart.
                    if (verification.isComplete || verification.isTerminalFailure ||
                        verification.benefitGrantStatusEnum == BenefitGrantStatus.FAILED
                    ) {
                        grantPollLiveData.postValue(StateData.success(last!!))
                        SubscriptionManager.refreshSummary(productCode)
                        // Leaves the coroutine, so the refreshSummary call after the loop is
                        // skipped, because it already ran just above.
                        return@launch
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed attempt is only logged. Polling continues, and last keeps the
                    // previous verification.
                    logE(e, "subscription poll failed orderNo=$finalOrderNo", TAG)
                }
                // The delay also runs after the final attempt, before the timeout is reported.
                delay(GRANT_POLL_INTERVAL_MS)
            }
            // On timeout, the last successful verification is posted as success. An error is
            // posted only if no attempt succeeded.
            val finalVerification = last
            if (finalVerification != null) {
                grantPollLiveData.postValue(StateData.success(finalVerification))
            } else {
                grantPollLiveData.postValue(
                    StateData.error(
                        msg = "poll timeout",
                        data = OrderVerification(orderNo = orderNo, requestedOrderNo = orderNo),
                    ),
                )
            }
            SubscriptionManager.refreshSummary(productCode)
        }
    }

    /**
     * Posts a success for every status the flow emits. A later error still posts an error, after
     * any successes already posted.
     */
    fun verifyWechatOrder(orderNo: String) {
        viewModelScope.launch {
            wechatVerifyLiveData.postValue(StateData.loading(null))
            subscriptionRepo.requestVerifyPackageOrder(
                orderNo,
                SubscriptionChannel.WECHAT_PAY.value,
            )
                .catch { e ->
                    logE(e, "verifyWechatOrder error orderNo=$orderNo", TAG)
                    wechatVerifyLiveData.postValue(StateData.error(msg = e.message))
                }
                .collect { status ->
                    wechatVerifyLiveData.postValue(StateData.success(status))
                }
        }
    }

    /**
     * The Google Play payload is sent for verification, and results go to wechatVerifyLiveData.
     */
    fun verifyGooglePackageOrder(orderNo: String, payload: JSONObject) {
        viewModelScope.launch {
            wechatVerifyLiveData.postValue(StateData.loading(null))
            subscriptionRepo.requestVerifyPackageOrder(
                orderNo,
                SubscriptionChannel.GOOGLE_PLAY.value,
                payload,
            )
                .catch { e ->
                    logE(e, "verifyGooglePackageOrder error orderNo=$orderNo", TAG)
                    wechatVerifyLiveData.postValue(StateData.error(msg = e.message))
                }
                .collect { status ->
                    wechatVerifyLiveData.postValue(StateData.success(status))
                }
        }
    }

    /**
     * A flow error is turned into an empty RestorePurchaseResult posted as success. The summary is
     * still refreshed afterwards.
     */
    fun restorePurchase(payload: JSONObject? = null) {
        viewModelScope.launch {
            restoreLiveData.postValue(StateData.loading(null))
            try {
                val result = subscriptionRepo.requestRestore(
                    payload,
                    SubscriptionChannelUtil.displayChannel().value,
                )
                    .catch { e ->
                        logE(e, "restorePurchase error", TAG)
                        emit(RestorePurchaseResult())
                    }
                    .first()
                restoreLiveData.postValue(StateData.success(result))
                SubscriptionManager.refreshSummary(productCode)
            } catch (e: Exception) {
                // Reached only for exceptions outside the flow's catch, such as first() finding no
                // emission. The summary is not refreshed then.
                logE(e, "restorePurchase error", TAG)
                restoreLiveData.postValue(StateData.error(msg = e.message ?: "restore error"))
            }
        }
    }

    companion object {
        /**
         * Wait between grant-poll attempts.
         */
        private const val GRANT_POLL_INTERVAL_MS = 1000L
        /**
         * Maximum number of grant-poll attempts before a timeout result is posted.
         */
        private const val MAX_GRANT_POLL = 8
        const val PAYWALL_PRODUCT_CODE = "009"
        private const val TAG = "MyIxleFenPay"
        /**
         * Held in the companion, so it serializes subscription order creation across every
         * instance in the process.
         */
        private val subscriptionCreationMutex = Mutex()
    }
}
