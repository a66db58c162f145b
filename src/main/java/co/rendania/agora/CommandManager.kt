package co.rendania.agora

import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.net.helper.ResponseException
import co.rendania.agora.net.model.CreateDialogReq
import co.rendania.agora.net.model.CustomVocabularyReq
import co.rendania.agora.net.model.FlushSpeakerTtsReq
import co.rendania.agora.net.model.SpeechResponse
import co.rendania.agora.net.model.SwitchLocaleFaceToFaceReq
import co.rendania.agora.net.model.SwitchLocaleMonoDialogReq
import co.rendania.agora.net.model.SwitchLocaleReq
import co.rendania.agora.net.model.SwitchSpeakerEngineReq
import co.rendania.agora.net.model.SwitchTTSGenderReq
import co.rendania.agora.net.model.SwitchTTSReq
import co.rendania.agora.net.model.SwitchTTSSpeedReq
import co.rendania.agora.net.model.SwitchTTSVolumeReq
import co.rendania.agora.net.model.TextToSpeechReq
import co.rendania.agora.net.model.TranslateEngineReq
import co.rendania.agora.net.model.TtsUpdateItem
import co.rendania.agora.net.model.TtsUpdateReq
import co.rendania.agora.net.model.UpdateConsecutiveReq
import co.rendania.agora.net.model.VoiceCloneEngineReq
import co.rendania.agora.net.repository.ApiRepository

/**
 * Singleton that sends room control commands through one shared ApiRepository and turns each reply
 * into a SpeechResponse. Every command method except the single-locale switchLanguage overload
 * follows the same path: it builds a request, calls the repository with the current roomNo, and
 * returns SpeechResponse(true) when the reply code is 0. Otherwise it returns the server's code
 * and message. A thrown exception becomes code -1 with the exception text. Callers therefore
 * always get a result object rather than an exception from these methods.
 */
object CommandManager {

    /**
     * Log tag taken from the object's simple class name, shared by every log line written here.
     */
    private val TAG = CommandManager::class.java.simpleName

    /**
     * Created on first use by lazy and then reused by every command, so all calls go through the
     * same repository instance.
     */
    private val apiRepository: ApiRepository by lazy { ApiRepository() }
    /**
     * Room identifier sent with every repository call in this object; it starts empty and clear()
     * sets it back to empty. Only refreshCustomVocabulary checks it before sending, so the other
     * commands pass whatever value is set, including an empty one.
     */
    var roomNo = ""

    /**
     * Forwards only ResponseException to SpeechManager.processException; any other exception type
     * is ignored here and is only logged by the calling method. Every caller in this object passes
     * just the exception, so descPrefix is always the empty default.
     */
    private fun processException(e:Exception, descPrefix: String = "") {
        if (e is ResponseException) {
            SpeechManager.processException(e, descPrefix)
        }
    }

    /**
     * Resets only the room number. The lazily created repository stays alive, so a later command
     * reuses it with whatever roomNo is set next.
     */
    fun clear() {
        roomNo = ""
    }

