/*
 * Gives callers one object for the room, dialog, language and text-to-speech endpoints. Each
 * suspend method passes its arguments unchanged to the ApiService method of the same name and
 * returns that call's BaseResponse as it is, with no checks, retries or caching. Every repository
 * builds its service proxy from the shared RetrofitClient.instance, so all of them share one
 * Retrofit and OkHttp setup. Calls must run inside a coroutine, and network or HTTP failures reach
 * the caller as exceptions thrown by the underlying Retrofit call.
 */
package co.rendania.agora.net.repository

import co.rendania.agora.net.api.ApiService
import co.rendania.agora.net.model.AddSpeakerReq
import co.rendania.agora.net.model.AddSpeakerRes
import co.rendania.agora.net.model.BaseResponse
import co.rendania.agora.net.model.CreateConsecutiveDialogReq
import co.rendania.agora.net.model.CreateDialogOneChannelReq
import co.rendania.agora.net.model.CreateDialogReq
import co.rendania.agora.net.model.CreateDialogRes
import co.rendania.agora.net.model.CreateDualUidDialogReq
import co.rendania.agora.net.model.CreateDualUidDialogRes
import co.rendania.agora.net.model.CreateMonoDialogReq
import co.rendania.agora.net.model.CreateMonoDialogRes
import co.rendania.agora.net.model.CreatePresentationReq
import co.rendania.agora.net.model.CreateRoomReq
import co.rendania.agora.net.model.CreateRoomRes
import co.rendania.agora.net.model.CustomVocabularyReq
import co.rendania.agora.net.model.FlushSpeakerTtsReq
import co.rendania.agora.net.model.JoinRoomReq
import co.rendania.agora.net.model.JoinRoomRes
import co.rendania.agora.net.model.ResetRoomRes
import co.rendania.agora.net.model.ShareInfoRes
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
import co.rendania.agora.net.model.TtsUpdateReq
import co.rendania.agora.net.model.UpdateConsecutiveReq
import co.rendania.agora.net.model.VoiceCloneEngineReq
import co.rendania.agora.net.retrofit.RetrofitClient

class ApiRepository {

    /**
     * Creating the first ApiRepository triggers RetrofitClient's lazy setup. create() returns a
     * proxy that builds each HTTP request from ApiService's annotations, and each repository gets
     * its own proxy over the same Retrofit.
     */
    private val apiService: ApiService = RetrofitClient.instance.create(ApiService::class.java)

    suspend fun getShareInfo(): BaseResponse<ShareInfoRes> = apiService.getShareInfo()

    suspend fun createDualUidDialog(req: CreateDualUidDialogReq): BaseResponse<CreateDualUidDialogRes> = apiService.createDualUidDialog(req)

    // 房间相关 API
    suspend fun createRoom(createRoomReq: CreateRoomReq): BaseResponse<CreateRoomRes> = apiService.createRoom(createRoomReq)

    /**
     * Takes the same request and returns the same response type as createRoom, and only the
     * ApiService endpoint it calls differs.
     */
    suspend fun createRoomV2(createRoomReq: CreateRoomReq): BaseResponse<CreateRoomRes> = apiService.createRoomV2(createRoomReq)

    /**
     * room_no is passed on without validation, and the same holds for every method below that
     * takes one.
     */
    suspend fun joinRoom(room_no: String, joinRoomReq: JoinRoomReq): BaseResponse<JoinRoomRes> = apiService.joinRoom(room_no, joinRoomReq)

    suspend fun addSpeaker(room_no: String, addSpeakerReq: AddSpeakerReq): BaseResponse<AddSpeakerRes> = apiService.addSpeaker(room_no, addSpeakerReq)

    /**
     * The payload type is Any, as in the other setters below, so Gson reads the body into generic
     * maps, lists and primitives rather than a typed model.
     */
    suspend fun closeRoom(room_no: String): BaseResponse<Any> = apiService.closeRoom(room_no)

    suspend fun resetRoom(room_no: String): BaseResponse<ResetRoomRes> = apiService.resetRoom(room_no)

    // 对话相关 API
    suspend fun createDialog(createDialogReq: CreateDialogReq): BaseResponse<CreateDialogRes> = apiService.createDialog(createDialogReq)

