package co.rendania.w4.tools

import co.rendania.agora.SpeechManager
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.net.model.CreateDialogOneChannelReq
import co.rendania.agora.net.model.CreateDialogReq
import co.rendania.agora.net.model.CreateDualUidDialogReq
import co.rendania.agora.net.model.CreateMonoDialogReq
import co.rendania.agora.speech.interf.SpeechCallback
import co.rendania.module_translate.tools.VoiceTtsUtil
import co.rendania.speech.utils.BytesTrans
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.subscription.W4PlusAiFeaturePrefs
import com.rendania.upup.comm.utils.IxleFenAiModelPrefs

/**
 * The LingCast (room) side of a W4-family mode: the engine for the mode's audio, the room with its
 * two languages, the earbuds' audio pushed in, and leaving. Recognition, translation and the room's
 * speech come back to the listener given to [enter1v1Mode].
 *
 * The left channel carries the other party's language and the right channel the user's own, so
 * the room's source is selfCode and its target otherCode.
 */
class W4SpeechModeUtil {

    /** How the room takes the audio. */
    enum class StartModeType {
        /** One stereo stream, one speaker per channel. */
        NORMAL,
        /** Each earbud joins as its own user with its own stream. */
        DUAL_UID,
        /** One stream whose language the room detects, for face to face. */
        MONO_DIALOG,
        /** One channel heard and translated one way, for media. */
        ONE_CHANNEL,
    }

    private var channelCount = 2

    /**
     * Sets up the engine for the mode: [channelCount] channels of 16 kHz audio, the room's events
     * to [listener]. [isSwitchMode] plays the earbuds' translations through the app instead of the
     * engine (the dual-user rooms).
     */
    fun enter1v1Mode(
        customPlay: Boolean = true,
        channelCount: Int = 2,
        transModeType: TransModeType,
        listener: SpeechCallback,
        isSwitchMode: Boolean = false,
    ) {
        this.channelCount = channelCount
        logD("W4SpeechModeUtil enter1v1Mode ${transModeType.tmkModeName} channels=$channelCount")
        SpeechManager.createEngine(customPlay, SAMPLE_RATE, channelCount, transModeType, listener, isSwitchMode)
    }

    /**
     * Opens the room for [selfCode] and [otherCode] and joins it. [translateMode] names the mode in
     * the room's statistics; [engineConfigId] is the engine policy (null: none), [mode] the W4 Plus
     * AI feature key the room is for.
     */
    suspend fun startMode(
        modeType: String,
        roomType: String,
        selfCode: String,
        otherCode: String,
        roomId: String,
        productName: String,
        translateMode: String,
        startMode: StartModeType = StartModeType.NORMAL,
        aiSummaryEnabled: Boolean = false,
        aiSummaryLocales: List<String> = emptyList(),
        engineConfigId: String? = null,
        mode: String = "",
    ) {
        logD("W4SpeechModeUtil startMode $modeType/$roomType $selfCode-$otherCode room=$roomId $productName $startMode $mode")
        val localeList = listOf(
            CreateDialogReq.LocaleItem("left", otherCode),
            CreateDialogReq.LocaleItem("right", selfCode)
        )
        val policyId = engineConfigId.orEmpty()
        // The voices chosen so far, per channel as the voice sheet sends them to a running room
        val voiceSetting = listOf(
            CreateDialogReq.VoiceSetting("left", CreateDialogReq.VoiceSetting.Command(gender = ttsGender(VoiceTtsUtil.VOICE_SELECT_TYPE_SELF))),
            CreateDialogReq.VoiceSetting("right", CreateDialogReq.VoiceSetting.Command(gender = ttsGender(VoiceTtsUtil.VOICE_SELECT_TYPE_OTHER)))
        )
        when (startMode) {
            StartModeType.NORMAL -> SpeechManager.createDialog(
                translateMode,
                CreateDialogReq(
                    locale_list = localeList,
                    scenario = roomType,
                    voice_setting = voiceSetting,
                    ai_summary_enabled = aiSummaryEnabled,
                    ai_summary_locales = aiSummaryLocales,
                    engine_policy_id = policyId,
                    room_no = roomId
                )
            )

            StartModeType.DUAL_UID -> SpeechManager.createDualUidDialog(
                translateMode,
                CreateDualUidDialogReq(
                    locale_list = localeList,
                    scenario = roomType,
                    voice_setting = voiceSetting,
                    engine_policy_id = policyId,
                    room_no = roomId
                )
            )

            StartModeType.MONO_DIALOG -> SpeechManager.createMonoDialog(
                translateMode,
                CreateMonoDialogReq(
                    room_no = roomId,
                    scenario = roomType,
                    recognize_locale = selfCode,
                    translate_locale = otherCode,
                    engine_policy_id = policyId
                ),
                otherCode,
                selfCode
            )

            StartModeType.ONE_CHANNEL -> SpeechManager.createDialogOneChannel(
                translateMode,
                CreateDialogOneChannelReq(
                    room_no = roomId,
                    scenario = roomType,
                    voice_setting = CreateDialogReq.VoiceSetting.Command(),
                    recognize_locale = otherCode,
                    translate_locale = selfCode,
                    ai_summary_enabled = aiSummaryEnabled,
                    ai_summary_locales = aiSummaryLocales,
                    engine_policy_id = policyId
                )
            )
        }
    }

