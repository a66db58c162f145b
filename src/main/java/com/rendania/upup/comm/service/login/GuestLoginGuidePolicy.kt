/*
 * Decides on each guest cold start whether to show the login guide. It returns the updated counter
 * and flag for the caller to store.
 */
package com.rendania.upup.comm.service.login

object GuestLoginGuidePolicy {

    fun onGuestColdStart(
        coldStartCount: Int,
        hasShownGuide: Boolean
    ): Result {
        val nextColdStartCount = coldStartCount + 1
        // Example: a stored count of 1 with the guide not yet shown gives count 2, show true and
        // shown true. The next start gives count 3 and show false.
        val shouldShowGuide = nextColdStartCount == 2 && !hasShownGuide
        val nextHasShownGuide = hasShownGuide || shouldShowGuide
        return Result(
            coldStartCount = nextColdStartCount,
            hasShownGuide = nextHasShownGuide,
            shouldShowGuide = shouldShowGuide,
        )
    }

    data class Result(
        val coldStartCount: Int,
        val hasShownGuide: Boolean,
        val shouldShowGuide: Boolean,
    )
}
