/*
 * Wraps the account, coupon, duration, order, receipt, login, feedback and upload endpoints of
 * MineApiService as Kotlin Flows, so each call hands its result to whoever collects the flow.
 * Almost every method builds its flow through the base class's request(false) with a block whose
 * receiver is the flow collector. That block assembles a JSON body with
 * NetApiUtil.createJsonRequestBody or passes plain arguments, calls mApi, and emits response.data.
 * Some methods route the emit through responseCodeExceptionHandler with the response code and
 * message. Several hand the collector to same-named helper functions that take it as first
 * argument, and the two upload methods use a plain flow moved to Dispatchers.IO instead of
 * request.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.module_mine.net.MineApiService
import com.rendania.module_mine.ui.bean.BaseDurationInfo
import com.rendania.module_mine.ui.bean.BuyOrderListBean
import com.rendania.module_mine.ui.bean.CountCouponBean
import com.rendania.module_mine.ui.bean.CountLexiconRequest
import com.rendania.module_mine.ui.bean.CountLexiconResponse
import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.module_mine.ui.bean.DurationCardInfoBean
import com.rendania.module_mine.ui.bean.DurationDetailsBean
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
import com.rendania.module_mine.ui.bean.TotalChargeOrderListBean
import com.rendania.module_mine.ui.bean.TotalCouponListBean
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.bean.WechatPreOrder
import com.rendania.module_mine.ui.bean.WechatReceiptResult
import com.rendania.upup.base.mvvm.m.BaseRepository
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response


/**
 * Suspend lambda with the collector as receiver that emits only the first element of the
 * response's data list. An empty list makes List.get throw IndexOutOfBoundsException, and any
 * further elements are dropped: a list of three responses yields one emit of the first.
 */
val MineRepository.FIRST_COUNT_LEXICON: suspend FlowCollector<CountLexiconResponse>.(BaseResponse<List<CountLexiconResponse>>) -> Unit
    get() = { emit(it.data[0]) }

/**
 * Every call goes through mApi, which starts as the constructor's mApiService and may be
 * reassigned before any returned flow is collected.
 */
