/*
 * When the refresh response reports success, copies the new access and refresh tokens from the raw
 * HTTP headers into TokenManager. It also passes the access token to the speech SDK. A null body
 * or any other code leaves everything unchanged.
 */
package co.rendania.w4.ui.vm

import co.rendania.agora.SpeechManager
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.TokenManager
import retrofit2.Response

/**
 * 刷新token流的具体收集流程
 */
internal suspend fun SimulLCViewModel.simulLCRefreshTokenCollector(response: Response<BaseResponse<Any>>) {
    val bodyResponse = response.body() ?: return
    if (bodyResponse.code == ReasonCodeEnum.Success.code) {
        TokenManager.accessToken = response.raw().headers["Authorization"] ?: ""
        TokenManager.refreshToken = response.raw().headers["refresh-token"] ?: ""
        SpeechManager.setAppToken(TokenManager.accessToken)
        logD("BaseW4LingCastViewModel 更新token")
    }
}
