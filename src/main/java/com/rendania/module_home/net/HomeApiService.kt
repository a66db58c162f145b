/*
 * Declares the home module's Retrofit endpoints as suspend functions, so they must be called from
 * a coroutine, and each one returns its payload inside a BaseResponse wrapper. The GET calls send
 * their arguments as query parameters. The POST calls take a RequestBody that the caller has
 * already built and declare a JSON content type, so callers must serialise the JSON themselves
 * before calling.
 */
package com.rendania.module_home.net

import com.rendania.module_home.ui.bean.DeviceStatusBean
import com.rendania.module_home.ui.bean.ProductionIntroDtoBean
import com.rendania.module_home.ui.bean.ProductionRecommendBean
import com.rendania.module_home.ui.bean.UserDeviceDTO
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.UserBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import okhttp3.RequestBody

interface HomeApiService {

    /**
     * Sends userId as a query parameter and returns the devices recorded for that user as a list
     * of UserDeviceDTO.
     */
    @GET("markov/user/userDevice/getByUserId")
    suspend fun getUserDevices(@Query("userId") userId: Long): BaseResponse<List<UserDeviceDTO>>

    // 保存用户使用的设备
    @POST("markov/user/userDevice/save")
    @Headers("Content-Type:application/json")
    suspend fun saveUserUsedDevice(@Body params: RequestBody): BaseResponse<DeviceStatusBean>

    // 更新场景
    @POST("markov/user/userInfo/updateScene")
    @Headers("Content-Type:application/json")
    suspend fun updateScene(@Body params: RequestBody): BaseResponse<UserBean>

    // 产品介绍
    @GET("markov/user/productWiki/listByCondition")
    suspend fun getProductionIntro(
        @Query("userId") userId: Long,
        @Query("product") product: String,
        @Query("lang") lang: String
    ): BaseResponse<ProductionIntroDtoBean>

    // 产品推荐
    @GET("markov/user/productWiki/recommend")
    suspend fun getProductionInfo(
        @Query("userId") userId: Long,
        @Query("lang") lang: String
    ): BaseResponse<ProductionRecommendBean>


}
