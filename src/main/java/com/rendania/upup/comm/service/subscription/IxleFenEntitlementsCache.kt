/*
 * Persists one user's EntitlementOverview as a JSON envelope under a single storage key and
 * returns it only to that same user. load and save check the id, and the codec converts the pair.
 * The logged-in variants take the id from LoginServiceImplWrap. Saving for another user overwrites
 * the one stored entry.
 */
package com.rendania.upup.comm.service.subscription

import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.model.subscription.EntitlementOverview
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.service.login.LoginServiceImplWrap

class IxleFenEntitlementsCache(private val storage: IxleFenSuccessStorage) {
    fun load(userId: Long): EntitlementOverview? {
        if (userId <= 0) return null
        val json = storage.get("IXLEFEN_CACHED_ENTITLEMENTS_OVERVIEW")
        if (json.isBlank()) return null
        // An undecodable entry is blanked, so later loads stop at the blank check.
        val envelope = IxleFenEntitlementsCacheCodec.decodeEnvelope(json) ?: run {
            storage.put("IXLEFEN_CACHED_ENTITLEMENTS_OVERVIEW", "")
            return null
        }
        // An entry written for user 5 and read for user 7 gives null but stays stored.
        return if (envelope.first == userId) envelope.second else null
    }

    fun save(userId: Long, overview: EntitlementOverview): Boolean {
        if (userId <= 0) return false
        return storage.put(
            "IXLEFEN_CACHED_ENTITLEMENTS_OVERVIEW",
            IxleFenEntitlementsCacheCodec.encode(userId, overview)
        )
    }

    fun saveForLoggedInUser(overview: EntitlementOverview?): Boolean {
        if (overview == null) return false
        val user = LoginServiceImplWrap.getUserInfo() ?: return false
        return save(user.id, overview)
    }

    fun summaryForLoggedInUser(): EntitlementsSummary? {
        val user = LoginServiceImplWrap.getUserInfo() ?: return null
        val overview = load(user.id) ?: return null
        return EntitlementsSummary(overview = overview)
    }

    companion object {
        /**
         * Backed by SpUtils; put counts as success only when putString returns true, not false or
         * null.
         */
        val shared by lazy {
            IxleFenEntitlementsCache(object : IxleFenSuccessStorage {
                override fun get(key: String): String = SpUtils.getString(key, "")
                override fun put(key: String, value: String): Boolean =
                    SpUtils.putString(key, value) == true
            })
        }
    }
}
