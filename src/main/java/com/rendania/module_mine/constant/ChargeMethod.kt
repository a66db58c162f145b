package com.rendania.module_mine.constant

/**
 * How a fish recharge was paid: the depositType of a charge order.
 */
enum class ChargeMethod(var value: Int) {
    FishCard(1),
    ApplePay(2),
    GooglePay(3),
    WechatPay(4),
    SystemPresent(5)
}
