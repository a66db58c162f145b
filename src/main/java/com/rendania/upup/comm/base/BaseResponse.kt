/*
 * Server reply envelope: status code, message, typed payload, debug text, total count.
 */
package com.rendania.upup.comm.base

data class BaseResponse<D>(
    val code: Int,
    val message: String?,
    val data: D,
    val debug: String?,
    val total: Int?
)
