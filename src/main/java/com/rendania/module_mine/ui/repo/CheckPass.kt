package com.rendania.module_mine.ui.repo

import com.rendania.upup.comm.utils.NetApiUtil
import com.rendania.upup.comm.utils.RSAUtil
import kotlinx.coroutines.flow.FlowCollector

suspend fun MineRepository.checkPass(
    collector: FlowCollector<String>,
    password: String?,
    id: String?,
    thirdUni: String?
) {
    // The encrypted value is not used; the request carries the plain password.
    RSAUtil.encrypt(password ?: "")
    val body = NetApiUtil.createJsonRequestBody(
        "id" to id,
        "password" to (password ?: ""),
        "thirdUni" to (thirdUni ?: "")
    )
    collector.emit(mApi.checkPass(body).data)
}
