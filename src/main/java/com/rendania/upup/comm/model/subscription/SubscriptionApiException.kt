/*
 * Carries a numeric code along with the message passed to Exception.
 */
package com.rendania.upup.comm.model.subscription

class SubscriptionApiException(
    val code: Int,
    override val message: String,
) : Exception(message)
