/*
 * A Retrofit description of the room, dialog and speaker HTTP API used by the interpreting client.
 * Each call is a `suspend` function that returns the body wrapped in `BaseResponse`. On a non-2xx
 * status Retrofit throws `HttpException`, and on transport failure it throws an `IOException`, so
 * callers need a coroutine and error handling. Paths have no leading slash, so they resolve
 * against the base URL that the Retrofit builder is given. The path segments mix unprefixed, `v2/`
 * and `api/v1/` routes.
 */
package co.rendania.agora.net.api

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

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.PUT

/**
 * Several methods share one route and differ only in body and response types. `createDialog`,
 * `createConsecutiveDialog` and `createDualUidDialog` all POST to `dialog`, and `switchLanguage`
 * and `switchLanguageFaceToFace` both PATCH `room/{room_no}/speaker/locale`. The server tells
 * these apart only by the JSON body, so changing a request model changes which mode is created.
 * `room_no` is URL-encoded by Retrofit as a path value. The TTS setters take lists, so one request
 * can update several speakers. Methods typed `BaseResponse<Any>` leave the payload untyped for the
 * caller.
 */
interface ApiService {

    /**
     * Create a room.
     */
    @POST("v2/room")
    suspend fun createRoomV2(@Body createRoomReq: CreateRoomReq): BaseResponse<CreateRoomRes>

    /**
     * Create a room.
     */
    @POST("room")
    suspend fun createRoom(@Body createRoomReq: CreateRoomReq): BaseResponse<CreateRoomRes>

    /**
     * Join a room.
     */
    @POST("room/{room_no}/join")
    suspend fun joinRoom(@Path("room_no") room_no: String, @Body joinRoomReq: JoinRoomReq): BaseResponse<JoinRoomRes>

    /**
     * Create a session.
     */
    @POST("dialog")
    suspend fun createDialog(@Body createDialogReq: CreateDialogReq): BaseResponse<CreateDialogRes>

    /**
     * Add a speaker to the room.
     */
    @POST("room/{room_no}/speaker")
    suspend fun addSpeaker(@Path("room_no") room_no: String, @Body addSpeakerReq: AddSpeakerReq): BaseResponse<AddSpeakerRes>

    /**
     * Switch the speaker locale.
     */
    @PATCH("room/{room_no}/speaker/locale")
    suspend fun switchLanguage(@Path("room_no") room_no: String, @Body switchLocaleReq: SwitchLocaleReq): BaseResponse<Any>

    /**
     * Switch TTS on or off for speakers.
     */
    @PATCH("room/{room_no}/speaker/tts")
    suspend fun setTtsEnabled(@Path("room_no") room_no: String, @Body reqList: List<SwitchTTSReq>): BaseResponse<Any>

    /**
     * Flush TTS
     */
    @PATCH("room/{room_no}/speaker/tts/flush")
    suspend fun flushSpeakerTts(@Path("room_no") room_no: String, @Body req: FlushSpeakerTtsReq): BaseResponse<Any>

    /**
     * Delete a room.
     */
    @DELETE("room/{room_no}")
    suspend fun closeRoom(@Path("room_no") room_no: String): BaseResponse<Any>

    /**
     * Reset the room.
     */
    @POST("room/{room_no}/reset")
    suspend fun resetRoom(@Path("room_no") room_no: String): BaseResponse<ResetRoomRes>

    /**
     * Query room information.
     */
    @GET("room/{room_no}")
    suspend fun getRoomInfo(@Path("room_no") room_no: String): BaseResponse<Any>

    /**
     * Update room information.
     */
    @PATCH("room/{room_no}")
    suspend fun updateRoomInfo(@Path("room_no") room_no: String): BaseResponse<Any>

    /**
     * Set TTS gender.
     */
    @PATCH("room/{room_no}/speaker/tts/gender")
    suspend fun setTtsGender(@Path("room_no") room_no: String, @Body reqList: List<SwitchTTSGenderReq>): BaseResponse<Any>

    /**
     * Set TTS speed.
     */
    @PATCH("room/{room_no}/speaker/tts/speed")
    suspend fun setTtsSpeed(@Path("room_no") room_no: String, @Body reqList: List<SwitchTTSSpeedReq>): BaseResponse<Any>

