/*
 * Keeps at most one pending subscription per user, stored as Gson JSON under a key built from the
 * user id. save creates it, attachPurchase adds the billing token, applyResult records
 * verification, and remove or removeIfFinished clears it. Every method holds the companion's lock,
 * which all instances share, and the nested load calls re-enter that same monitor. A cleared entry
 * is stored as an empty string, and load reads that as no order.
 */
package com.rendania.upup.comm.service.subscription

import com.google.gson.Gson
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.model.subscription.OrderVerification

class IxleFenPendingSubscriptionStore(
    private val storage: IxleFenSuccessStorage,
) {
    private val gson: Gson = Gson()

    private fun key(userId: Long): String {
        return "ixlefen_pending_google_subscription_$userId"
    }

    fun load(userId: Long): IxleFenPendingSubscription? = synchronized(lock) {
        if (userId <= 0L) return null
        val raw = storage.get(key(userId))
        if (raw.isBlank()) return null
        val pending: IxleFenPendingSubscription? = gson.fromJson(raw, IxleFenPendingSubscription::class.java)
        // A non-blank value that parses to null or has no orderNo throws, so corrupt data is not
        // mistaken for an empty slot.
        if (pending?.orderNo.isNullOrBlank()) error("Invalid pending subscription")
        return pending
    }

    fun save(userId: Long, order: IxleFenPendingSubscription): Boolean = synchronized(lock) {
        if (userId <= 0L || order.orderNo.isBlank()) return false
        val existing = load(userId)
        // An existing order is never overwritten. save returns true only when the stored order
        // equals the new one in every field, and in that case it writes nothing.
        return if (existing != null) {
            existing == order
        } else {
            storage.put(key(userId), gson.toJson(order))
        }
    }

    fun attachPurchase(
        userId: Long,
        orderNo: String,
        token: String,
        purchased: Boolean,
    ): Boolean = synchronized(lock) {
        val current = load(userId) ?: return false
        if (current.orderNo != orderNo || token.isBlank()) return false
        // A stored token cannot be replaced. Attaching the same token again only rewrites
        // playPending, so passing purchased false sets playPending to true.
        if (!current.purchaseToken.isNullOrBlank() && current.purchaseToken != token) return false
        return storage.put(
            key(userId),
            gson.toJson(
                current.copy(
                    purchaseToken = token,
                    playPending = !purchased,
                )
            )
        )
    }

    fun applyResult(
        userId: Long,
        requestedOrderNo: String,
        result: OrderVerification,
        verified: Boolean,
    ): Boolean = synchronized(lock) {
        val current = load(userId) ?: return false
        if (current.orderNo != requestedOrderNo) return false
        val nextOrderNo = result.orderNo ?: return false
        if (nextOrderNo.isBlank()) return false
        // verified never goes back to false. Both orderNo and the payload's orderNo move to the
        // server's order number.
        return storage.put(
            key(userId),
            gson.toJson(
                current.copy(
                    orderNo = nextOrderNo,
                    verified = current.verified || verified,
                    successPayload = current.successPayload?.copy(orderNo = result.orderNo),
                )
            )
        )
    }

    fun removeIfFinished(userId: Long, result: OrderVerification): Boolean = synchronized(lock) {
        // Only a complete or terminally failed result clears the entry, and result.orderNo must
        // equal the stored orderNo, which after applyResult is the server's number.
        if (!result.isTerminalFailure && !result.isComplete) return false
        val orderNo = result.orderNo ?: return false
        return remove(userId, orderNo)
    }

    fun remove(userId: Long, orderNo: String): Boolean = synchronized(lock) {
        if (load(userId)?.orderNo != orderNo) return false
        return storage.put(key(userId), "")
    }

    companion object {
        private val lock = Any()
        private val sharedDelegate = lazy {
            IxleFenPendingSubscriptionStore(
                object : IxleFenSuccessStorage {
                    override fun get(key: String): String {
                        return SpUtils.getString(key, "")
                    }

                    override fun put(key: String, value: String): Boolean {
                        // A write counts as a success only when putString returns exactly true.
                        return SpUtils.putString(key, value) == true
                    }
                }
            )
        }
        val shared: IxleFenPendingSubscriptionStore by sharedDelegate
    }
}
