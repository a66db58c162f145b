/*
 * Declares the login module's HTTP calls as Retrofit suspend functions: guest, email and OAuth
 * sign-in, registration, verification codes, password reset, nickname updates, login statistics
 * and IP geolocation. Retrofit builds the implementation, and most calls send a prebuilt JSON
 * RequestBody whose fields the caller assembles. Calls that return Response let the caller inspect
 * the HTTP status and headers. For the other calls, Retrofit throws an HttpException on a non-2xx
 * status instead.
 */
package com.rendania.module_login.net

import com.rendania.module_login.ui.bean.GeoLocation
import com.rendania.module_login.ui.bean.UserLoginDTO
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.UserBean
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The three OAuth logins post to the same path, so only the request body tells the provider apart.
 * getGeoLocation gives an absolute URL, which Retrofit uses in place of the base URL.
 */
interface LoginApiService {

    /**
     * guest 登陆
     */
    @Headers("Content-Type:application/json")
    @POST("auth/guest/login")
    suspend fun loginByGuest(@Body params: RequestBody): Response<BaseResponse<UserBean?>?>?

    /**
     * 获取ip地址定位信息
     */
    @Headers("isAuthorizable: false")
    @GET("http://ip-api.com/json?fields=status,message,country,countryCode,region,regionName,city,zip,lat,lon,timezone,query,mobile,proxy")
    suspend fun getGeoLocation(): GeoLocation?

    @Headers("Content-Type:application/json")
    @POST("user/reactive")
    suspend fun userReactive(): Response<BaseResponse<UserBean?>?>?

    @Headers("Content-Type:application/json")
    @POST("markov/user/userInfo/updateNickname")
    suspend fun updateNickname(@Body params: RequestBody): BaseResponse<UserBean?>?

    /**
     * 统计登陆的用户信息
     */
    @Headers("Content-Type:application/json")
    @POST("markov/user/userLogin/save")
    suspend fun saveUserLoginInfo(@Body params: UserLoginDTO): BaseResponse<UserLoginDTO?>


    /**
     * getVerifyCode and isEmailExist carry no Content-Type header, so their media type comes from
     * the RequestBody passed in. saveUserLoginInfo instead hands a DTO to the configured converter
     * for serialization.
     */
    @Headers("Content-Type:application/json")
    @POST("auth/reset-pass")
    suspend fun resetPass(@Body params: RequestBody): BaseResponse<Boolean?>?

    /**
     * 获取邮箱验证码
     */
    @POST("auth/send-code")
    suspend fun getVerifyCode(@Body params: RequestBody): BaseResponse<Boolean>?

    /**
     * email 登陆
     */
    @Headers("Content-Type:application/json")
    @POST("auth/v2/login")
    suspend fun loginByEmail(@Body params: RequestBody): Response<BaseResponse<UserBean?>?>?

    /**
     * 注册
     */
    @Headers("Content-Type:application/json")
    @POST("auth/register")
    suspend fun register(@Body params: RequestBody): Response<BaseResponse<UserBean?>?>?

    /**
     * 校验code
     */
    @Headers("Content-Type:application/json")
    @POST("auth/verify-code")
    suspend fun verifyCode(@Body params: RequestBody): BaseResponse<Boolean>?

    /**
     * 判断用户是否已存在
     */
    @POST("auth/check-email")
    suspend fun isEmailExist(@Body params: RequestBody): BaseResponse<Boolean>?

    @Headers("Content-Type:application/json")
    @POST("auth/v2/oauth/callback")
    suspend fun loginByFacebook(@Body params: RequestBody): Response<BaseResponse<UserBean?>?>?

    @Headers("Content-Type:application/json")
    @POST("auth/v2/oauth/callback")
    suspend fun loginByGoogle(@Body params: RequestBody): Response<BaseResponse<UserBean?>?>?

    @Headers("Content-Type:application/json")
    @POST("auth/v2/oauth/callback")
    suspend fun loginByWechat(@Body params: RequestBody): Response<BaseResponse<UserBean?>?>?
}
