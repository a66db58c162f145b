/*
 * Wraps the app's shared backend calls (app upgrade, firmware update notice, routes, config,
 * coupons, consents and similar) as suspend functions that each return a flow built with the
 * inherited request helper. Every method makes its API call inside the request block and passes
 * the result on through emit, so collectors receive what the block emits. Most calls go through
 * the injected CommApiService. The AI teaching count call builds its own Retrofit client against a
 * base URL read from preferences. Some methods emit only after responseCodeExceptionHandler has
 * checked the response code, while others emit the raw data or the whole response for the caller
 * to judge.
 */
package com.rendania.upup.comm.repo

import co.rendania.blemanager.TmkBleManager
import co.rendania.speech.utils.TimeZoneUtil
import com.blankj.utilcode.util.AppUtils
import com.rendania.upup.base.mvvm.m.BaseRepository
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.bean.AppConsentsBean
import com.rendania.upup.comm.bean.AppConsentsListBean
import com.rendania.upup.comm.model.AppUpgradeMsg
import com.rendania.upup.comm.model.ConfigBean
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.model.IpRouteBean
import com.rendania.upup.comm.model.PollInfo
import com.rendania.upup.comm.net.CommApiService
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import com.rendania.upup.comm.net.interceptor.HandleErrorInterceptor
import com.rendania.upup.comm.net.interceptor.HttpLogInterceptorFactory
import com.rendania.upup.comm.net.interceptor.TokenInterceptor
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Holds no state besides the injected API service, so its methods can be called in any order and
 * run independently.
 */
class CommRepository(private val mApi: CommApiService) : BaseRepository() {

    suspend fun checkAppUpdate(version: String, lang: String): Flow<AppUpgradeMsg?>? {
        return request {
            val baseResp =
                mApi.getAppUpgrade(
                    0,
                    version,
                    lang
                )
            // The data is emitted even when it is null, so collectors must handle a null upgrade
            // message.
            emit(baseResp.data)
        }
    }

    suspend fun getAiTeachCount(): Flow<String> {
        return request {
            // A new client and Retrofit instance are built on every call; interceptors run in the
            // order they are added, so the token is attached before logging and error handling see
            // the request.
            val client = OkHttpClient.Builder()
                .addInterceptor(TokenInterceptor())
                .addInterceptor(HttpLogInterceptorFactory.create())
                .addInterceptor(HandleErrorInterceptor())
                .build()
            val api =
                Retrofit.Builder().apply {
                    val baseUrl =
                        SpUtils.getString(
                            "BASE_AIGC_URL",
                            "https://api.example/apis/aigc/v2"
                        )
                    // Retrofit rejects a base URL that does not end in "/", so one is appended to
                    // the stored value.
                    baseUrl("$baseUrl/")
                    addConverterFactory(GsonConverterFactory.create())
                    client(client)
                }
            val apiService: CommApiService = api.build().create(CommApiService::class.java)
            val response = apiService.getAiTeachCount()
            logD("getAiTeachCount response = $response")
            // Both a non-success code and a null data field produce "", so collectors cannot tell
            // a failure from an empty count.
            if (response.code == ReasonCodeEnum.Success.code) {
                emit(response.data ?: "")
            } else {
                emit("")
            }
        }
    }

    suspend fun getDfuNotify(productCode: String, firmVersion: String): Flow<DfuNotifyMsg?> {
        return request {
            val params =
                NetApiUtil.createJsonRequestBody(
                    "product" to productCode,
                    "appPlatform" to "Android",
                    "appVersion" to AppUtils.getAppVersionName(),
                    "version" to firmVersion
                )
            // Emits only when both the response and its data are non-null; otherwise the flow
            // completes without any value.
            mApi.getDfuNotify(params)?.data?.apply { emit(this) }
        }
    }

    suspend fun getFishCardRechargeSwitch(
        version: String,
        buildCode: String
    ): Flow<Boolean?>? {
        return request {
            val baseResp =
                mApi.getFishCardRechargeSwitch(
                    version,
                    buildCode
                )
            // As with the firmware notice, a null data field leaves the flow without any emission.
            baseResp.data?.apply { emit(this) }
        }
    }

    suspend fun getNewUserGuideStatus(deviceName: String): Flow<String?> =
        request {
            emit(
                mApi.getNewUserGuideStatus(
                    LoginServiceImplWrap.getUserInfo()?.id ?: -1L,
                    deviceName
                ).data
            )
        }

