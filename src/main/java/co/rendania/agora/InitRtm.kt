/*
 * Builds, stores and logs in the RTM client for one connection attempt, then waits on the RTC join
 * and RTM subscribe deferreds and reports a single outcome. It first waits for
 * SpeechManager.rtmCleanup, then builds the config with an attempt-bound event listener and an
 * optional proxy, publishes the client as SpeechManager.mRtmClient and logs in. Success or failure
 * goes to reportResult and the callback, and an attempt found inactive at the checks reports
 * nothing.
 */
package co.rendania.agora

import co.rendania.agora.common.enums.ErrorCode
import co.rendania.agora.common.utils.AgoraLogPathUtil
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.speech.interf.SpeechCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmLogConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

private suspend fun initRtm(
    connectionAttempt: SpeechManager.ConnectionAttempt?,
    appId: String,
    userId: String,
    token: String,
    rtcJoinDeferred: CompletableDeferred<Unit>,
    rtmSubscribeDeferred: CompletableDeferred<Unit>,
    callback: SpeechCallback?,
    roomName: String,
) {
    // Wait until a previous RTM client has been fully released
    SpeechManager.rtmCleanup.await()
    // A null attempt passes; only an attempt deactivated while cleanup was awaited stops here.
    if (connectionAttempt?.active == false) {
        return
    }

    try {
        val logConfig = RtmLogConfig(AgoraLogPathUtil.rtmLogFile(), 5 * 1024, RtmConstants.RtmLogLevel.INFO)

        val rtmConfig = RtmConfig.Builder(appId, userId)
            .logConfig(logConfig)
            .eventListener(SpeechManager.SpeechRtmEventListener(connectionAttempt))

        SpeechManager.remoteRtmProxyConfig()?.let { proxyConfig ->
            rtmConfig.proxyConfig(proxyConfig)
        }

        val rtmBuilt = rtmConfig.build()
        // A null client becomes an exception, so the catch below reports JOIN_ERROR.
        val rtmClient = RtmClient.create(rtmBuilt)
            ?: throw IllegalStateException("RTM client creation failed")
        SpeechManager.mRtmClient = rtmClient

        SpeechManager.remoteRtmConfigJson?.let {
            LogUtil.d("SpeechManager", "远端 RTM 参数应用成功，RTM 客户端创建成功: $it")
        }

        rtmClient.login(token, RtmLoginCallback(
            attempt = connectionAttempt,
            rtmClient = rtmClient,
            roomName = roomName,
            rtmSubscribeDeferred = rtmSubscribeDeferred
        ))

        val result = SpeechManager.waitForRtcAndRtm(rtcJoinDeferred, rtmSubscribeDeferred)
        // Recheck after the wait: a deactivated attempt must not report a result.
        if (connectionAttempt?.active == false) return

        result.onSuccess {
            connectionAttempt?.reportResult?.invoke(true)
            callback?.onSuccess()
        }

        result.exceptionOrNull()?.let { error ->
            connectionAttempt?.reportResult?.invoke(false)
            callback?.onError(SpeechError(ErrorCode.JOIN_ERROR.code, error.message ?: ""))
        }

        // Refresh the shared deferreds only if they are still this call's pair; ones SpeechManager
        // has since replaced are left alone.
        if (rtcJoinDeferred === SpeechManager.rtcJoinDeferred &&
            rtmSubscribeDeferred === SpeechManager.rtmSubscribeDeferred
        ) {
            SpeechManager.refreshDeferreds()
        }

    } catch (e: CancellationException) {
        // Rethrow cancellation so it is not reported as a join error.
        throw e
    } catch (e: Exception) {
        LogUtil.e("SpeechManager", "远端 RTM 参数应用失败，RTM 客户端创建失败: ${e.message}")
        if (connectionAttempt?.active == false) return

        connectionAttempt?.reportResult?.invoke(false)
        callback?.onError(SpeechError(ErrorCode.JOIN_ERROR.code, e.message ?: ""))
    }
}
