package com.rendania.upup.comm.net

import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.subscription.DurationDetail
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.model.subscription.FreeBenefitResult
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.model.subscription.RestorePurchaseResult
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.model.subscription.SubscriptionPlanList
import com.rendania.upup.comm.model.subscription.W4PackageList
import com.rendania.upup.comm.model.subscription.W4PackageOrder
import com.rendania.upup.comm.model.subscription.W4PackageOrderStatus

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 订阅接口服务
 */
interface SubscriptionApiService {

    /**
     * 订阅验证
     */
    @Headers("Content-Type:application/json")
    @POST("tmk/app/v1/subscription/transactions/verify")
    suspend fun verifySubscriptionOrder(@Body params: RequestBody): BaseResponse<OrderVerification>

    /**
     * 订阅订单状态
     */
    @GET("tmk/app/v1/subscription/orders/{orderNo}")
    suspend fun subscriptionOrderStatus(@Path("orderNo") orderNo: String): BaseResponse<OrderVerification>

    /**
     * 订阅恢复购买
     */
    @Headers("Content-Type:application/json")
    @POST("tmk/app/v1/subscription/restore")
    suspend fun restoreSubscription(@Body params: RequestBody): BaseResponse<RestorePurchaseResult>

    /**
     * 订阅方案查询（支持 currency）
     */
    @GET("tmk/app/v1/products/{code}/plans")
    suspend fun allSubscriptionPlans(@Path("code") productCode: String, @Query("currency") currency: String): BaseResponse<SubscriptionPlanList>

    /**
     * 创建订阅订单
     */
    @Headers("Content-Type:application/json")
    @POST("tmk/app/v1/subscription/orders")
    suspend fun createSubscriptionOrder(@Body params: RequestBody): BaseResponse<SubscriptionOrder>

    /**
     * 有效期查询
     */
    @GET("tmk/app/v1/products/{code}/duration-detail")
    suspend fun durationDetail(
        @Path("code") productCode: String,
        @Query("device_mode") deviceMode: String = "shared_pool",
        @Query("sn") sn: String? = null,
    ): BaseResponse<DurationDetail>?

    /**
     * 订阅状态接口
     */
    @GET("tmk/app/v1/products/{code}/entitlements/summary")
    suspend fun subscriptionStatus(
        @Path("code") productCode: String,
        @Query("sn") sn: String? = null,
    ): BaseResponse<EntitlementsSummary>?

    /** 设备连接 */
    @Headers("Content-Type:application/json")
    @POST("tmk/app/v1/products/{code}/devices/connect")
    suspend fun connectDevice(@Path("code") productCode: String, @Body params: RequestBody): BaseResponse<FreeBenefitResult>?

    /** W4: 设备包查询 */
    @GET("tmk/app/v1/products/{code}/packages")
    suspend fun getPackages(
        @Path("code") productCode: String,
        @Query("currency") currency: String? = null,
        @Query("channel") channel: String? = null,
    ): BaseResponse<W4PackageList>?

    /** W4: 创建设备包订单 */
    @Headers("Content-Type:application/json")
    @POST("tmk/app/v1/products/{code}/packages/orders")
    suspend fun createPackageOrder(@Path("code") productCode: String, @Body params: RequestBody): BaseResponse<W4PackageOrder>?

    /** W4: 重新获取订单支付参数 */
    @POST("tmk/app/v1/packages/orders/{orderNo}/pay/wechat")
    suspend fun refetchPackagePayParams(@Path("orderNo") orderNo: String): BaseResponse<W4PackageOrder>?

    /** W4: 验证设备包订单 */
    @Headers("Content-Type:application/json")
    @POST("tmk/app/v1/packages/transactions/verify")
    suspend fun verifyPackageOrder(@Body params: RequestBody): BaseResponse<W4PackageOrderStatus>?
}
