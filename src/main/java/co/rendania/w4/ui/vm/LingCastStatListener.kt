/*
 * Forwards speech-session callbacks to statistics. Session-wide events go to the shared AgoraStat,
 * and per-trace events go to the stat object the view model returns for the given role. Language
 * changes update both entries of the view model's stat pair. A null role lookup, a null pair or a
 * null entry is skipped without error. Downstream-loss reports go to neither and are tracked
 * directly as an event.
 */
package co.rendania.w4.ui.vm

import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.stat.StatTracker
import co.rendania.w4.stat.AgoraStat

internal class LingCastStatListener(
    private val agoraStat: AgoraStat,
    private val viewModel: BaseW4LingCastViewModel,
) : LingCastCommonListener {
    override fun onAgoraProcessSuccess() {
        agoraStat.agoraProcessSuccess()
    }

    override fun onAllTimeCostSuccess(traceId: String, role: String) {
        viewModel.getLingCastStat(role)?.allTimeCostSuccess(traceId)
    }

    override fun onDialogFail(error: String) {
        agoraStat.dialogFail(error)
    }

    override fun onDialogSuccess() {
        agoraStat.dialogSuccess()
    }

    override fun onJoinRoom() {
        agoraStat.joinRoom()
    }

    override fun onJoinRoomFail() {
        agoraStat.joinRoomFail()
    }

    override fun onJoinRoomSuccess() {
        agoraStat.joinRoomSuccess()
    }

    override fun onModelFail(failType: Int) {
        agoraStat.modelFail(failType)
    }

    override fun onReceiverAsr(traceId: String, role: String) {
        viewModel.getLingCastStat(role)?.receiverAsr(traceId)
    }

    override fun onReceiverTranslate(traceId: String, role: String) {
        viewModel.getLingCastStat(role)?.receiverTranslate(traceId)
    }

    override fun onReceiverTts(traceId: String, role: String) {
        viewModel.getLingCastStat(role)?.receiverTts(traceId)
    }

    override fun onRecoFail(traceId: String, role: String) {
        viewModel.getLingCastStat(role)?.recoFail(traceId)
    }

    override fun onRefreshLanguage(srcCode: String, dstCode: String) {
        // Both sides of the pair get the same source and target codes.
        viewModel.statPair?.first?.refreshLanguage(srcCode, dstCode)
        viewModel.statPair?.second?.refreshLanguage(srcCode, dstCode)
    }

    override fun onStartDialog() {
        agoraStat.startDialog()
    }

    override fun onSubTts() {
        agoraStat.subTts()
    }

    override fun onSubTtsFail() {
        agoraStat.subTtsFail()
    }

    override fun onSubTtsSuccess() {
        agoraStat.subTtsSuccess()
    }

    override fun onUploadRate(level: Int, count: Int) {
        // This goes straight to StatTracker rather than through AgoraStat, so it does not depend
        // on the session stat object.
        StatTracker.trackEvent(
            "lingcast_downstream_loss", "LingCastStat",
            hashMapOf("level" to level, "simpleCount" to count)
        )
    }
}
