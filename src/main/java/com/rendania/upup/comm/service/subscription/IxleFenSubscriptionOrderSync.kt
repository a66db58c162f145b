/*
 * Reconciles a locally stored pending subscription order with the server and clears it once it is
 * settled. sync runs under one mutex and loads the pending record for the logged-in user. It then
 * asks the server to verify a Google Play purchase token or to report order status, and writes the
 * normalized result back through the pending store. finish takes a verification result: on success
 * it may save the success payload and removes the pending record; otherwise the store decides
 * whether the order is finished. Both methods return early when the logged-in user or the order
 * number no longer matches.
 */
package com.rendania.upup.comm.service.subscription

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.net.SubscriptionApiService
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object IxleFenSubscriptionOrderSync {
    /**
     * Serializes sync calls so two syncs cannot interleave between loading the pending record and
     * applying the result.
     */
    private val mutex = Mutex()
    /**
     * Resolved through the Hilt entry point on first use, so BaseApp.context() must already be
     * available when sync first calls the API.
     */
    private val api by lazy { createApiService() }

    private fun createApiService(): SubscriptionApiService {
        val entryPoint = EntryPointAccessors.fromApplication(
            BaseApp.context(),
            SubscriptionEntryPoint::class.java
        )
        return entryPoint.subscriptionApiService()
    }

    /**
     * Does nothing when the user has changed or the result belongs to another order than the
     * pending one, so a stale result cannot clear a newer purchase.
     */
    fun finish(userId: Long, result: OrderVerification) {
        val currentUser = LoginServiceImplWrap.getUserInfo()
        if (currentUser == null || currentUser.id != userId) return

        val pendingStore = IxleFenPendingSubscriptionStore.shared
        val pending = pendingStore.load(userId) ?: return
        if (pending.orderNo != result.orderNo) return
        // Success is judged against the pending record's replacement mode, not by the result
        // alone.
        val success = result.isSuccessForReplacement(pending.replacementMode)
        // The payload is saved under the pending order number, so the stored record points at the
        // local order even if the payload carried another number.
        if (success && pending.shouldPersistPurchaseSuccess) {
            pending.successPayload?.let { payload ->
                IxleFenPurchaseSuccessStore.shared.save(payload.copy(orderNo = pending.orderNo))
            }
        }
        if (success) {
            pendingStore.remove(userId, pending.orderNo)
        } else {
            // On failure the store receives the whole result and decides itself whether the
            // pending record can be dropped.
            pendingStore.removeIfFinished(userId, result)
        }
    }

    /**
     * Returns null when the user has changed or the pending order is not expectedOrderNo. Throws
     * IllegalStateException on a non-success code, missing data, or a result the store rejects.
     */
    suspend fun sync(userId: Long, expectedOrderNo: String): OrderVerification? {
        mutex.withLock {
            LoginServiceImplWrap.getUserInfo()?.takeIf { it.id == userId } ?: return null
            val store = IxleFenPendingSubscriptionStore.shared
            val pending = store.load(userId)
                ?.takeIf { it.orderNo == expectedOrderNo } ?: return null
            val token = pending.purchaseToken
            // Orders needing verification go to the verify endpoint with their purchase token; all
            // others are only polled by order number.
            val isGoogleOrder = pending.needsVerification

            val resp = if (isGoogleOrder) {
                val json = JSONObject().apply {
                    put("channel", "google_play")
                    put("order_no", pending.orderNo)
                    // Produces a body of the form {channel, order_no, payload: {google_play:
                    // {purchase_token}}}.
                    put("payload", JSONObject().put("google_play", JSONObject().put("purchase_token", token)))
                }
                api.verifySubscriptionOrder(
                    json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            } else {
                api.subscriptionOrderStatus(pending.orderNo)
            }

            if (resp.code != ReasonCodeEnum.Success.code) {
                throw IllegalStateException("Subscription query failed")
            }
            val result = resp.data ?: throw IllegalStateException("Missing subscription result")
            // The server's order number is replaced with the pending one, so later comparisons in
            // the store and in finish match the local order.
            val normalized = result.copy(orderNo = pending.orderNo)
            logD(
                "subscription sync verifying=$isGoogleOrder requested=${pending.orderNo} returned=${normalized.orderNo} order=${normalized.orderStatus} grant=${normalized.benefitGrantStatus}",
                "IxleFenPay"
            )
            // Checked again because the user may have logged out or switched accounts while the
            // request was suspended.
            if (LoginServiceImplWrap.getUserInfo()?.id != userId) return null
            // A false return is treated as the pending state having changed underneath this sync,
            // and it surfaces as an exception.
            if (!store.applyResult(userId, pending.orderNo, normalized, isGoogleOrder)) {
                throw IllegalStateException("Subscription state changed")
            }
            // Only refreshes a cache entry that already exists for this token and never adds one.
            // The !! holds because orderNo was copied from a pending order equal to the non-null
            // expectedOrderNo.
            if (!token.isNullOrBlank() && W4PlusOrderCache.getOrderNo(token) != null) {
                W4PlusOrderCache.put(token, normalized.orderNo!!)
            }
            return normalized
        }
    }
}
