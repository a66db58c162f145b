/*
 * Tracks one speech-translation round at a time, keyed by traceId, and reports stage timings.
 * audioStart claims the tracker, back-dates the start time and schedules timeoutTask on the main
 * looper 20 s later. The receiver methods stamp the first ASR, translation and TTS arrivals, and
 * setVadEnd stamps the end of voice activity. When the timeout fires, it reports each stage's
 * success or failure only if voice activity lasted at least 3 s, then calls finishCall and resets
 * through finish. A new round is accepted only after that reset.
 */
package co.rendania.w4.stat

import co.rendania.stat.StatTracker
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logW
import android.os.Handler
import android.os.Looper

class LingCastStat() {
    /**
     * This is an absolute time in milliseconds; 0 means no round is active. It is the guard in
     * audioStart and the base of every reported duration.
     */
    private var audioPushStartTime: Long = 0
    /**
     * These are absolute arrival times, staying 0 until a matching traceId first arrives.
     */
    private var asrTime: Long = 0
    private var translateTime: Long = 0
    private var ttsReceiveTime: Long = 0
    private var TAG = "LingCastStat"
    private var traceId: String = "";
    private val TRACK_TIMEOUT: Long = 20 * 1000
    private val VAD_TIME: Long = 3 * 1000;
    private var vadEndTime: Long = 0

    //模式，src，dst
    private var srcCode: String = "";
    private var dstCode: String = "";
    private var translateMode: String = "";
    private var role: String = "";
    /**
     * finish does not reset this callback or role, so both keep the last round's values.
     */
    private var finishCall: (role: String) -> Unit = {};

    constructor(mode: String, srcCode: String, dstCode: String) : this() {
        this.srcCode = srcCode
        this.dstCode = dstCode
        this.translateMode = mode
    }

    /**
     * Set by allTimeCostSuccess and read only when the timeout runs.
     */
    private var allTimeSuccess = false


