package com.rendania.upup.comm.repo

import com.rendania.upup.base.mvvm.m.BaseRepository
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.model.subscription.RestorePurchaseResult
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.model.subscription.SubscriptionPlanList
import com.rendania.upup.comm.model.subscription.W4PackageList
import com.rendania.upup.comm.model.subscription.W4PackageOrder
import com.rendania.upup.comm.model.subscription.W4PackageOrderStatus
import com.rendania.upup.comm.net.SubscriptionApiService
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException
import com.rendania.upup.comm.net.helper.ResponseEmptyException
import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The paywalls' subscription and package requests (tmk/app/v1). Each flow emits the response's
 * data once; a refused request fails the flow with the backend's reason.
 */
class SubscriptionRepository(private val mApi: SubscriptionApiService) : BaseRepository() {

    /**
     * Subscription plans of a product, priced in currency. showError false keeps a refusal quiet
     * (no debug toast), for pages that fall back to their own data.
     */
    suspend fun requestAllPlans(
        productCode: String,
        currency: String = "USD",
        showError: Boolean = true,
    ): Flow<SubscriptionPlanList?> = request {
        emitData(mApi.allSubscriptionPlans(productCode, currency), showError)
    }

    /**
     * The account's subscription and remaining durations for a product.
     */
    suspend fun requestSubscriptionStatus(productCode: String): Flow<EntitlementsSummary?> = request {
        emitData(mApi.subscriptionStatus(productCode), true)
    }

    /**
     * One-off packages (refills, monthly cards) of a product.
     */
    suspend fun requestPackages(
        productCode: String,
        currency: String? = null,
        channel: String? = null,
        showError: Boolean = true,
    ): Flow<W4PackageList?> = request {
        emitData(mApi.getPackages(productCode, currency, channel), showError)
    }

    /**
     * A subscription order for the plan; upgrade carries the Google Play replacement of a held
     * subscription.
     */
    suspend fun requestCreateOrder(
        planCode: String,
        productCode: String,
        channel: String,
        upgrade: JSONObject? = null,
    ): Flow<SubscriptionOrder?> = request {
        val body = JSONObject()
            .put("plan_code", planCode)
            .put("product_code", productCode)
            .put("channel", channel)
        upgrade?.let { body.put("upgrade", it) }
        emitData(mApi.createSubscriptionOrder(body.toBody()), true)
    }

    suspend fun requestCreatePackageOrder(
        planCode: String,
        productCode: String,
        channel: String,
    ): Flow<W4PackageOrder?> = request {
        val body = JSONObject().put("plan_code", planCode).put("channel", channel)
        emitData(mApi.createPackageOrder(productCode, body.toBody()), true)
    }

    /**
     * New WeChat Pay parameters for an unpaid package order.
     */
    suspend fun requestRefetchPackagePayParams(orderNo: String): Flow<W4PackageOrder?> = request {
        emitData(mApi.refetchPackagePayParams(orderNo), true)
    }

    /**
     * Reports a subscription purchase; payload holds the store's proof (for Google Play its
     * purchase token).
     */
    suspend fun requestVerifyOrder(
        orderNo: String,
        payload: JSONObject,
        channel: String,
    ): Flow<OrderVerification?> = request {
        val body = JSONObject().put("channel", channel).put("order_no", orderNo).put("payload", payload)
        emitData(mApi.verifySubscriptionOrder(body.toBody()), true)
    }

    /**
     * Asks whether a package order is paid and granted; a WeChat order sends no payload.
     */
    suspend fun requestVerifyPackageOrder(
        orderNo: String,
        channel: String,
        payload: JSONObject? = null,
    ): Flow<W4PackageOrderStatus?> = request {
        val body = JSONObject().put("channel", channel).put("order_no", orderNo)
        payload?.let { body.put("payload", it) }
        emitData(mApi.verifyPackageOrder(body.toBody()), true)
    }

    /**
     * Restores the store purchases named in payload to the signed-in account.
     */
    suspend fun requestRestore(payload: JSONObject?, channel: String): Flow<RestorePurchaseResult> = request {
        val body = JSONObject().put("channel", channel)
        payload?.let { body.put("payload", it) }
        val response = mApi.restoreSubscription(body.toBody())
        responseCodeExceptionHandler(response) {
            emit(response.data ?: RestorePurchaseResult())
        }
    }

    private fun JSONObject.toBody(): RequestBody =
        toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    private suspend fun <T> FlowCollector<T?>.emitData(response: BaseResponse<T>?, showError: Boolean) {
        response ?: throw ResponseEmptyException()
        if (showError) {
            responseCodeExceptionHandler(response) { emit(response.data) }
        } else if (response.code == ReasonCodeEnum.Success.code) {
            emit(response.data)
        } else {
            throw ReasonException(response.code, response.message ?: "no reason", response.data)
        }
    }
}
