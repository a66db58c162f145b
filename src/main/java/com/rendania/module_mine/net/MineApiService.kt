/*
 * Declares, as a Retrofit interface, the HTTP calls this module makes for wallet and goods data,
 * coupons, social login, account and profile changes, feedback, duration packs, orders and payment
 * receipts. DIMineApiServiceModule turns it into a client with retrofit.create, so each relative
 * path resolves against that Retrofit instance's base URL. Every call is a suspend function, and
 * all but uploadFile return the server's BaseResponse envelope. Calls with a body mostly take a
 * prebuilt RequestBody, so callers own the serialization.
 */
package com.rendania.module_mine.net

import com.rendania.module_mine.ui.bean.BaseDurationInfo
import com.rendania.module_mine.ui.bean.BuyOrderListBean
import com.rendania.module_mine.ui.bean.ChargeOrderListBean
import com.rendania.module_mine.ui.bean.CountCouponBean
import com.rendania.module_mine.ui.bean.CountLexiconRequest
import com.rendania.module_mine.ui.bean.CountLexiconResponse
import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.module_mine.ui.bean.DurationCardInfoBean
import com.rendania.module_mine.ui.bean.DurationDetailsBean
import com.rendania.module_mine.ui.bean.DurationInfoBean
import com.rendania.module_mine.ui.bean.DurationOrderBeanItem
import com.rendania.module_mine.ui.bean.DurationOrderDetailBean
import com.rendania.module_mine.ui.bean.DurationPaySuccessBean
import com.rendania.module_mine.ui.bean.ExchangeResultBean
import com.rendania.module_mine.ui.bean.FeedbackResult
import com.rendania.module_mine.ui.bean.FileUrlBean
import com.rendania.module_mine.ui.bean.FishBuyResultBean
import com.rendania.module_mine.ui.bean.GoodsListBean
import com.rendania.module_mine.ui.bean.GoogleReceiptResult
import com.rendania.module_mine.ui.bean.OfflinePkgConfig
import com.rendania.module_mine.ui.bean.PackageGoodsBean
import com.rendania.module_mine.ui.bean.PriceInfoBean
import com.rendania.module_mine.ui.bean.QuestionList
import com.rendania.module_mine.ui.bean.TimeCostDetailBeanItem
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.bean.WechatPreOrder
import com.rendania.module_mine.ui.bean.WechatReceiptResult
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.service.login.LoginServiceImplWrap

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

import okhttp3.RequestBody

import retrofit2.Response

/**
 * Retrofit maps each suspend method to one request; for methods returning BaseResponse, a non-2xx
 * HTTP status surfaces as a thrown HttpException rather than a value, so callers need to catch it
 * alongside IOException for network failures.
 */
interface MineApiService {

    //获取钱包余额
    @GET("markov/deposit/walletInfo/getByUserId")
    suspend fun getWalletInfo(@Query("userId") userId: String): BaseResponse<WalletInfo>

    //支付方式展示
    @GET("markov/deposit/goodsList/listAllGoods")
    suspend fun listAllGoods(): BaseResponse<GoodsListBean>

    /**
     * 提交反馈
     *
     * @param [params]
     * @return [BaseResponse<FeedbackResult>]
     */
    @POST("markov/user/feedbackList/save")
    suspend fun uploadFeedback(@Body params: RequestBody): BaseResponse<FeedbackResult>

    // 是否有可领取的优惠券？
    @GET("markov/deposit/pkg/userCoupon/hasCollectableCoupon")
    suspend fun hasCollectableCoupon(@Query("userId") userId: String): BaseResponse<List<Long>>

    //领取优惠券
    @FormUrlEncoded
    @POST("markov/deposit/pkg/userCoupon/batchCollectCoupon")
    suspend fun batchCollectCoupon(
        @Field("userId") userId: Long,
        @Field("noCollectedCouponIds") noCollectedCouponIds: String
    ): BaseResponse<Boolean>

    //获取分页vcn即时交流句库
    @POST("http://203.0.113.10:6011/cust/wordList/pageAndCount")
    suspend fun countLexicon(@Body params: CountLexiconRequest): BaseResponse<List<CountLexiconResponse>>

    @POST("markov/user/auth/loginByFacebook")
    @Headers(value = ["Content-Type:application/json"])
    suspend fun loginByFacebook(@Body params: RequestBody): BaseResponse<UserBean>

