/*
 * Times three setup phases (dialog creation, room join and TTS subscription) and reports each
 * outcome to StatTracker. Each phase has a start call that stamps its start time and success or
 * fail calls that stamp its end time and send an event right away. agoraProcessSuccess then
 * reports the three durations and their sum from whatever stamps are currently stored. The
 * deviceType set by initData goes into every event except the one from modelFail.
 */
package co.rendania.w4.stat

import co.rendania.stat.StatTracker

class AgoraStat {
    /**
     * Events sent before initData carry this initial value.
     */
    private var deviceType = ""
    private var createDialogStartTime = 0L
    private var createDialogEndTime = 0L
    private var joinRomStartTime = 0L
    private var joinRomEndTime = 0L
    private var subTtsStartTime = 0L
    private var subTtsEndTime = 0L
    val TAG: String = "AgoraStat"

    /**
     * Each duration is its phase's end minus start. For example, dialog 1000→1400, join 2000→2600
     * and TTS 3000→3200 give 400, 600 and 200, so totalTime is 1200. No stamp is cleared here or
     * anywhere else, so a later call reuses the stored values.
     */
    fun agoraProcessSuccess() {
        sendStat(
            "simul_success", hashMapOf(
                "createDialogTime" to (createDialogEndTime - createDialogStartTime),
                "joinRoomTime" to (joinRomEndTime - joinRomStartTime),
                "subTtsTime" to (subTtsEndTime - subTtsStartTime),
                "totalTime" to (createDialogEndTime - createDialogStartTime + (joinRomEndTime - joinRomStartTime) + (subTtsEndTime - subTtsStartTime)),
                "deviceType" to deviceType
            )
        )
    }


    fun dialogFail(error: String) {
        // The end time is stamped on failure too, so a later createDialogTime ends at the failure.
        createDialogEndTime = System.currentTimeMillis()
        sendStat(
            "simul_create_dialog_faild", hashMapOf(
                "deviceType" to deviceType,
                "errorMessage" to error
            )
        )
    }

    fun dialogSuccess() {
        createDialogEndTime = System.currentTimeMillis()
        sendStat("simul_create_dialog_succ", hashMapOf("deviceType" to deviceType))
    }

    fun initData(deviceType: String) {
        this.deviceType = deviceType
    }

    fun joinRoom() {
        joinRomStartTime = System.currentTimeMillis()
    }

    fun joinRoomFail() {
        joinRomEndTime = System.currentTimeMillis()
        sendStat("simul_join_room_faild", hashMapOf("deviceType" to deviceType))
    }

    fun joinRoomSuccess() {
        joinRomEndTime = System.currentTimeMillis()
        sendStat("simul_join_room_succ", hashMapOf("deviceType" to deviceType))
    }

    fun modelFail(failType: Int) {
        sendStat(
            "simul_faild", hashMapOf(
                "failType" to failType,
                "deviceType" to deviceType
            )
        )
    }

    fun sendStat(event: String, params: HashMap<String, Any>?) {
        // The params are copied into a HashMap<String, Any?> to fit the tracker's parameter type.
        // Null params pass through as null, and every event uses the category "LingCastStat".
        StatTracker.trackEvent(event, "LingCastStat", params?.let { HashMap<String, Any?>(it) })
    }

    fun startDialog() {
        createDialogStartTime = System.currentTimeMillis()
    }

    fun subTts() {
        subTtsStartTime = System.currentTimeMillis()
    }

    fun subTtsFail() {
        subTtsEndTime = System.currentTimeMillis()
        sendStat("simul_sub_tts_faild", hashMapOf("deviceType" to deviceType))
    }

    fun subTtsSuccess() {
        subTtsEndTime = System.currentTimeMillis()
        sendStat("simul_sub_tts_succ", hashMapOf("deviceType" to deviceType))
    }
}
