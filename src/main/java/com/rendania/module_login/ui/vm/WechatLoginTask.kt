/*
 * Runs a WeChat login with the token: the repository flow goes to WechatLoginCollector, errors to
 * WechatLoginCatch, and WechatLoginCompletion runs last.
 */
package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

class WechatLoginTask(
    private val viewModel: LoginViewModel,
    val token : String,
) {
    suspend fun run() {
        // Since catch comes before onCompletion, an upstream error it absorbs reaches onCompletion
        // as null, while errors thrown in the collector skip catch.
        viewModel.loginRepo.requestWechatLogin(token)
            .catch { e ->
                WechatLoginCatch(viewModel).invoke(this, e)
            }
            .onCompletion { e ->
                WechatLoginCompletion(viewModel).invoke(this, e)
            }
            .collect( WechatLoginCollector(viewModel) )
    }
}
