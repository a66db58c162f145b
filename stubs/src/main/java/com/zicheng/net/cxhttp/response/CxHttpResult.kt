// Stand-in for CxHttp's result base class (com.zicheng.net.cxhttp, not served): the code, message
// and data of a reply. Its fields are transient so that Gson fills only the subclass's own fields.
package com.zicheng.net.cxhttp.response

open class CxHttpResult<out T>(
    @Transient val resultCode: String,
    @Transient val resultMessage: String,
    @Transient val resultData: T?,
)
