/*
 * Posts a nickname change for the given user id and emits the UserBean the server returns.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import com.rendania.upup.comm.utils.NetApiUtil
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UserBean>.updateNicknameFlow(
    repository: LoginRepository,
    id: String,
    nickname: String
) {
    val updateNickname = repository.mApi.updateNickname(
        NetApiUtil.createJsonRequestBody(
            "id" to id,
            "nickname" to nickname
        )
    )
    // The result is emitted only from inside this block, so the collector sees a value only if the
    // handler runs it.
    responseCodeExceptionHandler(updateNickname) {
        emitNicknameResult(updateNickname)
    }
}
