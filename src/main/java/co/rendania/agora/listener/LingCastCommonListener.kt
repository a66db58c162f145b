/*
 * A callback contract for one interpreting session. Per-trace recognition, translation, TTS and
 * failure events carry a trace id and role. Room join, dialog, TTS subscription, language and
 * upload-rate events report session state. None of its methods has a body, so implementers must
 * override all of them.
 */
package co.rendania.agora.listener

interface LingCastCommonListener {
    fun onReceiverAsr(traceId: String, role: String)
    fun onReceiverTranslate(traceId: String, role: String)
    fun onReceiverTts(traceId: String, role: String)
    fun onAllTimeCostSuccess(traceId: String, role: String)
    fun onSubTts()
    fun onSubTtsSuccess()
    fun onSubTtsFail()
    fun onModelFail(failType: Int)
    fun onRecoFail(traceId: String, role: String)
    fun onJoinRoom()
    fun onJoinRoomSuccess()
    fun onJoinRoomFail()
    fun onDialogSuccess()
    fun onDialogFail(error: String)
    fun onStartDialog()
    fun onAgoraProcessSuccess()
    fun onRefreshLanguage(srcCode: String, dstCode: String)
    fun onUploadRate(level: Int, count: Int)
}