    suspend fun getPollInfo(): Flow<BaseResponse<List<PollInfo>>> =
        request {
            val baseResp = mApi.getPollInfo()
            // The whole response is emitted, so checking its code is left to the collector.
            emit(baseResp)
        }

    // 获取IP路由
    suspend fun getRoutesInfo(): Flow<IpRouteBean?>? {
        return request {
            // The area is chosen from the device time zone: "CN" when it is in China, otherwise
            // "INT".
            val zone = if (TimeZoneUtil.isTimeZoneInChina()) "CN" else "INT"
            val currentDevice = TmkBleManager.getConnectedDevices().firstOrNull()
            // Only the first connected device is used, and only for the log line; with none
            // connected it logs "unknown".
            val productTypeName = currentDevice?.productType?.name ?: "unknown"
            printPageLog(
                productTypeName,
                "请求 user/mediate/routes 当前区域$zone",
                "http",
                "首页"
            )
            val routeResp = mApi.getIpRoutes(area = zone)
            // The data is emitted only from inside this handler's block, so whether anything is
            // emitted depends on its check of the code and message.
            responseCodeExceptionHandler(
                routeResp.code,
                routeResp.message
            ) {
                emit(routeResp.data)
            }
        }
    }

    /**
     * 请求用户类型数据
     */
    suspend fun getUserCompetency(userId: Long): Flow<Map<String, List<String>>?> = request {
        // Emits the data field as is, including null.
        emit(mApi.getUserCompetency(userId).data)
    }

    /**
     * 直接刷新accessToken
     */
    suspend fun refreshToken(userId: Long): Flow<Response<BaseResponse<Any>>> {
        return request {
            val baseResp = mApi.refreshToken()
            emit(baseResp)
        }
    }

    /**
     * 提交APP用户协议同意信息
     * @return Flow
     */
    suspend fun requestAppConsents(): Flow<Boolean>? {
        return request {
            val consentsListBeanList: MutableList<AppConsentsListBean> = ArrayList()
            consentsListBeanList.add(AppConsentsListBean("User_Agreement", "V1.0"))
            consentsListBeanList.add(AppConsentsListBean("Privacy_Policy", "V1.0"))
            consentsListBeanList.add(AppConsentsListBean("Data_Process", "V1.0"))
            // The XXX pattern writes the zone offset with a colon, such as +08:00, or Z for UTC,
            // and Locale.ENGLISH keeps the digits ASCII.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH)
            val createDate = dateFormat.format(System.currentTimeMillis())
            // The consent record pairs the creation time with the "granted" state and all three
            // agreement entries.
            val appConsentsBean = AppConsentsBean(
                "$createDate",
                "granted",
                consentsListBeanList
            )
            val baseResp = mApi.appConsents(appConsentsBean)
            responseCodeExceptionHandler(baseResp) {
                logD(baseResp.data.toString(), "用户协议同意信息")
                emit(true)
            }
        }
    }

    /**
     * 批量领取可领取的优惠券
     * @param noCollectedCouponIds 可领取的优惠券IDS
     * @return Flow
     */
    suspend fun requestBatchCollectCoupon(
        userId: Long,
        noCollectedCouponIds: List<Long>?
    ): Flow<Boolean?> = request {
        // A null list returns without emitting, while an empty list still sends a request with an
        // empty id string.
        if (noCollectedCouponIds == null) return@request
        emit(
            mApi.batchCollectCoupon(
                userId,
                noCollectedCouponIds.joinToString(",")
            ).data
        )
    }

    /**
     * 获取各种配置信息
     */
    suspend fun requestGetConfig(): Flow<ConfigBean?> {
        return request {
            val baseRes = mApi.getConfig()
            // Config data reaches the flow only through this handler's block, as with the route
            // response.
            responseCodeExceptionHandler(baseRes) {
                emit(baseRes.data)
            }
        }
    }

    /**
     * 查询可领取的优惠券信息
     */
    suspend fun requestHasCollectableCoupon(
        userId: String
    ): Flow<List<Long>?> {
        return request {
            // The data is emitted unchecked, so a null list can reach the collector.
            emit(mApi.hasCollectableCoupon(userId).data)
        }
    }
}
