// Stand-in for CxHttp's OkHttp call factory (com.zicheng.net.cxhttp, not served): the settings
// applied to the OkHttp client that carries every request.
package com.zicheng.net.cxhttp.call

import okhttp3.OkHttpClient

class Okhttp3Call(val config: OkHttpClient.Builder.() -> Unit)
