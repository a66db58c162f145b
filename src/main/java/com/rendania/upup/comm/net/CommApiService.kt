/*
 * Declares Retrofit endpoints for the common module: geolocation, remote config, token refresh,
 * upgrade and DFU notices, routing, surveys, voice config, coupons and user tags. Most are suspend
 * calls whose results come wrapped in BaseResponse. Default userId arguments read
 * LoginServiceImplWrap.userInfo each time the call is made, falling back to -1 when it or its id
 * is null.
 */
package com.rendania.upup.comm.net

import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.bean.AppConsentsBean
import com.rendania.upup.comm.bean.GeoLocation
import com.rendania.upup.comm.model.AgoraConfig
import com.rendania.upup.comm.model.AppUpgradeMsg
import com.rendania.upup.comm.model.ConfigBean
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.model.IpRouteBean
import com.rendania.upup.comm.model.PollInfo
import com.rendania.upup.comm.service.login.LoginServiceImplWrap

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response

interface CommApiService {

    /**
     * An absolute URL here replaces whatever base URL the Retrofit instance has; the fields query
     * limits the reply to status, message, countryCode and query.
     */
    @GET("http://ip-api.com/json?fields=status,message,countryCode,query")
    suspend fun getGeoLocation(): GeoLocation

    @GET("markov/user/config/getConfigs")
    suspend fun getConfig(): BaseResponse<ConfigBean>

    /**
     * Returns the raw Response so callers can read HTTP status and headers alongside the body.
     */
    @POST("user/refresh")
    suspend fun refreshToken(): Response<BaseResponse<Any>>

    /**
     * Same endpoint as refreshToken but as a Call, for callers that cannot suspend and must run it
     * with execute or enqueue.
     */
    @POST("user/refresh")
    fun refreshTokenSync(): Call<BaseResponse<Any>?>

    /**
     * The header is added to this request only.
     */
    @GET("chat/quota")
    @Headers("X-Platform: rendania")
    suspend fun getAiTeachCount(): BaseResponse<String?>

    /**
     * The reply nests one BaseResponse inside another.
     */
    @POST("app/consents")
    suspend fun appConsents(@Body params: AppConsentsBean): BaseResponse<BaseResponse<Any?>?>

    /**
     * Platform defaults to 0 and lang to an empty string, so only version must be passed.
     */
    @GET("markov/user/notify/versionUpgrade")
    suspend fun getAppUpgrade(
        @Query("platform") platform: Int = 0,@Query("version") version: String,
        @Query("lang") lang: String = ""
    ): BaseResponse<AppUpgradeMsg?>

    /**
     * Takes a prebuilt RequestBody, leaving content type and encoding to the caller.
     */
    @POST("markov/user/notify/dfu")
    suspend fun getDfuNotify(@Body params:RequestBody): BaseResponse<DfuNotifyMsg?>

    @GET("markov/user/noviceVillage/getStatus")
    suspend fun getNewUserGuideStatus(@Query("userId") userId: Long = -1, @Query("product") product: String): BaseResponse<String?>

    /**
     * Platform defaults to "android"; version and buildCode must be given.
     */
    @GET("markov/deposit/depositConfig/fish")
    suspend fun getFishCardRechargeSwitch(
        @Query("version") version: String,
        @Query("buildCode") buildCode: String,
        @Query("platform") platform: String = "android"
    ): BaseResponse<Boolean?>

    /**
     * 获取IP路由服务
     */
    @GET("markov/user/mediate/routes")
    suspend fun getIpRoutes(@Query("userId") userId: Long = LoginServiceImplWrap.userInfo?.id?: -1,
                            @Query("deviceType") deviceType: String = "Android",
                            @Query("area") area: String = ""): BaseResponse<IpRouteBean>

    /**
     * 获取问卷信息
     */
    @GET("markov/user/pollInfo/get")
    suspend fun getPollInfo(@Query("userId") userId: Long = LoginServiceImplWrap.userInfo?.id?: -1): BaseResponse<List<PollInfo>>

    /**
     * 获取声网配置
     */
    @GET("tmk/app/v1/agora/config")
    suspend fun getAgoraConfig(): BaseResponse<AgoraConfig?>

    /**
     * 领券
     */
    @FormUrlEncoded
    @POST("markov/deposit/pkg/userCoupon/batchCollectCoupon")
    suspend fun batchCollectCoupon(@Field("userId")userId: Long, @Field("noCollectedCouponIds")noCollectedCouponIds: String):BaseResponse<Boolean?>

    /**
     * 检查可领取
     */
    @GET("markov/deposit/pkg/userCoupon/hasCollectableCoupon")
    suspend fun hasCollectableCoupon(@Query("userId")userId: String):BaseResponse<List<Long>?>

    /**
     * 获取用户标签
     */
    @GET("markov/user/userInfo/competency")
    suspend fun getUserCompetency(@Query("userId") userId: Long):BaseResponse<Map<String,List<String>>?>

}