    private fun ttsGender(voiceType: String) = if (VoiceTtsUtil.getVoiceTtsUser(voiceType) == VoiceTtsUtil.VOICE_GENDER_USER_MALE) "male" else "female"

    /** Audio already in the room's layout: 16-bit PCM, [channels] interleaved. */
    fun pushData(data: ByteArray, sampleRate: Int, channels: Int) {
        SpeechManager.pushData(data, sampleRate, channels)
    }

    /**
     * The two earbuds' 16-bit mono PCM, left and right, pushed as one stereo stream; the shorter
     * side is padded with silence.
     */
    fun pushAudioData(left: ShortArray, right: ShortArray) {
        val frames = maxOf(left.size, right.size)
        val stereo = ShortArray(frames * 2)
        for (i in 0 until frames) {
            if (i < left.size) stereo[2 * i] = left[i]
            if (i < right.size) stereo[2 * i + 1] = right[i]
        }
        SpeechManager.pushData(BytesTrans.getInstance().Shorts2Bytes(stereo), SAMPLE_RATE, 2)
    }

    /** One earbud's mono PCM on its own track ("left" or "right"), for the dual-user rooms. */
    fun pushChannelAudioData(side: String, data: ShortArray) {
        SpeechManager.pushMonoData(
            BytesTrans.getInstance().Shorts2Bytes(data),
            SAMPLE_RATE,
            SpeechManager.getTrackIdForChannel(side)
        )
    }

    /** Leaves the room; the engine stays for the next start. */
    fun exitMode() {
        if (SpeechManager.room_no.isNotEmpty()) {
            SpeechManager.leaveChannel()
        }
    }

    /** Ends the mode's LingCast session. */
    fun exit1v1Mode() {
        exitMode()
        logD("W4SpeechModeUtil exit1v1Mode channels=$channelCount")
    }

    companion object {
        private const val SAMPLE_RATE = 16000

        /**
         * The W4 Plus engine policy of a mode: accurate (AI) translation when [accurate], with the
         * refine, memory and domain features the mode's settings and the plan include. Empty when
         * the AI engine is not in use.
         */
        fun buildEnginePolicyId(accurate: Boolean, modeKey: String): String =
            EnginePolicyId.resolve(
                HomeServiceImplWrap.getUserProduct(),
                accurate,
                null,
                W4PlusAiFeaturePrefs.isRefineEnabled(modeKey),
                SubscriptionManager.hasFullAccess(),
                W4PlusAiFeaturePrefs.isShortMemoryEnabled(modeKey),
                W4PlusAiFeaturePrefs.domainPolicy(modeKey)
            )

        /**
         * IxleFen's engine policy for a mode ("face_to_face", "listen", "call", "music"): accurate
         * translation, refined first where the mode allows it ([refine]) and its AI setting is on.
         */
        fun buildIxleFenEnginePolicyId(refine: Boolean, modeKey: String): String {
            val ids = mutableListOf<String>()
            if (refine && IxleFenAiModelPrefs.isEnabled(modeKey)) ids.add(EnginePolicyId.REFINE)
            ids.add(EnginePolicyId.ACCURATE)
            return ids.joinToString(",")
        }

        /** The AI feature key a room is opened for; only W4 Plus rooms carry one. */
        fun w4PlusAiModeKeyOrEmpty(modeKey: String): String =
            EnginePolicyId.w4PlusModeKeyOrEmpty(HomeServiceImplWrap.getUserProduct(), modeKey)
    }
}