class MineRepository(
    private val mApiService: MineApiService
) : BaseRepository() {

    /**
     * Converts the numeric userId to its decimal string before the call, so userId 42 is sent as
     * "42"; code is passed unchanged.
     */
    suspend fun requestListPkgGoods(
        userId: Long, code: String
    ): Flow<PackageGoodsBean> {
        return request(false) {
            val response = mApi.listPkgGoodsByCategory(userId.toString(), code)
            emit(response.data)
        }
    }

    suspend fun requestOfflineListPkgConfig(): Flow<OfflinePkgConfig> = request(false) {
        emit(mApi.getListPkgConfig().data)
    }

    suspend fun requestListAllGoods(): Flow<GoodsListBean> {
        return request(false) {
            val response = mApi.listAllGoods()
            emit(response.data)
        }
    }

    /**
     * Unlike the plain emitters, this passes the response code and message to
     * responseCodeExceptionHandler together with a block that runs FIRST_COUNT_LEXICON on the
     * collector. A value reaches the flow only if the handler runs that block, and then only the
     * first list entry.
     */
    suspend fun countLexicon(request: CountLexiconRequest): Flow<CountLexiconResponse> = request(false) {
        val lexiconResponse = mApi.countLexicon(request)
        responseCodeExceptionHandler(
            lexiconResponse.code, lexiconResponse.message,
            { FIRST_COUNT_LEXICON(lexiconResponse) }
        )
    }


    /**
     * userCouponIds travels as a single string field next to the two numeric ids, all built into
     * the body inside the request block.
     */
    suspend fun requestOrderByFish(
        userId: Long, pkgGoodsId: Long, userCouponIds: String
    ): Flow<FishBuyResultBean> {
        return request(false) {
            val requestBody = NetApiUtil.createJsonRequestBody(
                "userId" to userId,
                "pkgGoodsId" to pkgGoodsId,
                "userCouponIds" to userCouponIds,
            )
            val response = mApi.orderByFish(requestBody)
            emit(response.data)
        }
    }

    /**
     * quantity defaults to 1, so a caller that omits it orders a single unit of goodsId.
     */
    suspend fun requestOrderByWechat(userId: Long, goodsId: Long, quantity: Int = 1): Flow<WechatPreOrder> =
        request(false) {
            val requestBody = NetApiUtil.createJsonRequestBody(
                "userId" to userId,
                "goodsId" to goodsId,
                "quantity" to quantity
            )
            val response = mApi.orderByWechat(requestBody)
            emit(response.data)
        }


    suspend fun requestReceiptByFishCard(
        userId: Long,
        receipt: String,
    ): Flow<ExchangeResultBean> {
        return request(false) {
            val requestBody = NetApiUtil.createJsonRequestBody(
                "userId" to userId,
                "receipt" to receipt
            )
            val response = mApi.receiptByFishCard(requestBody)
            emit(response.data)
        }

    }

    /**
     * All three values go straight to the API call as arguments, with no JSON body.
     */
    suspend fun requestUserCountCoupon(userId: Long, type: String, categoryCode: String): Flow<CountCouponBean> =
        request(false) {
            val response = mApi.getUserCountCoupon(userId, type, categoryCode)
            emit(response.data)
        }


    /**
     * useFlag is sent as a boolean field in the JSON body, so the same endpoint serves both values
     * of the flag.
     */
    suspend fun requestCouponListByUseFlag(userId: Long, useFlag: Boolean) : Flow<CouponListBean> =
        request(false) {
            val requestBody = NetApiUtil.createJsonRequestBody(
                "userId" to userId,
                "useFlag" to useFlag
            )
            val response = mApi.getCouponListByUseFlag(requestBody)

            emit(response.data)
        }

    /**
     * Delegates to the durationOrderList helper, handing over the collector so the helper does the
     * emitting for pageNum.
     */
    suspend fun requestDurationOrderList(pageNum: Int) : Flow<List<DurationOrderBeanItem>> =
        request(false) { durationOrderList(this, pageNum) }

    suspend fun requestDurationInfoById(durationId: Long): Flow<DurationOrderDetailBean> {
        return request(false) {
            val response = mApi.getDurationById(durationId)
            emit(response.data)
        }
    }

    /**
     * The inner call resolves to another overload that takes the collector first, not to this
     * method. It receives userCouponIds before goodsId, the reverse of this method's parameter
     * order.
     */
    suspend fun requestDurationPayByFish(goodsId: Long, userCouponIds: String?): Flow<DurationPaySuccessBean> = request(false) { requestDurationPayByFish(this, userCouponIds, goodsId) }

    suspend fun requestDurationCostList(pageNum: Int): Flow<Pair<DurationDetailsBean, Int>> {
        return request(false) { durationCostList(this, pageNum) }
    }

    /**
     * Same pattern: the collector as first argument binds the call to a different overload rather
     * than recursing into this one.
     */
    suspend fun requestSingleDurationCostDetail(durationRecordId: Long): Flow<List<TimeCostDetailBeanItem>> {
        return request(false) { requestSingleDurationCostDetail(this, durationRecordId) }
    }

    suspend fun requestGetWalletInfo(userId: String): Flow<WalletInfo> = request(false) {
        val response = mApi.getWalletInfo(userId)
        emit(response.data)
    }


    /**
     * The token is wrapped in a one-field JSON body. The emit runs only through
     * responseCodeExceptionHandler and only for non-null data, so a null user leaves the flow
     * without a value.
     */
    suspend fun requestFacebookLogin(authToken: String): Flow<UserBean> = request(false) {
        val requestBody = NetApiUtil.createJsonRequestBody("authToken" to authToken)
        val response = mApi.loginByFacebook(requestBody)
        responseCodeExceptionHandler(
            response.code,
            response.message,
            { response.data?.let { emit(it) } }
        )
    }

    /**
     * quantity defaults to 1 but sits before amountWithCurrency, which has no default, so a caller
     * relying on the default must name amountWithCurrency.
     */
    suspend fun requestReceiptByGoogle(
        userId: Long,
        goodsId: Long,
        receipt: String,
        quantity: Int = 1,
        amountWithCurrency: String
    ): Flow<GoogleReceiptResult> = request(false) {
        val requestBody = NetApiUtil.createJsonRequestBody(
            "userId" to userId,
            "goodsId" to goodsId,
            "receipt" to receipt,
            "quantity" to quantity,
            "amountWithCurrency" to amountWithCurrency
        )
        val response = mApi.receiptByGoogle(requestBody)
        emit(response.data)
    }

    /**
     * Builds the same five-field body as the Google receipt method but calls receiptByWechat and
     * emits a WechatReceiptResult.
     */
    suspend fun requestReceiptByWechat(
        userId: Long,
        goodsId: Long,
        receipt: String,
        quantity: Int = 1,
        amountWithCurrency: String
    ): Flow<WechatReceiptResult> = request(false) {
        val requestBody = NetApiUtil.createJsonRequestBody(
            "userId" to userId,
            "goodsId" to goodsId,
            "receipt" to receipt,
            "quantity" to quantity,
            "amountWithCurrency" to amountWithCurrency
        )
        val response = mApi.receiptByWechat(requestBody)
        emit(response.data)
    }

    suspend fun requestDurationGoodsInfo(): Flow<List<PriceInfoBean>> {
        return request(false) {
            val response = mApi.getDurationGoodsInfo()
            emit(response.data)
        }
    }

    /**
     * Uses the responseCodeExceptionHandler overload that takes the whole response rather than its
     * code and message; null data leaves the flow without a value.
     */
    suspend fun requestVerifyQrCode(
        userId: Long,
        qrCode: String
    ): Flow<Boolean> {
        return request(false) {
            val response = mApi.verifyQrCode(userId, qrCode)
            responseCodeExceptionHandler(response, { response.data?.let { emit(it) } })
        }
    }

    suspend fun requestPageCouponList(
        userId: Long,
        pageNum: Int,
        pageSize: Int
    ): Flow<TotalCouponListBean> = request(false) {
        val response = mApi.pageCouponList(
            NetApiUtil.createJsonRequestBody(
                "userId" to userId,
                "pageNum" to pageNum,
                "pageSize" to pageSize
            )
        )
        // Combines the page items with response.total into one bean; a missing total makes the !!
        // throw NullPointerException inside the flow. For example, data of 10 items with total 37
        // emits one bean carrying both.
        emit(TotalCouponListBean(response.data, response.total!!))
    }

    /**
     * couponScene defaults to "OFFLINE_PACKAGE", so callers pass it only for another scene.
     */
    suspend fun requestListCouponByCategory(
        userId: Long,
        couponScene: String = "OFFLINE_PACKAGE",
        categoryCode: String
    ): Flow<CouponListBean> = request(false) {
        val response = mApi.listCouponByCategory(
            NetApiUtil.createJsonRequestBody(
                "userId" to userId,
                "couponScene" to couponScene,
                "categoryCode" to categoryCode
            )
        )

        emit(response.data)
    }


    suspend fun requestGoogleLogin(
        authToken: String
    ): Flow<UserBean> = request(false) {
        val response = mApi.loginByGoogle(
            NetApiUtil.createJsonRequestBody(
                "authToken" to authToken
            )
        )
        responseCodeExceptionHandler(
            response.code,
            response.message,
            { response.data?.let { emit(it) } }
        )
    }

    /**
     * Same handling as the Google login, with the body built inline in the call.
     */
    suspend fun requestWechatLogin(
        authToken: String
    ): Flow<UserBean> = request(false) {
        val response = mApi.loginByWechat(NetApiUtil.createJsonRequestBody("authToken" to authToken))
        responseCodeExceptionHandler(
            response.code,
            response.message,
            { response.data?.let { emit(it) } }
        )
    }

    /**
     * The userId parameter is sent under the key id. The emit goes through
     * responseCodeExceptionHandler and happens only for non-null data.
     */
    suspend fun requestUpdateGender(
        userId: String,
        gender: Int
    ): Flow<UserBean> = request(false) {
        val requestBody = NetApiUtil.createJsonRequestBody(
            "id" to userId,
            "gender" to gender
        )
        val response = mApi.updateGender(requestBody)
        responseCodeExceptionHandler(response, { response.data?.let { emit(it) } })
    }

    suspend fun requestUpdateAvatar(fileName: String): Flow<UserBean> = request(false) {
        val requestBody = NetApiUtil.createJsonRequestBody(
            "fileName" to fileName
        )
        val response = mApi.updateAvatar(requestBody)
        // Logs the returned avatar field before emitting. Unlike the gender update, response.data
        // is emitted without a null check or code handler.
        logD("头像更新结果 avatar=${response.data?.avatar}", "AvatarUpload")
        emit(response.data)
    }

    suspend fun requestCheckPass(
        id: String,
        password: String?,
        thirdUni: String?
    ) : Flow<String> {
        // checkPass takes password before id while this method takes id first, so the call
        // reorders them. Inside checkPass a null password or thirdUni is sent as an empty string,
        // and id is sent as given.
        return request(false) { checkPass(this, password, id, thirdUni) }
    }

    suspend fun requestPaidDurationList(validFlag: Boolean? = null): Flow<List<DurationCardInfoBean>> {
        // Calls the overload that takes the collector first; validFlag stays null unless the
        // caller passes one.
        return request(false) { requestPaidDurationList(this, validFlag) }
    }

    suspend fun requestBaseDurationInfo(cardId: Long): Flow<Any> =
        request(false) {
            // The user id is read from LoginServiceImplWrap when this block runs. If there is no
            // user info or its id is null, the !! throws NullPointerException before any request
            // is sent.
            val response = mApi.getBaseDuration(
                NetApiUtil.createJsonRequestBody(
                    "userId" to LoginServiceImplWrap.getUserInfo()?.id!!,
                    "cardId" to cardId
                )
            )
            emit(response.data)
        }

    suspend fun requestUserDurationInfo(): Flow<List<BaseDurationInfo>> =
        request(false) {
            val response = mApi.getDurationInfo()
            emit(response.data)
        }

    /**
     * Not suspend, unlike its neighbours. Its body uses the snake_case key file_name, while most
     * other bodies use camelCase keys.
     */
    fun requestUploadFileUrl(fileName: String, category: Int): Flow<FileUrlBean> =
        request(false) {
            val requestBody = NetApiUtil.createJsonRequestBody(
                "file_name" to fileName,
                "category" to category
            )
            val response = mApi.getUploadFileUrl(requestBody)
            emit(response.data)
        }


    /**
     * Built with a plain flow instead of request, and flowOn runs the upload code on
     * Dispatchers.IO whatever dispatcher collects it; the repository itself is passed to the
     * helper.
     */
    fun uploadFile(file: File, url: String): Flow<Response<Unit>> =
        flow { emitUploadFile(file, this@MineRepository, url) }.flowOn(Dispatchers.IO)

    /**
     * Same shape as uploadFile but calls the image variant of the helper.
     */
    fun uploadFileImage(file: File, url: String): Flow<Response<Unit>> =
        flow { emitUploadFileImage(file, this@MineRepository, url) }.flowOn(Dispatchers.IO)

    suspend fun requestUploadFeedback(
        userId: Long,
        userEmail: String,
        topic: String,
        content: String,
        fileName: String
    ): Flow<FeedbackResult> = request(false) {
        val map = NetApiUtil.createJsonRequestBody(
            "userId" to userId,
            "userEmail" to userEmail,
            "topic" to topic,
            "content" to content,
            "fileName" to fileName
        )
        val response = mApi.uploadFeedback(map)
        emit(response.data)
    }

    suspend fun requestQuestionList(): Flow<QuestionList> = request(false) {
        val response = mApi.getFeedbackConfigInfo()
        emit(response.data)
    }

    suspend fun requestBuyOrderList(
        userId: String,
        pageSize: Int,
        pageNum: Int
    ): Flow<BuyOrderListBean> = request(false) {
        val requestBody = NetApiUtil.createJsonRequestBody (
            "userId" to userId,
            "pageSize" to pageSize,
            "pageNum" to pageNum
        )
        val response = mApi.getBuyOrderList(requestBody)

        emit(response.data)
    }

    suspend fun requestChargeOrderList(
        id: String,
        orderNo: String,
        userId: String,
        pageSize: Int,
        pageNum: Int
    ): Flow<TotalChargeOrderListBean> = request(false) {
        val requestBody = NetApiUtil.createJsonRequestBody(
            "id" to id,
            "orderNo" to orderNo,
            "userId" to userId,
            "pageSize" to pageSize,
            "pageNum" to pageNum
        )
        val response = mApi.getChargeOrderList(requestBody)


        // Pairs the page data with the total count, so a response without total throws
        // NullPointerException at the !! instead of emitting.
        emit(TotalChargeOrderListBean(response.data, response.total!!))
    }

    suspend fun requestHasCollectableCoupon(userId: String): Flow<List<Long>> = request(false) {
        val response = mApi.hasCollectableCoupon(userId)
        emit(response.data)
    }

    /**
     * Passes noCollectedCouponIds before userId to the helper, which also receives the collector
     * as its first argument.
     */
    suspend fun requestBatchCollectCoupon(
        userId: Long,
        noCollectedCouponIds: List<Long>
    ): Flow<Boolean> = request(false) { batchCollectCoupon(this, noCollectedCouponIds, userId) }

    /**
     * The timestamp is taken when the block runs, so each run sends a fresh value. If data is null
     * the block returns without emitting anything.
     */
    suspend fun getSdkAuth(pkgName: String): Flow<String> = request(false) {
        val map = NetApiUtil.createJsonRequestBody(
            "pkgName" to pkgName,
            "timestamp" to System.currentTimeMillis()
        )
        val response = mApi.getSdkAuth(map)
        if (response.data != null) {
            emit(response.data!!)
        }
    }

    suspend fun reqPushSetting(emailNotificationEnabled: Boolean): Flow<Any> = request(false) {
        val map = NetApiUtil.createJsonRequestBody(
            "emailNotificationEnabled" to emailNotificationEnabled
        )
        val response = mApi.reqPushSetting(map)
        emit(response.data)
    }

    suspend fun requestVersion(): Flow<String> = request(false) {
        val response = mApi.getVersion()
        emit(response.data)
    }

    /**
     * Emits the whole BaseResponse instead of its data, so the caller can inspect the code and
     * message itself.
     */
    suspend fun logoff(
        id: Long,
        logoffToken: String,
        logoffReason: String
    ): Flow<BaseResponse<Any>> = request(false) {
        val map = NetApiUtil.createJsonRequestBody(
            "id" to id,
            "logoffToken" to logoffToken,
            "logoffReason" to logoffReason
        )
        val response = mApi.logoff(map)
        emit(response)
    }

    /**
     * Read inside each request block, so a reassignment only has to happen before collection, not
     * before the repository methods are called.
     */
    @JvmField var mApi: MineApiService = mApiService
}
