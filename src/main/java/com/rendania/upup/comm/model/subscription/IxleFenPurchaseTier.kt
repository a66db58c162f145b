/*
 * Purchase kind; presentation() gives minutes to PRO and REFILL only.
 */
package com.rendania.upup.comm.model.subscription

enum class IxleFenPurchaseTier {
    UNLIMITED,
    PRO,
    REFILL,
}