    /**
     * Set TTS volume.
     */
    @PATCH("room/{room_no}/speaker/tts/volume")
    suspend fun setTtsVolume(@Path("room_no") room_no: String, @Body reqList: List<SwitchTTSVolumeReq>): BaseResponse<Any>

    /**
     * Switch the speaker engine.
     */
    @PATCH("v2/room/{room_no}/speaker/engine")
    suspend fun switchSpeakerEngine(@Path("room_no") room_no: String, @Body req: SwitchSpeakerEngineReq): BaseResponse<Any>

    /**
     * Get join information for sharing.
     */
    @GET("user/join-info")
    suspend fun getShareInfo(): BaseResponse<ShareInfoRes>

    /**
     * Create a single-channel session.
     */
    @POST("v2/mono-dialog")
    suspend fun createDialogOneChannel(@Body createDialogOneChannelReq: CreateDialogOneChannelReq): BaseResponse<CreateDialogRes>

    /**
     * Switch language in a face-to-face session.
     */
    @PATCH("room/{room_no}/speaker/locale")
    suspend fun switchLanguageFaceToFace(@Path("room_no") room_no: String, @Body req: SwitchLocaleFaceToFaceReq): BaseResponse<Any>

    /**
     * Text to speech
     */
    @POST("dialog/{room_no}/tts")
    suspend fun setTextToSpeech(@Path("room_no") room_no: String, @Body req: TextToSpeechReq): BaseResponse<Any>

    /**
     * Update consecutive settings.
     */
    @PATCH("api/v1/speech/room/{room_no}/consecutive")
    suspend fun updateConsecutive(@Path("room_no") room_no: String, @Body req: UpdateConsecutiveReq): BaseResponse<Any>

    /**
     * Create a consecutive session.
     */
    @POST("dialog")
    suspend fun createConsecutiveDialog(@Body req: CreateConsecutiveDialogReq): BaseResponse<CreateDialogRes>

    /**
     * Mono interpretation create room
     */
    @POST("api/v1/room/mono-dialog")
    suspend fun createMonoDialog(@Body req: CreateMonoDialogReq): BaseResponse<CreateMonoDialogRes>

    /**
     * Mono interpretation switch language
     */
    @PATCH("api/v1/speech/room/{room_no}/locale")
    suspend fun switchLanguageMonoDialog(@Path("room_no") room_no: String, @Body req: SwitchLocaleMonoDialogReq): BaseResponse<Any>

    /**
     * Update TTS.
     */
    @PUT("api/v1/speech/room/{room_no}/tts")
    suspend fun updateTts(@Path("room_no") room_no: String, @Body req: TtsUpdateReq): BaseResponse<Any>

    /**
     * Customized words
     */
    @PATCH("dialog/{room_no}/custom-vocabulary")
    suspend fun setCustomVocabulary(@Path("room_no") room_no: String, @Body req: CustomVocabularyReq): BaseResponse<Any>

    /**
     * Refresh custom vocabulary.
     */
    @POST("dialog/{room_no}/custom-vocabulary/refresh")
    suspend fun refreshCustomVocabulary(@Path("room_no") room_no: String): BaseResponse<Any>

    /**
     * 关闭整场接力
     */
    @POST("room/{room_no}/speaker/consecutive/turn-close")
    suspend fun closeConsecutiveTurn(@Path("room_no") room_no: String): BaseResponse<Any>

    /**
     * Presentations mode
     */
    @POST("api/v1/room/presentation")
    suspend fun createPresentation(@Body req: CreatePresentationReq): BaseResponse<CreateDialogRes>

    /**
     * Dual UID interpretation
     */
    @POST("dialog")
    suspend fun createDualUidDialog(@Body req: CreateDualUidDialogReq): BaseResponse<CreateDualUidDialogRes>

    /**
     * Switch translation engine
     */
    @PATCH("dialog/{room_no}/translate-engine")
    suspend fun setTranslateEngine(
        @Path("room_no") room_no: String,
        @Body req: TranslateEngineReq
    ): BaseResponse<Any>


    /**
     * This PATCH goes to the `v2/dialog` route, unlike `setTranslateEngine`, which uses the
     * unprefixed `dialog` route. It carries a `VoiceCloneEngineReq` body and returns an untyped
     * payload.
     */
    @PATCH("v2/dialog/{room_no}/engine")
    suspend fun setVoiceCloneEngine(
        @Path("room_no") room_no: String,
        @Body req: VoiceCloneEngineReq
    ): BaseResponse<Any>

}
