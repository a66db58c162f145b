/*
 * Named list type for charge orders, usable wherever an ArrayList of ChargeOrderItem is expected.
 */
package com.rendania.module_mine.ui.bean

class ChargeOrderListBean : ArrayList<ChargeOrderItem>()
