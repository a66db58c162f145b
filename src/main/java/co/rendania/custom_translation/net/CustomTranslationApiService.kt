package co.rendania.custom_translation.net

import co.rendania.custom_translation.ui.bean.CustomTranslationBean
import com.rendania.upup.comm.base.BaseResponse
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2
import okhttp3.RequestBody

/**
 * 自定义翻译接口 - 词库词条
 */
interface CustomTranslationApiService {
    /**
     * query a term lexicon by a user
     */
    @f("markov/user/customTerm/listByUserId")
    suspend fun queryCustomListById(
        @t_2("userId") id: Long
    ): BaseResponse<MutableList<CustomTranslationBean>>

    /**
     * save a term lexicon for a user
     */
    @o("markov/user/customTerm/save")
    suspend fun saveCustomListById(
        @a_2 params: RequestBody
    ): BaseResponse<CustomTranslationBean>

    /**
     * update user term lexicon
     */
    @o("markov/user/customTerm/update")
    suspend fun updateCustomListById(
        @a_2 params: RequestBody
    ): BaseResponse<CustomTranslationBean>

    /**
     * delete user term lexicon
     */
    @o("markov/user/customTerm/delete")
    suspend fun deleteCustomListById(@a_2 params: RequestBody): BaseResponse<Int>
}
