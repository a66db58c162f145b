/*
 * Checks two rule sets that need no Android runtime. IxleFenPendingSubscriptionStore keeps one
 * pending Google order per user over a key-value storage. SubscriptionEntryPolicy picks the page a
 * subscription entry opens. MemoryStorage backs the store with a map, so each test starts empty.
 * The store test walks one order from save through attachPurchase and applyResult to
 * removeIfFinished, checking at each step which calls are accepted.
 */
package com.rendania.upup.comm.service.subscription

import com.rendania.upup.comm.model.subscription.EntitlementOverview
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.model.subscription.GrantInfo
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.model.subscription.SubscriptionInfo
import com.rendania.upup.comm.service.subscription.SubscriptionEntryPolicy.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionRulesTest {

    /**
     * A map-backed storage whose put never fails.
     */
    private class MemoryStorage : IxleFenSuccessStorage {
        val values = mutableMapOf<String, String>()
        override fun get(key: String) = values[key].orEmpty()
        override fun put(key: String, value: String): Boolean {
            values[key] = value
            return true
        }
    }

    /**
     * Builds orders that differ only by their order number.
     */
    private fun order(no: String) = IxleFenPendingSubscription(no, "ixlefen_pro_month", "pro_month", "ixlefen.pro", "monthly")

    @Test
    fun aPendingGoogleOrderKeepsItsFirstTokenAndIsClearedOnlyWhenFinished() {
        val store = IxleFenPendingSubscriptionStore(MemoryStorage())
        assertTrue(store.save(7, order("SO1")))
        // One pending order a user: a second order is not written over it.
        assertFalse(store.save(7, order("SO2")))
        assertEquals("SO1", store.load(7)!!.orderNo)
        assertTrue(store.load(7)!!.canLaunchBilling)

        // A token is attached only once. token-b for the same order is refused, while token-a
        // again is accepted and marks the order purchased.
        assertTrue(store.attachPurchase(7, "SO1", "token-a", purchased = false))
        assertFalse(store.attachPurchase(7, "SO1", "token-b", purchased = true))
        assertTrue(store.attachPurchase(7, "SO1", "token-a", purchased = true))
        val attached = store.load(7)!!
        assertEquals("token-a", attached.purchaseToken)
        // With a token attached, the order needs verification and can no longer launch billing.
        assertTrue(attached.needsVerification)
        assertFalse(attached.canLaunchBilling)

        // The server's order number replaces the requested one.
        val paidPending = OrderVerification(orderNo = "SO9", orderStatus = "paid", benefitGrantStatus = "pending")
        assertTrue(store.applyResult(7, "SO1", paidPending, verified = true))
        assertEquals("SO9", store.load(7)!!.orderNo)
        // Removal needs a finished grant and the current order number. A pending grant is refused,
        // and SO1 no longer matches because the server's SO9 replaced it.
        assertFalse(store.removeIfFinished(7, paidPending))
        assertFalse(store.removeIfFinished(7, paidPending.copy(orderNo = "SO1", benefitGrantStatus = "granted")))
        assertTrue(store.removeIfFinished(7, paidPending.copy(benefitGrantStatus = "granted")))
        assertNull(store.load(7))
    }

    @Test
    fun theSubscriptionEntryOpensThePaywallOnlyForUsersWithoutPlanOrHardware() {
        // A true first argument, a subscription or a card grant sends the user to the W4 Plus
        // manager. Only false with no summary opens the paywall.
        assertEquals(Destination.W4_PLUS_PAYWALL, SubscriptionEntryPolicy.destinationForW4Plus(false, null))
        assertEquals(Destination.W4_PLUS_MANAGER, SubscriptionEntryPolicy.destinationForW4Plus(true, null))
        val subscribed = EntitlementsSummary(subscription = SubscriptionInfo(subscribed = true))
        assertEquals(Destination.W4_PLUS_MANAGER, SubscriptionEntryPolicy.destinationForW4Plus(false, subscribed))
        val card = EntitlementsSummary(grants = listOf(GrantInfo(type = "card")))
        assertEquals(Destination.W4_PLUS_MANAGER, SubscriptionEntryPolicy.destinationForW4Plus(false, card))

        // With no overview at all, the IxleFen paywall opens.
        assertEquals(Destination.IXLEFEN_PAYWALL, SubscriptionEntryPolicy.destinationForIxleFen(null))
        // A free plan is never a purchase, even when marked unlimited.
        assertEquals(Destination.IXLEFEN_PAYWALL, SubscriptionEntryPolicy.destinationForIxleFen(EntitlementOverview(type = "free", unlimited = true)))
        // Both the Subscription and the card types open the manager.
        assertEquals(Destination.IXLEFEN_MANAGER, SubscriptionEntryPolicy.destinationForIxleFen(EntitlementOverview(type = "Subscription")))
        assertEquals(Destination.IXLEFEN_MANAGER, SubscriptionEntryPolicy.destinationForIxleFen(EntitlementOverview(type = "card")))
    }
}
