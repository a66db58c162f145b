package com.w.ez_chat.base.net

import com.zicheng.net.cxhttp.response.CxHttpResult

/**
 * 网络库统一返回结果
 */
data class MyCxHttpResult<out T>(val code: Int = 0, val message: String?=null, val data: T?=null): CxHttpResult<T>(
    code.toString(), message.orEmpty(), data
)