    /**
     * Same contract as loginByFacebook; only the server path differs.
     */
    @POST("markov/user/auth/loginByWechat")
    @Headers(value = ["Content-Type:application/json"])
    suspend fun loginByWechat(@Body params: RequestBody): BaseResponse<UserBean>

    @POST("markov/user/auth/loginByGoogle")
    @Headers(value = ["Content-Type:application/json"])
    suspend fun loginByGoogle(@Body params: RequestBody): BaseResponse<UserBean>

    /**
     * 注销
     *
     * @param [params]
     * @return [BaseResponse<Any>]
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("markov/user/userInfo/logoff")
    suspend fun logoff(@Body params: RequestBody): BaseResponse<Any>

    /**
     * Unlike logoff just above, whose payload type is Any, checkPass yields a typed String inside
     * the envelope.
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("markov/user/userInfo/checkPass")
    suspend fun checkPass(@Body params: RequestBody): BaseResponse<String>

    @PUT
    suspend fun uploadFile(
        @Url url: String,
        @Body body: RequestBody,
        @Header("Content-Type") contentType: String
    ): Response<Unit>

    @POST("sdk/auth")
    suspend fun getSdkAuth(@Body params: RequestBody): BaseResponse<String>

    /**
     * updateAvatar relies on the RequestBody's media type, while updateGender below forces JSON;
     * both return a UserBean.
     */
    @POST("markov/user/v2/userInfo/updateAvatar")
    suspend fun updateAvatar(@Body params: RequestBody): BaseResponse<UserBean>

    @Headers(value = ["Content-Type:application/json"])
    @POST("markov/user/userInfo/updateGender")
    suspend fun updateGender(@Body params: RequestBody): BaseResponse<UserBean>

    //获取文件上传url
    @POST("app/storage/upload")
    suspend fun getUploadFileUrl(@Body params: RequestBody): BaseResponse<FileUrlBean>

    //意见反馈配置项
    @GET("markov/user/feedbackConfigInfo/listAll")
    suspend fun getFeedbackConfigInfo(): BaseResponse<QuestionList>

    /**
     * 获取app版本号
     *
     * @return [BaseResponse<String>]
     */
    @GET("markov/user/config/getVersion")
    suspend fun getVersion(@Query("platform") platform: String = "android"): BaseResponse<String>


    /**
     * The default userId is evaluated on every call that omits it by reading
     * LoginServiceImplWrap.userInfo. If there is no user info or its id is null, the !! throws
     * NullPointerException, so relying on the default requires a logged-in user.
     * getDurationGoodsInfo uses the same default.
     */
    @GET("markov/duration/durationRefillPackInfo/listByUserId")
    suspend fun getDurationInfo(@Query("userId") userId: Long = LoginServiceImplWrap.userInfo?.id!!): BaseResponse<List<BaseDurationInfo>>

    /**
     * This call, getDurationDetailListPage and getDurationInfoCardByUsed take caller-built JSON
     * filter bodies and return bare lists.
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("markov/duration/durationRefillPackRecord/listByCondition")
    suspend fun getDurationInfoDetailList(@Body params: RequestBody): BaseResponse<List<DurationInfoBean>>

    @Headers(value = ["Content-Type:application/json"])
    @POST("markov/duration/durationDetailRecord/listByCondition")
    suspend fun getDurationDetailListPage(@Body params: RequestBody): BaseResponse<List<TimeCostDetailBeanItem>>

    /**
     * Unlike its neighbours, this call returns a single DurationDetailsBean rather than a list, so
     * the page comes back as one object.
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("markov/duration/durationRecordInfo/pageByCondition")
    suspend fun getDurationListPage(@Body params: RequestBody): BaseResponse<DurationDetailsBean>

    @Headers(value = ["Content-Type:application/json"])
    @POST("markov/duration/durationCardDetail/listByCondition")
    suspend fun getDurationInfoCardByUsed(@Body params: RequestBody): BaseResponse<List<DurationCardInfoBean>>

    /**
     * Posts to the pickRefillPack path and declares Any as the payload type, so callers get no
     * typed result back.
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("markov/duration/durationCardDetail/pickRefillPack")
    suspend fun getBaseDuration(@Body params: RequestBody): BaseResponse<Any>

    /**
     * 获取时长包列表
     */
    @GET("markov/deposit/durationGoodsList/listAllGoods")
    suspend fun getDurationGoodsInfo(@Query("userId") userId: Long = LoginServiceImplWrap.userInfo?.id!!): BaseResponse<List<PriceInfoBean>>