    /**
     * createDialog, createDialogOneChannel, createPresentation and createConsecutiveDialog all
     * return CreateDialogRes and differ only in request type and the endpoint called.
     */
    suspend fun createDialogOneChannel(createDialogReq: CreateDialogOneChannelReq): BaseResponse<CreateDialogRes> = apiService.createDialogOneChannel(createDialogReq)

    suspend fun createPresentation(req: CreatePresentationReq): BaseResponse<CreateDialogRes> = apiService.createPresentation(req)

    suspend fun createMonoDialog(req: CreateMonoDialogReq): BaseResponse<CreateMonoDialogRes> = apiService.createMonoDialog(req)

    suspend fun switchLanguageFaceToFace(room_no: String, req: SwitchLocaleFaceToFaceReq): BaseResponse<Any> =
        apiService.switchLanguageFaceToFace(room_no, req)

    suspend fun switchLanguageMonoDialog(room_no: String, req: SwitchLocaleMonoDialogReq): BaseResponse<Any> =
        apiService.switchLanguageMonoDialog(room_no, req)

    suspend fun createConsecutiveDialog(req: CreateConsecutiveDialogReq): BaseResponse<CreateDialogRes> =
        apiService.createConsecutiveDialog(req)

    suspend fun closeConsecutiveTurn(room_no: String): BaseResponse<Any> = apiService.closeConsecutiveTurn(room_no)

    suspend fun updateConsecutive(room_no: String, req: UpdateConsecutiveReq): BaseResponse<Any> =
        apiService.updateConsecutive(room_no, req)

    suspend fun switchLanguage(room_no: String, switchLocaleReq: SwitchLocaleReq): BaseResponse<Any> =
        apiService.switchLanguage(room_no, switchLocaleReq)

    suspend fun setTextToSpeech(room_no: String, req: TextToSpeechReq): BaseResponse<Any> =
        apiService.setTextToSpeech(room_no, req)

    suspend fun setTranslateEngine(room_no: String, req: TranslateEngineReq): BaseResponse<Any> =
        apiService.setTranslateEngine(room_no, req)

    suspend fun setVoiceCloneEngine(room_no: String, req: VoiceCloneEngineReq): BaseResponse<Any> =
        apiService.setVoiceCloneEngine(room_no, req)

    suspend fun switchSpeakerEngine(room_no: String, req: SwitchSpeakerEngineReq): BaseResponse<Any> =
        apiService.switchSpeakerEngine(room_no, req)

    suspend fun updateTts(room_no: String, req: TtsUpdateReq): BaseResponse<Any> =
        apiService.updateTts(room_no, req)

    /**
     * The whole list goes out in one request, and an empty list is forwarded too because nothing
     * here checks its size. setTtsEnabled, setTtsSpeed and setTtsGender follow the same pattern.
     */
    suspend fun setTtsVolume(room_no: String, reqList: List<SwitchTTSVolumeReq>): BaseResponse<Any> =
        apiService.setTtsVolume(room_no, reqList)

    suspend fun setTtsEnabled(room_no: String, reqList: List<SwitchTTSReq>): BaseResponse<Any> =
        apiService.setTtsEnabled(room_no, reqList)

    suspend fun setTtsSpeed(room_no: String, reqList: List<SwitchTTSSpeedReq>): BaseResponse<Any> =
        apiService.setTtsSpeed(room_no, reqList)

    suspend fun setTtsGender(room_no: String, reqList: List<SwitchTTSGenderReq>): BaseResponse<Any> =
        apiService.setTtsGender(room_no, reqList)

    /**
     * Takes only the room number and passes no request body, unlike setCustomVocabulary below.
     */
    suspend fun refreshCustomVocabulary(room_no: String): BaseResponse<Any> =
        apiService.refreshCustomVocabulary(room_no)

    suspend fun flushSpeakerTts(room_no: String, req: FlushSpeakerTtsReq): BaseResponse<Any> =
        apiService.flushSpeakerTts(room_no, req)

    suspend fun setCustomVocabulary(room_no: String, req: CustomVocabularyReq): BaseResponse<Any> =
        apiService.setCustomVocabulary(room_no, req)
}
