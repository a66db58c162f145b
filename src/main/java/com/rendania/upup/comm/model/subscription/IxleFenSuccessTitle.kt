/*
 * Headline keys chosen by presentation() from the channel and tier.
 */
package com.rendania.upup.comm.model.subscription

enum class IxleFenSuccessTitle {
    SUBSCRIPTION_ACTIVE,
    BENEFIT_ACTIVE
}