    /**
     *创建时长支付订单
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("markov/deposit/durationOrderList/orderByFish")
    suspend fun durationPayByFish(@Body params: RequestBody): BaseResponse<DurationPaySuccessBean>

    /**
     * Takes the order id as a Long query parameter and returns that order's
     * DurationOrderDetailBean.
     */
    @GET("markov/deposit/durationOrderList/getById")
    suspend fun getDurationById(@Query("id") durationId: Long): BaseResponse<DurationOrderDetailBean>

    /**
     * Here, as in hasCollectableCoupon, userId is a String query value, while most other calls
     * take a Long. Retrofit writes both as text in the URL.
     */
    @GET("markov/deposit/pkg/goodsList/listPkgGoods")
    suspend fun listPkgGoodsByCategory(
        @Query("userId") userId: String,
        @Query("pkgCategoryCode") pkgCategoryCode: String
    ): BaseResponse<PackageGoodsBean>

    @GET("markov/deposit/pkg/goodsList/listPkgConfig")
    suspend fun getListPkgConfig(): BaseResponse<OfflinePkgConfig>

    /**
     * The order and coupon list calls from here on declare no Content-Type header, so the media
     * type comes from each RequestBody.
     */
    @POST("markov/deposit/durationOrderList/pageByCondition")
    suspend fun getDurationOrderList(@Body params: RequestBody): BaseResponse<List<DurationOrderBeanItem>>


    @POST("markov/deposit/pkg/orderList/listByUserId")
    suspend fun getBuyOrderList(
        @Body params: RequestBody
    ): BaseResponse<BuyOrderListBean>

    @POST("markov/deposit/orderList/pageOrder")
    suspend fun getChargeOrderList(
        @Body params: RequestBody
    ): BaseResponse<ChargeOrderListBean>

    /**
     * The three coupon queries all return CouponListBean and differ only in their server path.
     */
    @POST("markov/deposit/pkg/userCoupon/listAndOrderByCondition")
    suspend fun getCouponListByUseFlag(
        @Body params: RequestBody
    ): BaseResponse<CouponListBean>

    @POST("markov/deposit/pkg/userCoupon/listByCondition")
    suspend fun listCouponByCategory(
        @Body params: RequestBody
    ): BaseResponse<CouponListBean>

    @POST("markov/deposit/pkg/userCoupon/pageCoupon")
    suspend fun pageCouponList(
        @Body params: RequestBody
    ): BaseResponse<CouponListBean>

    /**
     * orderByFish and durationPayByFish are separate endpoints with different result types; this
     * one returns FishBuyResultBean.
     */
    @POST("markov/deposit/pkg/orderList/orderByFish")
    suspend fun orderByFish(
        @Body params: RequestBody
    ): BaseResponse<FishBuyResultBean>

    /**
     * orderByWechat and receiptByWechat are separate calls, returning WechatPreOrder and
     * WechatReceiptResult respectively.
     */
    @POST("markov/deposit/orderList/orderByWechat")
    suspend fun orderByWechat(
        @Body params: RequestBody
    ): BaseResponse<WechatPreOrder>

    @POST("markov/deposit/orderList/receiptByGoogle")
    suspend fun receiptByGoogle(
        @Body params: RequestBody
    ): BaseResponse<GoogleReceiptResult>

    /**
     * Sends JSON and declares Any as the payload type, so callers get no typed result.
     */
    @Headers(value = ["Content-Type:application/json"])
    @POST("markov/user/notificationSettings/updateEmailNotification")
    suspend fun reqPushSetting(
        @Body params: RequestBody
    ): BaseResponse<Any>

    @POST("markov/deposit/orderList/receiptByWechat")
    suspend fun receiptByWechat(
        @Body params: RequestBody
    ): BaseResponse<WechatReceiptResult>

    @POST("markov/deposit/orderList/receiptByFishCard")
    suspend fun receiptByFishCard(
        @Body params: RequestBody
    ): BaseResponse<ExchangeResultBean>


    /**
     * Both userId and qrCode travel as query parameters, so they appear in the request URL. The
     * Boolean answer comes inside BaseResponse.
     */
    @GET("markov/user/auth/verifyQrCode")
    suspend fun verifyQrCode(
        @Query("userId") userId: Long,
        @Query("qrCode") qrCode: String
    ): BaseResponse<Boolean>

    @GET("markov/deposit/userCoupon/countCoupon")
    suspend fun getUserCountCoupon(
        @Query("userId") userId: Long,
        @Query("couponType") couponType: String,
        @Query("productCode") categoryCode: String
    )
            : BaseResponse<CountCouponBean>


}
