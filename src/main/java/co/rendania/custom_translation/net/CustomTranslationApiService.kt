package co.rendania.custom_translation.net

import co.rendania.custom_translation.ui.bean.CustomTranslationBean
import com.rendania.upup.comm.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import okhttp3.RequestBody

/**
 * 自定义翻译接口 - 词库词条
 */
interface CustomTranslationApiService {
    /**
     * query a term lexicon by a user
     */
    @GET("markov/user/customTerm/listByUserId")
    suspend fun queryCustomListById(
        @Query("userId") id: Long
    ): BaseResponse<MutableList<CustomTranslationBean>>

    /**
     * save a term lexicon for a user
     */
    @POST("markov/user/customTerm/save")
    suspend fun saveCustomListById(
        @Body params: RequestBody
    ): BaseResponse<CustomTranslationBean>

    /**
     * update user term lexicon
     */
    @POST("markov/user/customTerm/update")
    suspend fun updateCustomListById(
        @Body params: RequestBody
    ): BaseResponse<CustomTranslationBean>

    /**
     * delete user term lexicon
     */
    @POST("markov/user/customTerm/delete")
    suspend fun deleteCustomListById(@Body params: RequestBody): BaseResponse<Int>
}
