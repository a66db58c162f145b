/*
 * Read-only wallet record with a Double balance, an owning userId and creation and change times
 * kept as strings.
 */
package com.rendania.module_mine.ui.bean

data class WalletInfo(
    val balance: Double,
    val gmtCreate: String,
    val gmtModify: String,
    val id: Long,
    val isDelete: Boolean,
    val userId: Long
)
