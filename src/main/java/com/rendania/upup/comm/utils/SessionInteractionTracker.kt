/*
 * Tracks at most one pause round at a time in a session and reports analytics events as the round
 * moves on. close opens an idle or limit round. shown stamps when a limit prompt first appears.
 * continueTranslation hands out a request id, and connectionResult settles it. end dismisses the
 * round. All state is guarded by synchronized(this), and one sequence counter issues both round
 * ids and request ids. clear disables the tracker for good.
 */
package com.rendania.upup.comm.utils

import com.rendania.upup.comm.model.SensorsCustomEvent

/**
 * nowMs is the injected clock used for every duration. report receives an event name plus its
 * parameter map. onChanged lets observers re-read pending() after state moves.
 */
internal class SessionInteractionTracker(
    private val nowMs: () -> Long,
    private val report: (String, HashMap<String, Any>) -> Unit,
    private val onChanged: () -> Unit = {}
) {
    internal data class Context(
        val modelType: String,
        val subscriptionStatus: String,
        val roomId: String
    )

    internal data class Prompt(
        val id: Long,
        val context: Context,
        val isLimit: Boolean,
        val recovering: Boolean,
        val choiceMade: Boolean
    )

    // shownAt is set once, on the first shown call for a limit round. request is non-null while a
    // continue attempt is in flight.
    internal data class Round(
        val id: Long,
        val context: Context,
        val isLimit: Boolean,
        val pausedAt: Long,
        var shownAt: Long? = null,
        var choiceMade: Boolean = false,
        var request: Long? = null
    )

    // Shared by rounds and requests, so ids never collide: close yields round 1, then
    // continueTranslation yields request 2.
    private var sequence = 0L
    private var round: Round? = null
    // Spans rounds, so the limit trigger event is reported at most once per tracker instance.
    private var limitExposed = false
    private var cleared = false

    fun clear() = synchronized(this) {
        cleared = true
        round = null
        onChanged()
    }

    fun close(isLimit: Boolean, context: Context): Boolean = synchronized(this) {
        // A second close while a round exists returns false and reports nothing.
        if (cleared || context.roomId.isBlank()) return false
        if (round != null) return false
        val pausedAt = nowMs()
        round = Round(++sequence, context, isLimit, pausedAt)
        // Idle pauses report immediately, while limit pauses report nothing until shown and a
        // choice.
        if (!isLimit) report(SensorsCustomEvent.LongSessionIdlePause.name, parameters(round!!, "idle_duration_min" to 5))
        onChanged()
        true
    }

    fun end(id: Long, automatic: Boolean): Boolean = synchronized(this) {
        val closing = round?.takeIf { it.id == id } ?: return false
        // A limit round cannot be ended before its prompt was shown, or while a continue request
        // is pending.
        if (closing.isLimit && (closing.shownAt == null || closing.request != null)) {
            return false
        }
        round = null
        if (closing.isLimit) {
            // Skipped when the user already chose continue, for example after a failed connection.
            // Example: shownAt 1000 and now 4500 give response_time_ms 3500.
            if (!closing.choiceMade) {
                val responseMs = nowMs() - closing.shownAt!!
                report(SensorsCustomEvent.LongSessionLimitPause.name, parameters(closing, "response_time_ms" to responseMs, "pause_type" to if (automatic) "auto_timeout" else "manual"))
            }
        } else {
            // Example: pausedAt 10000 and now 25500 give 15.5 seconds.
            val pauseSec = (nowMs() - closing.pausedAt) / 1000.0
            report(SensorsCustomEvent.LongSessionIdleEnd.name, parameters(closing, "pause_duration_sec" to pauseSec))
        }
        onChanged()
        true
    }

    fun continueTranslation(id: Long): Long? = synchronized(this) {
        // Returns null while a request is already in flight, so taps cannot issue duplicate
        // requests.
        val closing = round?.takeIf { it.id == id && it.request == null } ?: return null
        if (closing.isLimit && closing.shownAt == null) return null
        val request = ++sequence
        closing.request = request
        // Only the first choice reports, so a retry after a failed connection does not report
        // again.
        if (closing.isLimit && !closing.choiceMade) {
            closing.choiceMade = true
            val responseMs = nowMs() - closing.shownAt!!
            report(SensorsCustomEvent.LongSessionLimitContinue.name, parameters(closing, "response_time_ms" to responseMs))
        }
        onChanged()
        request
    }

    fun connectionResult(request: Long, success: Boolean): Unit = synchronized(this) {
        // Ids from an earlier round or an already reset request match nothing and are ignored.
        val closing = round?.takeIf { it.request == request } ?: return
        if (success) {
            round = null
            if (!closing.isLimit) {
                val pauseSec = (nowMs() - closing.pausedAt) / 1000.0
                report(SensorsCustomEvent.LongSessionIdleResume.name, parameters(closing, "pause_duration_sec" to pauseSec))
            }
        } else {
            // Keeps the round but clears the request, so the user can retry continueTranslation or
            // call end.
            closing.request = null
        }
        onChanged()
    }

    fun shown(id: Long): Boolean = synchronized(this) {
        // Idle rounds and repeat calls also return true, and shownAt keeps its first value.
        val closing = round?.takeIf { it.id == id && it.request == null } ?: return false
        if (closing.isLimit && closing.shownAt == null) {
            closing.shownAt = nowMs()
            if (!limitExposed) {
                limitExposed = true
                report(SensorsCustomEvent.LongSessionLimitTrigger.name, parameters(closing, "trigger_threshold_min" to 240))
            }
        }
        true
    }

    fun allowsTranslationStart(): Boolean = synchronized(this) {
        // Translation may start when no round is open, or while a resume request is being tried.
        !cleared && (round == null || round?.request != null)
    }

    fun pending(): Prompt? = synchronized(this) {
        // recovering is true exactly while a continue request is outstanding.
        round?.let { Prompt(it.id, it.context, it.isLimit, it.request != null, it.choiceMade) }
    }

    fun recoveryRequest(): Long? = synchronized(this) { round?.request }

    // Extra values are put after the base keys, so an identical key would override them.
    private fun parameters(round: Round, vararg values: Pair<String, Any>): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            "ModelType" to round.context.modelType,
            "subscription_status" to round.context.subscriptionStatus,
            "room_id" to round.context.roomId
        ).apply { putAll(values) }
    }
}
