/*
 * Immutable charge record: two integer amounts, when the charge happened, and its ChargeMethod.
 */
package com.rendania.module_mine.ui.bean

import com.rendania.module_mine.constant.ChargeMethod
import java.util.Date

data class OrderChargeBean(
    val amountFish :Int,
    val amountCharge : Int,
    val time : Date,
    val chargeMethod: ChargeMethod
)
