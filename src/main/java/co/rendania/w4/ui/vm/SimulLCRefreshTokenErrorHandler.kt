/*
 * Logs a fixed error message when refreshing the token fails.
 */
package co.rendania.w4.ui.vm

import com.rendania.upup.base.utils.logE

/**
 * 刷新token时发生的错误处理
 */
internal fun SimulLCViewModel.simulLCRefreshTokenError(it: Throwable?) {
    logE("BaseW4LingCastViewModel 刷新token错误 it")
}
