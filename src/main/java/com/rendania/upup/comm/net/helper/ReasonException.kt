/*
 * Exception carrying a reason code, message and optional payload, thrown as an IOException.
 */
package com.rendania.upup.comm.net.helper

import java.io.IOException

data class ReasonException(
    val reasonCode: Int,
    val reason: String,
    val data: Any? = null,
    val code: Int? = -1
) : IOException(), IResponseException
