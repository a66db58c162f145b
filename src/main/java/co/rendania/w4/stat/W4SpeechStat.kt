/*
 * Times one speech session, identified by a Long, from its start through the ASR, translation and
 * TTS stages. vadStart claims the tracker and stores a caller-supplied start time. Each
 * stage-success method records the elapsed milliseconds once per session and sends an event
 * immediately. speechError reports a failure for every stage not yet recorded, and speechAllTime
 * reports the combined cost once all three stages are recorded. Unlike the other tracker, nothing
 * is scheduled here: recycle must be called before another vadStart can take effect.
 */
package co.rendania.w4.stat

import co.rendania.stat.StatTracker
import com.rendania.upup.base.utils.logD

class W4SpeechStat {
    private val TAG = "SpeechStat"

    /**
     * 0 means no session is held; any other value makes the stage methods ignore other sessions.
     */
    private var mSession: Long = 0
    /**
     * Elapsed times are computed against System.currentTimeMillis(), so startTime must use that
     * same epoch-millisecond clock.
     */
    private var mStartTime: Long = 0
    /**
     * These stage fields store durations since mStartTime, not absolute times, and 0 means the
     * stage has not yet been recorded.
     */
    private var mAsrSuccessTime: Long = 0
    private var mTransSuccessTime: Long = 0
    private var mTtsSuccessTime: Long = 0


    fun vadStart(startTime: Long, session: Long) {
        // While a session is held, later calls are ignored without logging, even for a different
        // session.
        if (mSession == 0L) {
            logD("vadSuccess startTime:$startTime session:$session", TAG)
            mSession = session
            mStartTime = startTime
        }
    }

    fun asrSuccess(session: Long, mode: String, srcCode: String, dstCode: String) {
        if (mSession == session && mAsrSuccessTime == 0L) {
            // For example, mStartTime 5_000 with the current time at 5_600 stores 600.
            mAsrSuccessTime = System.currentTimeMillis() - mStartTime
            logD("asrSuccess $session, totalTime: $mAsrSuccessTime", TAG)
            StatTracker.trackEvent(
                "aispeech_asr_succ",
                "AiSpeechStat",
                hashMapOf(
                    "totalTime" to mAsrSuccessTime,
                    "session" to session.toString(),
                    "mode" to mode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }
    }

    fun transSuccess(session: Long, mode: String, srcCode: String, dstCode: String) {
        if (mSession == session && mTransSuccessTime == 0L) {
            mTransSuccessTime = System.currentTimeMillis() - mStartTime
            logD("transSuccess $session, totalTime: $mTransSuccessTime", TAG)
            StatTracker.trackEvent(
                "aispeech_trans_succ",
                "AiSpeechStat",
                hashMapOf(
                    "totalTime" to mTransSuccessTime,
                    "session" to session.toString(),
                    "mode" to mode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }
    }

    fun ttsSuccess(session: Long, mode: String, srcCode: String, dstCode: String) {
        if (mSession == session && mTtsSuccessTime == 0L) {
            mTtsSuccessTime = System.currentTimeMillis() - mStartTime
            logD("ttsSuccess $session, totalTime: $mTtsSuccessTime", TAG)
            StatTracker.trackEvent(
                "aispeech_tts_succ",
                "AiSpeechStat",
                hashMapOf(
                    "totalTime" to mTtsSuccessTime,
                    "session" to session.toString(),
                    "mode" to mode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }
    }

    fun speechError(session: Long, mode: String, srcCode: String, dstCode: String) {
        logD("speechError $session", TAG)
        // Calls for any other session return early, with only the first log line written.
        if (mSession != session) {
            return
        }

        // This method changes no state, so every call sends the failure events again for the
        // stages that are still unset.
        if (mAsrSuccessTime == 0L) {
            logD("asrFailed $session", TAG)
            StatTracker.trackEvent(
                "aispeech_asr_faild",
                "AiSpeechStat",
                hashMapOf(
                    "session" to session.toString(),
                    "mode" to mode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }

        if (mTransSuccessTime == 0L) {
            logD("transFailed $session", TAG)
            StatTracker.trackEvent(
                "aispeech_trans_faild",
                "AiSpeechStat",
                hashMapOf(
                    "session" to session.toString(),
                    "mode" to mode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }

        if (mTtsSuccessTime == 0L) {
            logD("ttsFailed $session", TAG)
            StatTracker.trackEvent(
                "aispeech_tts_faild",
                "AiSpeechStat",
                hashMapOf(
                    "session" to session.toString(),
                    "mode" to mode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )
        }
    }

    fun speechAllTime(session: Long, mode: String, srcCode: String, dstCode: String) {
        // totalTime is measured at the time of this call, while the stage values are the stored
        // durations. For example, stages at 600, 900 and 1400 with this call at 1600 report a
        // totalTime of 1600.
        if (mSession == session && mAsrSuccessTime != 0L && mTransSuccessTime != 0L && mTtsSuccessTime != 0L) {
            val speechTime = System.currentTimeMillis() - mStartTime
            StatTracker.trackEvent(
                "aispeech_all_time_cost",
                "AiSpeechStat",
                hashMapOf(
                    "totalTime" to speechTime,
                    "asrTime" to mAsrSuccessTime,
                    "translateTime" to mTransSuccessTime,
                    "ttsReceiveTime" to mTtsSuccessTime,
                    "session" to session.toString(),
                    "mode" to mode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode
                )
            )

            logD(
                "speechAllTime $session, totalTime $speechTime" +
                        ",asrTime $mAsrSuccessTime" +
                        ",transTime $mTransSuccessTime" +
                        ",ttsTime $mTtsSuccessTime", TAG
            )
        }
    }

    fun recycle(session: Long) {
        // The session argument is only logged; the reset happens whatever value is passed.
        logD("recycle $session", TAG)

        mSession = 0
        mStartTime = 0
        mAsrSuccessTime = 0
        mTransSuccessTime = 0
        mTtsSuccessTime = 0
    }
}
