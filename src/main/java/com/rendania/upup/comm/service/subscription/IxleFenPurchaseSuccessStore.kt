/*
 * Keeps at most one pending purchase-success payload in string key-value storage, along with the
 * last order number marked as shown, so each order's success is surfaced once. save writes the
 * encoded payload unless the order is blank or already shown. peek decodes the payload and clears
 * the pending entry when it fails to decode or was already shown. markShown records the order and
 * clears the pending entry when it belongs to that order. All three run under one lock shared
 * across instances.
 */
package com.rendania.upup.comm.service.subscription

import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessCodec
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload

class IxleFenPurchaseSuccessStore(
    private val storage: IxleFenSuccessStorage,
) {
    fun save(payload: IxleFenPurchaseSuccessPayload): Boolean {
        synchronized(lock) {
            if (payload.orderNo.isBlank()) return false
            if (payload.orderNo == storage.get(KEY_LAST_SHOWN_ORDER)) return false
            // A later save overwrites any earlier pending payload, so only the newest one is kept.
            return storage.put(KEY_PENDING, IxleFenPurchaseSuccessCodec.encode(payload))
        }
    }

    fun peek(): IxleFenPurchaseSuccessPayload? {
        synchronized(lock) {
            val rawPayload = storage.get(KEY_PENDING)
            // The pending entry is cleared by writing an empty string, not by removing the key, so
            // a blank value means nothing is pending.
            if (rawPayload.isBlank()) return null
            val payload = IxleFenPurchaseSuccessCodec.decode(rawPayload)
            if (payload == null) {
                storage.put(KEY_PENDING, "")
                return null
            }
            if (payload.orderNo == storage.get(KEY_LAST_SHOWN_ORDER)) {
                storage.put(KEY_PENDING, "")
                return null
            }
            return payload
        }
    }

    fun markShown(orderNo: String): Boolean {
        synchronized(lock) {
            if (orderNo.isBlank()) return false
            val pendingOrderNo = decodePendingOrder()
            // The order is recorded as shown even when the pending payload belongs to a different
            // order. In that case the pending payload is kept and the method returns true.
            val marked = storage.put(KEY_LAST_SHOWN_ORDER, orderNo)
            if (!marked) return false
            if (pendingOrderNo != orderNo) return true
            return storage.put(KEY_PENDING, "")
        }
    }

    /**
     * Expects the caller to hold the lock. As a side effect, it clears a pending payload that
     * cannot be decoded.
     */
    private fun decodePendingOrder(): String? {
        val rawPayload = storage.get(KEY_PENDING)
        if (rawPayload.isBlank()) return null
        val payload = IxleFenPurchaseSuccessCodec.decode(rawPayload)
        if (payload == null) {
            storage.put(KEY_PENDING, "")
            return null
        }
        return payload.orderNo
    }

    companion object {
        private const val KEY_PENDING = "IXLEFEN_PENDING_PURCHASE_SUCCESS"
        private const val KEY_LAST_SHOWN_ORDER = "IXLEFEN_LAST_SHOWN_PURCHASE_ORDER"

        // Shared by all instances so every store works on the same stored entries.
        private val lock = Any()

        /**
         * The lazily built instance is backed by SpUtils. put counts as successful only when
         * SpUtils returns exactly true.
         */
        val shared by lazy {
            IxleFenPurchaseSuccessStore(
                object : IxleFenSuccessStorage {
                    override fun get(key: String): String = SpUtils.getString(key, "")

                    override fun put(key: String, value: String): Boolean = SpUtils.putString(key, value) == true
                },
            )
        }
    }
}
