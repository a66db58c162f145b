/*
 * One restored purchase with its order, store product and transaction ids; is_new defaults to
 * false.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as b_2

data class RestoreItem(
    @b_2("is_new")
    val isNew: Boolean = false,
    @b_2("order_no")
    val orderNo: String? = null,
    @b_2("store_product_id")
    val storeProductId: String? = null,
    @b_2("transaction_id")
    val transactionId: String? = null,
)
