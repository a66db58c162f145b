/*
 * Wraps the custom translation endpoints of mApi in flows for listing, saving, updating and
 * deleting a user's entries. Each method builds its request inside the inherited request block,
 * calls mApi, and emits from inside responseCodeExceptionHandler. Save, update and delete call
 * SpeechManager.refreshCustomVocabulary before emitting, so the speech side is asked to reload
 * after every change. mApi must be assigned before any method is called.
 */
package co.rendania.custom_translation.repo

import co.rendania.agora.SpeechManager
import co.rendania.custom_translation.net.CustomTranslationApiService
import co.rendania.custom_translation.ui.bean.CustomTranslationBean
import com.rendania.upup.base.mvvm.m.BaseRepository
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil
import kotlinx.coroutines.flow.Flow

class CustomTranslationRepo : BaseRepository() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, since a
     * lateinit property has no default value.
     */
    lateinit var mApi: CustomTranslationApiService

    /**
     * The entry id is sent inside a JSON body rather than as a path or query value.
     */
    suspend fun deleteCustomListById(id: Long): Flow<Boolean?>? {
        return request {
            val json = NetApiUtil.createJsonRequestBody(
                "id" to id,
            )
            val result = mApi.deleteCustomListById(json)
            responseCodeExceptionHandler(result) {
                logD("deleteCustomListById success=${result.code == ReasonCodeEnum.Success.code}")
                SpeechManager.refreshCustomVocabulary()
                // Emits true only when the response code equals ReasonCodeEnum.Success.code; any
                // other code emits false.
                emit(result.code == ReasonCodeEnum.Success.code)
            }
        }
    }

    /**
     * The default is evaluated on each call, so with no logged-in user info the query asks for id
     * -1.
     */
    suspend fun queryCustomListById(id: Long = LoginServiceImplWrap.userInfo?.id ?: -1): Flow<MutableList<CustomTranslationBean>?>? {
        return request {
            val result = mApi.queryCustomListById(id)
            responseCodeExceptionHandler(result.code, result.message) {
                emit(result.data)
            }
        }
    }

    suspend fun saveCustomListById(
        srcCode: String,
        dstCode: String,
        original: String,
        translation: String? = "",
        customTranslation: String? = ""
    ): Flow<CustomTranslationBean?>? {
        return request {
            // userId falls back to -1 when no user info is present, and a null translation or
            // customTranslation becomes an empty string, so every field in the body is non-null.
            val json = NetApiUtil.createJsonRequestBody(
                "userId" to (LoginServiceImplWrap.userInfo?.id ?: -1),
                "srcCode" to srcCode,
                "dstCode" to dstCode,
                "original" to original,
                "translation" to (translation ?: ""),
                "customTranslation" to (customTranslation ?: ""),
            )
            val result = mApi.saveCustomListById(json)
            responseCodeExceptionHandler(result) {
                SpeechManager.refreshCustomVocabulary()
                emit(result.data)
            }
        }
    }

    suspend fun updateCustomListById(
        id: Long,
        srcCode: String,
        dstCode: String,
        original: String,
        translation: String? = "",
        customTranslation: String? = ""
    ): Flow<CustomTranslationBean?>? {
        return request {
            // Same body as save plus the entry id, which selects the record to change.
            val json = NetApiUtil.createJsonRequestBody(
                "id" to id,
                "userId" to (LoginServiceImplWrap.userInfo?.id ?: -1),
                "srcCode" to srcCode,
                "dstCode" to dstCode,
                "original" to original,
                "translation" to (translation ?: ""),
                "customTranslation" to (customTranslation ?: ""),
            )
            val result = mApi.updateCustomListById(json)
            responseCodeExceptionHandler(result) {
                logD("updateCustomListById success=${result.code == ReasonCodeEnum.Success.code}")
                SpeechManager.refreshCustomVocabulary()
                emit(result.data)
            }
        }
    }
}