    /**
     * Sends the same flag for both sides, so setTtsEnabled(true) builds the same request as
     * setTtsEnabled(true, true). Only the success log differs: it prints the flag rather than the
     * request list.
     */
    suspend fun setTtsEnabled(enabled: Boolean) : SpeechResponse {
        try {
            val reqList = SwitchTTSReq.switchLeftRight(enabled,enabled)
            val baseResponse = apiRepository.setTtsEnabled(roomNo, reqList)
            // A reply code of 0 is the only success case; any other code is passed back unchanged
            // together with the server message so the caller can show or inspect it.
            return if (baseResponse.code == 0) {
                LogUtil.d(TAG,"setTtsEnabled success: enabled-> $enabled ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setTtsEnabled failed: ${baseResponse.message}")
                SpeechResponse(false, baseResponse.code, baseResponse.message)
            }
        } catch (e: Exception) {
            // The exception is offered to processException before it is logged, and it is not
            // rethrown. The fixed code -1 keeps local failures apart from server failures, which
            // carry the server's own code.
            processException(e)
            LogUtil.e(TAG,"setTtsEnabled error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Lets the left and right sides be switched independently, for example (true, false). The same
     * setTtsEnabled repository call is used as in the single-flag overload.
     */
    suspend fun setTtsEnabled(leftOpen: Boolean, rightOpen: Boolean) : SpeechResponse {
        try {
            val reqList = SwitchTTSReq.switchLeftRight(leftOpen, rightOpen)
            val baseResponse = apiRepository.setTtsEnabled(roomNo, reqList)
            return if (baseResponse.code == 0) {
                LogUtil.d(TAG,"setTtsEnabled success: reqList -> $reqList ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setTtsEnabled failed: ${baseResponse.message}")
                SpeechResponse(false, baseResponse.code, baseResponse.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"setTtsEnabled error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Builds a two-element list with the left entry first and the right entry second. Each volume
     * is passed through as given; there is no range check here.
     */
    suspend fun setTtsVolume(leftVolume: Int, rightVolume: Int) : SpeechResponse {
        try {
            val reqList = listOf(
                SwitchTTSVolumeReq.switchLeft(leftVolume),
                SwitchTTSVolumeReq.switchRight(rightVolume)
            )
            val setTtsVolumeResponse = apiRepository.setTtsVolume(roomNo, reqList)
            return if (setTtsVolumeResponse.code == 0) {
                LogUtil.d(TAG,"setTtsVolume success: res -> $setTtsVolumeResponse ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setTtsVolume failed: ${setTtsVolumeResponse.message}")
                SpeechResponse(false, setTtsVolumeResponse.code, setTtsVolumeResponse.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"setTtsVolume error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * One speed value is expanded by switchLeftRight into the request list for both sides, so the
     * two sides cannot get different speeds through this method.
     */
    suspend fun setTtsSpeed(speed: Float) : SpeechResponse {
        try {
            val speedReqList = SwitchTTSSpeedReq.switchLeftRight(speed)
            val setTtsSpeedResponse = apiRepository.setTtsSpeed(roomNo, speedReqList)
            return if (setTtsSpeedResponse.code == 0) {
                LogUtil.d(TAG,"setTtsSpeed success: -> $speed ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setTtsSpeed failed: ${setTtsSpeedResponse.message}")
                SpeechResponse(false, setTtsSpeedResponse.code, setTtsSpeedResponse.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"setTtsSpeed error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Gender strings are passed through unchecked, left entry first and right entry second, in the
     * same two-element list shape as setTtsVolume.
     */
    suspend fun setTtsGender(leftGender:String, rightGender:String) : SpeechResponse {
        try {
            val genderReqList = listOf(
                SwitchTTSGenderReq.switchLeft(leftGender),
                SwitchTTSGenderReq.switchRight(rightGender)
            )
            val setGenderResponse = apiRepository.setTtsGender(roomNo, genderReqList)
            return if (setGenderResponse.code == 0) {
                LogUtil.d(TAG,"setTtsGender success: res -> $setGenderResponse ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setTtsGender failed: ${setGenderResponse.message}")
                SpeechResponse(false, setGenderResponse.code, setGenderResponse.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"setTtsGender error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Only the engine's engineName is sent, wrapped in a TranslateEngineReq; the success log
     * prints the whole engine value.
     */
    suspend fun setTranslateEngine(engine: CreateDialogReq.TranslateEngine) : SpeechResponse {
        try {
            val translateEngineResponse = apiRepository.setTranslateEngine(roomNo, TranslateEngineReq(engine.engineName))
            return if (translateEngineResponse.code == 0) {
                LogUtil.d(TAG,"setTranslateEngine success: engine -> $engine ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setTranslateEngine failed: ${translateEngineResponse.message}")
                SpeechResponse(false, translateEngineResponse.code, translateEngineResponse.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"setTranslateEngine error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Sends a request the caller has already built, without changing it. It is logged in full only
     * when the call succeeds.
     */
    suspend fun setTextToSpeech(req: TextToSpeechReq) : SpeechResponse {
        try {
            val response = apiRepository.setTextToSpeech(roomNo, req)
            return if (response.code == 0) {
                LogUtil.d(TAG,"setTextToSpeech success: req -> $req ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setTextToSpeech failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"setTextToSpeech error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }


    /**
     * Uses the updateTts endpoint with an item built from the flag and both locales. This differs
     * from setTtsEnabled, which sends a list of SwitchTTSReq to the setTtsEnabled endpoint.
     */
    suspend fun setSpeechRoomTts(enabled: Boolean, leftLocale: String, rightLocale: String) : SpeechResponse {
        try {
            val req =
                TtsUpdateReq(TtsUpdateItem.switchOpen(enabled, leftLocale, rightLocale))
            val setSpeechRoomTtsResponse = apiRepository.updateTts(roomNo, req)

            return if (setSpeechRoomTtsResponse.code == 0) {
                LogUtil.d(TAG,"setSpeechRoomTts success: enabled=$enabled req=$req")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setSpeechRoomTts failed: ${setSpeechRoomTtsResponse.message}")
                SpeechResponse(false, setSpeechRoomTtsResponse.code, setSpeechRoomTtsResponse.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"setSpeechRoomTts error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Same updateTts call as setSpeechRoomTts, but the item is built by switchOpenByChannel from
     * the flag alone, so no locales are sent.
     */
    suspend fun setSpeechRoomTtsByChannel(enabled: Boolean) : SpeechResponse {
        try {
            val req = TtsUpdateReq(TtsUpdateItem.switchOpenByChannel(enabled))
            val setSpeechRoomTtsResponse = apiRepository.updateTts(roomNo, req)

            return if (setSpeechRoomTtsResponse.code == 0) {
                LogUtil.d(TAG,"setSpeechRoomTtsByChannel success: enabled=$enabled req=$req")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setSpeechRoomTtsByChannel failed: ${setSpeechRoomTtsResponse.message}")
                SpeechResponse(false, setSpeechRoomTtsResponse.code, setSpeechRoomTtsResponse.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"setSpeechRoomTtsByChannel error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Sends the policy id to the setVoiceCloneEngine endpoint wrapped in a VoiceCloneEngineReq.
     * The id is not checked for emptiness.
     */
    suspend fun setEnginePolicyId(enginePolicyId : String) : SpeechResponse {
        try {
            val response = apiRepository.setVoiceCloneEngine(roomNo, VoiceCloneEngineReq(enginePolicyId))
            return if (response.code == 0) {
                LogUtil.d(TAG,"setEnginePolicyId success: -> $enginePolicyId")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setEnginePolicyId failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"setEnginePolicyId error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Turns custom vocabulary on or off for the room; the whole request object is logged when the
     * call succeeds.
     */
    suspend fun setCustomVocabulary(enabled: Boolean): SpeechResponse {
        try {
            val customVocabularyReq = CustomVocabularyReq(enabled)
            val response = apiRepository.setCustomVocabulary(roomNo, customVocabularyReq)
            return if (response.code == 0) {
                LogUtil.d(TAG,"setCustomVocabulary success: req -> $customVocabularyReq ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"setCustomVocabulary failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"setCustomVocabulary error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * The only command here that checks roomNo before calling the repository. An empty room number
     * returns code -1 without any network call, which is the same code an exception produces, so
     * only the message tells the two cases apart.
     */
    suspend fun refreshCustomVocabulary() : SpeechResponse {
        try {
            // This early return happens inside the try block but throws nothing, so
            // processException is not reached for the empty-room case.
            if (roomNo.isEmpty()) {
                LogUtil.d(TAG,"refreshCustomVocabulary failed: roomNo isEmpty ")
                return SpeechResponse(false, -1, "refreshCustomVocabulary failed: roomNo isEmpty ")
            }
            val response = apiRepository.refreshCustomVocabulary(roomNo)
            return if (response.code == 0) {
                LogUtil.d(TAG,"refreshCustomVocabulary success ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"refreshCustomVocabulary failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"refreshCustomVocabulary error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Sends the given channel string inside a FlushSpeakerTtsReq; the value is passed through
     * without validation.
     */
    suspend fun flushSpeakerTts(channel: String) : SpeechResponse {
        try {
            val flushSpeakerTtsReq = FlushSpeakerTtsReq(channel)
            val response = apiRepository.flushSpeakerTts(roomNo, flushSpeakerTtsReq)
            return if (response.code == 0) {
                LogUtil.d(TAG,"flushSpeakerTts success: -> $channel ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"flushSpeakerTts failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"flushSpeakerTts error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Carries no request body; only roomNo identifies what is closed.
     */
    suspend fun closeConsecutiveTurn() : SpeechResponse {
        try {
            val response = apiRepository.closeConsecutiveTurn(roomNo)
            return if (response.code == 0) {
                LogUtil.d(TAG,"closeConsecutiveTurn success")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"closeConsecutiveTurn failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"closeConsecutiveTurn error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Wraps the single target in a one-element list and delegates to the list overload. When the
     * default is used, the list still holds one element, the empty string, rather than being
     * empty; for example, switchLanguage("en-US") sends target_locale = [""].
     */
    suspend fun switchLanguage(locale: String ,targetLocale: String = ""): SpeechResponse {
        return switchLanguage(locale, listOf(targetLocale))
    }

    /**
     * The request is logged before it is sent, so it shows in the log even when the call then
     * fails or throws.
     */
    suspend fun switchLanguage(locale: String ,targetLocales: List<String>): SpeechResponse {
        try {
            val req = SwitchLocaleReq(locale = locale,target_locale = targetLocales)
            LogUtil.d(TAG,"switchLanguage req: $req")
            val response = apiRepository.switchLanguage(roomNo, req)
            return if (response.code == 0) {
                LogUtil.d(TAG,"switchLanguage success: $locale -> $targetLocales")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"switchLanguage failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"switchLanguage error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Sends the policy id together with the source locales it applies to; both are passed through
     * as given, and an empty list is sent unchanged.
     */
    suspend fun switchSpeakerEngine(enginePolicyId: String, sourceLocales: List<String>): SpeechResponse {
        try {
            val req = SwitchSpeakerEngineReq(engine_policy_id = enginePolicyId, source_locales = sourceLocales)
            val response = apiRepository.switchSpeakerEngine(roomNo, req)
            return if (response.code == 0) {
                LogUtil.d(TAG,"switchSpeakerEngine success: -> $enginePolicyId")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"switchSpeakerEngine failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"switchSpeakerEngine error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * The timeout in milliseconds is sent unchanged; zero and negative values are not rejected
     * here.
     */
    suspend fun updateConsecutive(silenceTimeoutMs: Int): SpeechResponse {
        try {
            val req = UpdateConsecutiveReq(silence_timeout_ms = silenceTimeoutMs)
            LogUtil.d(TAG,"updateConsecutive req: $req")
            val response = apiRepository.updateConsecutive(roomNo, req)
            return if (response.code == 0) {
                LogUtil.d(TAG,"updateConsecutive success: silence_timeout_ms=$silenceTimeoutMs")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"updateConsecutive failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"updateConsecutive error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Goes through the updateTts endpoint with both locales. This differs from setTtsSpeed, which
     * sends a left/right list to the setTtsSpeed endpoint.
     */
    suspend fun updateTtsSpeed(speed: Float, leftLocale: String, rightLocale: String) : SpeechResponse {
        try {
            val req = TtsUpdateReq(TtsUpdateItem.switchSpeed(speed, leftLocale, rightLocale))
            val response = apiRepository.updateTts(roomNo, req)
            return if (response.code == 0) {
                LogUtil.d(TAG,"updateTtsSpeed success: -> $speed ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"updateTtsSpeed failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"updateTtsSpeed error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Same updateTts call as updateTtsSpeed, but switchSpeedByChannel builds the item from the
     * speed alone, without locales.
     */
    suspend fun updateTtsSpeedByChannel(speed: Float) : SpeechResponse {
        try {
            val req = TtsUpdateReq(TtsUpdateItem.switchSpeedByChannel(speed))
            val response = apiRepository.updateTts(roomNo, req)
            return if (response.code == 0) {
                LogUtil.d(TAG,"updateTtsSpeedByChannel success: -> $speed ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"updateTtsSpeedByChannel failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"updateTtsSpeedByChannel error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Combines both genders and both locales into one TtsUpdateItem sent through updateTts, in
     * contrast to setTtsGender's two-item list sent to the setTtsGender endpoint.
     */
    suspend fun updateTtsGender(leftGender: String, rightGender: String, leftLocale: String, rightLocale: String) : SpeechResponse {
        try {
            val req = TtsUpdateReq(TtsUpdateItem.switchGender(leftGender, rightGender, leftLocale, rightLocale))
            val response = apiRepository.updateTts(roomNo, req)
            return if (response.code == 0) {
                LogUtil.d(TAG,"updateTtsGender success: -> $leftGender/$rightGender ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"updateTtsGender failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"updateTtsGender error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Channel variant of updateTtsGender: it keeps the left and right genders but sends no
     * locales.
     */
    suspend fun updateTtsGenderByChannel(leftGender: String, rightGender: String) : SpeechResponse {
        try {
            val req = TtsUpdateReq(TtsUpdateItem.switchGenderByChannel(leftGender, rightGender))
            val response = apiRepository.updateTts(roomNo, req)
            return if (response.code == 0) {
                LogUtil.d(TAG,"updateTtsGenderByChannel success: -> $leftGender/$rightGender ")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"updateTtsGenderByChannel failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"updateTtsGenderByChannel error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * The same list is used as both source and target. For example, ["en", "ja"] becomes
     * source_locales = ["en", "ja"] and target_locale = ["en", "ja"], so each listed language is
     * both a source and a target.
     */
    suspend fun switchLanguageFaceToFace(locales: List<String>): SpeechResponse {
        try {
            val req = SwitchLocaleFaceToFaceReq(
                source_locales = locales,
                target_locale = locales
            )
            LogUtil.d(TAG,"switchLanguageFaceToFace req: $req")
            val response = apiRepository.switchLanguageFaceToFace(roomNo, req)
            return if (response.code == 0) {
                LogUtil.d(TAG,"switchLanguageFaceToFace success: $locales")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"switchLanguageFaceToFace failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"switchLanguageFaceToFace error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

    /**
     * Unlike the face-to-face variant, source and target lists are separate here. languageIdMode
     * defaults to 2 and is sent unchanged in language_id_mode.
     */
    suspend fun switchLanguageMonoDialog(
        sourceLocales: List<String>,
        targetLocales: List<String>,
        languageIdMode: Int = 2,
    ): SpeechResponse {
        try {
            val req = SwitchLocaleMonoDialogReq(
                language_id_mode = languageIdMode,
                source_locales = sourceLocales,
                target_locale = targetLocales
            )
            // Logged before the call, like switchLanguage, so the exact request is visible even if
            // the repository call fails.
            LogUtil.d(TAG,"switchLanguageMonoDialog req: $req")
            val response = apiRepository.switchLanguageMonoDialog(roomNo, req)
            return if (response.code == 0) {
                LogUtil.d(TAG,"switchLanguageMonoDialog success: source=$sourceLocales target=$targetLocales")
                SpeechResponse(true)
            } else {
                LogUtil.e(TAG,"switchLanguageMonoDialog failed: ${response.message}")
                SpeechResponse(false, response.code, response.message)
            }
        } catch (e: Exception) {
            processException(e)
            LogUtil.e(TAG,"switchLanguageMonoDialog error: $e")
            return SpeechResponse(false, -1, e.toString())
        }
    }

}
