/*
 * Lists three IxleFen purchase periods, with NONE beside MONTHLY and YEARLY.
 */
package com.rendania.upup.comm.model.subscription

/**
 * IxleFen 购买周期
 */
enum class IxleFenPurchasePeriod {
    MONTHLY,
    YEARLY,
    NONE,
}
