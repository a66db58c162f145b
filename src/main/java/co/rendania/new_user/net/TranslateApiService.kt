/*
 * Declares the HTTP endpoints as suspend functions, so each call must run inside a coroutine. The
 * endpoints cover the AI summary count, creating a summary, translation-duration card usage, timed
 * translation cost, role-play chat, and the novice guide start and end. Every function returns a
 * Retrofit Response wrapping BaseResponse, so callers check the HTTP status first and then the
 * wrapped payload. The POST calls take a RequestBody the caller has already built and declare a
 * JSON content type. A timed cost record is opened with startTimeCost and later reported through
 * updateTimeCost.
 */
package co.rendania.new_user.net

import co.rendania.module_translate.bean.AiSummaryBean
import co.rendania.module_translate.bean.TimeCardInfo
import co.rendania.module_translate.bean.UserCostBean
import co.rendania.new_user.ui.bean.CosplayResponse
import co.rendania.new_user.ui.bean.NewUserDataBean
import com.rendania.upup.comm.base.BaseResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * getUserAiSummaryCount is the only call that sends headers as parameters: Platform-Type defaults
 * to 0, while App-Version has no default and must always be passed. increaseAiSummaryCount sends
 * nothing and returns an untyped payload.
 */
interface TranslateApiService {
    // 获取AI总结次数
    @GET("markov/user/aiSummarize/dialogCount")
    suspend fun getUserAiSummaryCount(
        @Header("Platform-Type") platform: Int = 0,
        @Header("App-Version") appVersion: String
    ): Response<BaseResponse<Int>>


    //创建AI总结
    @Headers("Content-Type:application/json")
    @POST("mediate/aigc/history/summarize")
    suspend fun aiSummary(@Body params: RequestBody
    ): Response<BaseResponse<AiSummaryBean>>

    // 获取翻译时间卡使用情况
    @POST("markov/duration/durationCardDetail/countByMultiCondition")
    @Headers("Content-Type:application/json")
    suspend fun getDurationInfoCardByUsed(@Body params: RequestBody): Response<BaseResponse<TimeCardInfo>>

    // 开始计时（翻译时长扣费记录）
    @POST("markov/duration/durationRecordInfo/startCost")
    @Headers("Content-Type:application/json")
    suspend fun startTimeCost(@Body params: RequestBody): Response<BaseResponse<UserCostBean>>

    // 上报计时，commitFlag 为 true 时结束该记录
    @POST("markov/duration/durationRecordInfo/updateCost")
    @Headers("Content-Type:application/json")
    suspend fun updateTimeCost(@Body params: RequestBody): Response<BaseResponse<Any>>

    // 获取角色扮演结果
    @Headers("Content-Type:application/json")
    @POST("mediate/aigc/characterTrans/chat")
    suspend fun getCosplayText(@Body params: RequestBody): Response<BaseResponse<CosplayResponse>>

    // 开始新手指引
    @Headers("Content-Type:application/json")
    @POST("markov/user/noviceVillage/start")
    suspend fun newUserStart(@Body params: RequestBody): Response<BaseResponse<NewUserDataBean>>

    // 完成新手指引
    @Headers("Content-Type:application/json")
    @POST("markov/user/noviceVillage/end")
    suspend fun newUserComplete(@Body params: RequestBody): Response<BaseResponse<NewUserDataBean>>

    // 增加一次AI总结使用次数
    @GET("markov/user/aiSummarize/incrDialogCount")
    suspend fun increaseAiSummaryCount(): Response<BaseResponse<Any>>
}