    private fun checkAllTimeSuccess() {
        // Durations are taken from the stored absolute times. For example, a start of 10_000 with
        // ASR at 10_800, translation at 11_300 and TTS at 12_000 gives asrTime 800, translateTime
        // 1300, and ttsReceiveTime and totalTime 2000.
        if (allTimeSuccess) {
            sendStat(
                "lingcast_all_time_cost", hashMapOf(
                    "totalTime" to (ttsReceiveTime - audioPushStartTime),
                    "asrTime" to (asrTime - audioPushStartTime),
                    "translateTime" to (translateTime - audioPushStartTime),
                    "ttsReceiveTime" to (ttsReceiveTime - audioPushStartTime),
                    "traceId" to traceId,
                    "mode" to translateMode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }
    }

    private fun checkAsr() {
        // A zero here means no ASR arrived before the timeout, so a failure event without a time
        // is sent.
        if (asrTime == 0L) {
            sendStat(
                "lingcast_asr_faild", hashMapOf(
                    "traceId" to traceId,
                    "mode" to translateMode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        } else {
            sendStat(
                "lingcast_asr_succ", hashMapOf(
                    "totalTime" to (asrTime - audioPushStartTime),
                    "traceId" to traceId,
                    "mode" to translateMode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }
    }

    private fun checkTranslate() {
        if (translateTime == 0L) {
            sendStat(
                "lingcast_trans_faild", hashMapOf(
                    "traceId" to traceId,
                    "mode" to translateMode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        } else {
            sendStat(
                "lingcast_trans_succ", hashMapOf(
                    "totalTime" to (translateTime - audioPushStartTime),
                    "traceId" to traceId,
                    "mode" to translateMode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }
    }


    private fun checkTts() {
        if (ttsReceiveTime == 0L) {
            sendStat(
                "lingcast_tts_faild", hashMapOf(
                    "traceId" to traceId,
                    "mode" to translateMode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        } else {
            sendStat(
                "lingcast_tts_succ", hashMapOf(
                    "totalTime" to (ttsReceiveTime - audioPushStartTime),
                    "traceId" to traceId,
                    "mode" to translateMode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }
    }

    /**
     * Because of the main looper, timeoutTask always runs on the main thread.
     */
    private val traceHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    val timeoutTask: Runnable = Runnable {
        logD("Metadata ${traceId} work running ", TAG)
        // For example, a start of 10_000 with a VAD end at 12_500 gives 2500, which is under 3000,
        // so no stage events are sent. If setVadEnd never ran, the difference is negative and the
        // stage reports are skipped as well.
        if ((vadEndTime - audioPushStartTime) >= VAD_TIME) {
            checkAsr()
            checkTranslate()
            checkTts()
            checkAllTimeSuccess()
        } else {
            logD("${traceId} Time is less than 3s, work not running", TAG)
        }
        finishCall(role)
        finish()
    }

    fun allTimeCostSuccess(traceId: String) {
        // All three arrivals must already be stamped. Only a flag is set here, and the event
        // itself is sent when the timeout fires. A failed call leaves an earlier true flag as it
        // is.
        if (traceId == this.traceId && this.ttsReceiveTime != 0L && this.asrTime != 0L && this.translateTime != 0L) {
            allTimeSuccess = true
            logD("allTimeCostSuccess traceId: $traceId", TAG)
        } else {
            logW("allTimeCostSuccess fail traceId: $traceId , right traceId: ${this.traceId}", TAG)
        }
    }

    fun audioStart(
        role: String,
        traceId: String,
        offsetTime: Int,
        finishCall: (role: String) -> Unit,
    ): Boolean {
        // While a round is active, the call returns false and leaves that round unchanged.
        // offsetTime moves the start earlier: now 50_000 with offset 300 stores 49_700.
        if (this.audioPushStartTime == 0L) {
            this.role = role
            this.traceId = traceId
            this.finishCall = finishCall
            audioPushStartTime = System.currentTimeMillis() - offsetTime
            traceHandler.postDelayed(timeoutTask, TRACK_TIMEOUT)
            return true
        } else {
            logD("audioPushStartTime is not 0: $traceId , now traceId: ${this.traceId}", TAG)
            return false
        }
    }

    fun finish() {
        // Removing the callback means a direct call ends the round without sending any stage
        // events. Mode, language codes, role and finishCall are kept.
        traceHandler.removeCallbacks(timeoutTask)
        this.audioPushStartTime = 0
        this.asrTime = 0
        this.translateTime = 0
        this.ttsReceiveTime = 0
        this.traceId = ""
        this.vadEndTime = 0
        this.allTimeSuccess = false
    }

    fun receiverAsr(traceId: String) {
        // Only the first arrival for the current traceId counts. Repeats and other traceIds are
        // only logged.
        if (asrTime == 0L && traceId == this.traceId) {
            asrTime = System.currentTimeMillis()
            logD("receiverAsr asrTime: ${asrTime} , traceId ${traceId}", TAG)
        } else {
            logW("receiverAsr fail traceId: $traceId , right traceId: ${this.traceId}", TAG)
        }

    }

    fun receiverTranslate(traceId: String) {
        if (translateTime == 0L && traceId == this.traceId) {
            translateTime = System.currentTimeMillis()
            logD("receiverTranslate translateTime: ${translateTime} , traceId ${traceId}", TAG)
        } else {
            logW("receiverTranslate fail traceId: $traceId , right traceId: ${this.traceId}", TAG)
        }
    }

    fun receiverTts(traceId: String) {
        if (ttsReceiveTime == 0L && traceId == this.traceId) {
            ttsReceiveTime = System.currentTimeMillis()
            logD("receiverTts ttsReceiveTime: ${ttsReceiveTime} , traceId ${traceId}", TAG)
        } else {
            logW("receiverTts fail traceId: $traceId , right traceId: ${this.traceId}", TAG)
        }
    }

    fun recoFail(traceId: String) {
        // The event is sent at once, but the timeout is neither cancelled nor reset, so stage
        // events can still follow for the same round.
        if (traceId == this.traceId) {
            logD("recoFail traceId: $traceId", TAG)
            sendStat(
                "lingcast_reco_failure", hashMapOf(
                    "totalTime" to (System.currentTimeMillis() - audioPushStartTime),
                    "traceId" to traceId,
                    "mode" to translateMode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }
    }

    fun refreshLanguage(srcCode: String, dstCode: String) {

        // Later events use the new codes, including those sent by an already scheduled timeout.
        this.dstCode = dstCode
        this.srcCode = srcCode
    }

    fun sendStat(event: String, params: HashMap<String, Any>?) {
        StatTracker.trackEvent(event, "LingCastStat", params?.let { HashMap<String, Any?>(it) })
    }

    fun setVadEnd() {
        // Only the first call in a round counts, and only once audioStart has stored a non-empty
        // traceId.
        if (this.vadEndTime == 0L && this.traceId != "") {
            this.vadEndTime = System.currentTimeMillis()
            logD("${this.role} vadEndTime: $vadEndTime", TAG)
        }
    }
}
