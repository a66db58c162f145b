/*
 * Repository that sends translation, new-user, time-cost and AI summary calls to the backend and
 * returns each reply as a Flow built by BaseRepository's request. Most calls go through mApi and
 * unwrap the BaseResponse body with responseCodeExceptionHandler; when the body is missing they
 * log an error and emit nothing. The AI summary count and summary calls use requireResponseData
 * instead, which throws on any failure. The summary call uses its own lazily built Retrofit client
 * with 60-second timeouts. Cosplay and summary requests also send the client's public IP, which is
 * fetched by a blocking HTTP call and cached in a companion field shared by all instances.
 */
package co.rendania.new_user.repo

import co.rendania.module_translate.bean.AiSummaryBean
import co.rendania.module_translate.bean.TimeCardInfo
import co.rendania.module_translate.bean.UserCostBean
import co.rendania.module_translate.bean.hasValidSummaryContent
import co.rendania.new_user.net.TranslateApiService
import co.rendania.new_user.ui.bean.CosplayResponse
import co.rendania.new_user.ui.bean.NewUserDataBean
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.m.BaseRepository
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import com.rendania.upup.comm.net.interceptor.HandleErrorInterceptor
import com.rendania.upup.comm.net.interceptor.HttpLogInterceptorFactory
import com.rendania.upup.comm.net.interceptor.TokenInterceptor
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class TranslateRepo(private val mApiService: TranslateApiService) : BaseRepository() {
    companion object {
        /**
         * Shared by every TranslateRepo instance, so one successful lookup serves them all;
         * getExternalIP treats any non-empty value as already cached.
         */
        var externalIP: String = ""
    }

    /**
     * Every request method except requestAiSummary reads mApi, so it must be assigned first;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mApi: TranslateApiService

    /**
     * Built on first use by requestAiSummary and then reused; it points at the same base URL as
     * the other calls but has its own client and timeouts.
     */
    private val aiApi: TranslateApiService by lazy {
        // callTimeout caps the whole call at 60 s, including any connection retries allowed by
        // retryOnConnectionFailure, so a slow summary fails after at most a minute.
        val client = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor())
            .addInterceptor(HttpLogInterceptorFactory.create())
            .addInterceptor(HandleErrorInterceptor())
            .addInterceptor(
                ChuckerInterceptor(
                    BaseApp.context()
                )
            )
            .connectTimeout(60000L, TimeUnit.MILLISECONDS)
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
            .callTimeout(60L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        Retrofit.Builder()
            .baseUrl(DINetworkModule.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(TranslateApiService::class.java)
    }

    /**
     * Short 3 s connect/read and 5 s total limits keep the blocking IP lookup from holding up the
     * request that needs it for long.
     */
    private val externalIpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(3L, TimeUnit.SECONDS)
            .readTimeout(3L, TimeUnit.SECONDS)
            .callTimeout(5L, TimeUnit.SECONDS)
            .build()
    }

    // Looks up the public IP once and caches it for later requests.
    fun getExternalIP(): String {
        // A cached value returns immediately, so only the first successful lookup costs a network
        // round trip.
        if (externalIP.isNotEmpty()) {
            return externalIP
        }
        // execute() blocks the calling thread, and a network failure throws IOException out of
        // getExternalIP and so out of the request that called it.
        externalIpClient.newCall(
            Request.Builder()
                .url("http://ip-api.com/json?fields=status,message,country,countryCode,region,regionName,city,zip,lat,lon,timezone,query,mobile,proxy")
                .build()
        ).execute().use { response ->
            externalIP = if (response.isSuccessful) {
                // A null body falls back to an empty JSON object, so parsing succeeds and the
                // lookup yields an empty string.
                val body = response.body?.string() ?: "{}"
                // optString returns "" when "query" is missing, which leaves the cache empty so
                // the next call tries the lookup again.
                JSONObject(body).optString("query")
            } else {
                ""
            }
        }
        // A non-success HTTP status stores "", so the caller sends an empty clientIp and the next
        // call repeats the lookup.
        return externalIP
    }

    suspend fun getCosplayText(
        mode: Int,
        srcCode: String,
        dstCode: String,
        recognizeText: String,
        sessionId: String
    ): Flow<CosplayResponse> {
        return request {
            // This body is built only for the log line below; the request sends a second,
            // identical body, and its getExternalIP call hits the cache when the first lookup
            // succeeded.
            val a = NetApiUtil.createJsonRequestBody(
                "userId" to LoginServiceImplWrap.userInfo?.id.toString(),
                "mode" to mode,
                "srcCode" to srcCode,
                "dstCode" to dstCode,
                "recognizeText" to recognizeText,
                "sessionId" to sessionId,
                "clientIp" to getExternalIP()
            )
            logD("getCosplayText a = $a")
            val response = mApi.getCosplayText(
                NetApiUtil.createJsonRequestBody(
                    "userId" to LoginServiceImplWrap.userInfo?.id.toString(),
                    "mode" to mode,
                    "srcCode" to srcCode,
                    "dstCode" to dstCode,
                    "recognizeText" to recognizeText,
                    "sessionId" to sessionId,
                    "clientIp" to getExternalIP()
                )
            )
            // The payload is emitted only through the handler's callback; with no body, only an
            // error is logged and the Flow emits nothing.
            response.body()?.let {
                responseCodeExceptionHandler(it.code, it.message) { emit(it.data) }
            } ?: logE("getCosplayText body is empty...")
        }
    }

    suspend fun requestNewUserStart(): Flow<NewUserDataBean> {
        return request {
            val response =
                mApi.newUserStart(
                    NetApiUtil.createJsonRequestBody(
                        "userId" to LoginServiceImplWrap.userInfo?.id!!,
                        "product" to "004",
                        "model" to "simul"
                    )
                )
            response.body()?.let {
                responseCodeExceptionHandler(it.code, it.message) { emit(it.data) }
            } ?: logE("requestNewUserStart body is empty...")
        }
    }

    suspend fun requestNewUserComplete(id: Long): Flow<Boolean> {
        return request {
            val response = mApi.newUserComplete(
                NetApiUtil.createJsonRequestBody("id" to id, "userId" to LoginServiceImplWrap.userInfo?.id!!))
            response.body()?.let {
                // Only the rewardFlag of the completion result reaches the collector.
                responseCodeExceptionHandler(it.code, it.message) { emit(it.data.rewardFlag) }
            } ?: logE("requestNewUserComplete body is empty...")
        }
    }

    /** The user's live translation minutes (duration) and what is spent of them (timeCost). */
    suspend fun requestTimeRemain(): Flow<TimeCardInfo> {
        return request {
            val response = mApi.getDurationInfoCardByUsed(
                NetApiUtil.createJsonRequestBody("userId" to LoginServiceImplWrap.userInfo?.id!!))
            response.body()?.let {
                responseCodeExceptionHandler(it.code, it.message) { emit(it.data) }
            } ?: logE("requestTimeRemain body is empty...")
        }
    }

    suspend fun requestStartTimeCost(): Flow<UserCostBean> {
        return request {
            val response = mApi.startTimeCost(
                NetApiUtil.createJsonRequestBody("userId" to LoginServiceImplWrap.userInfo?.id!!))
            response.body()?.let {
                responseCodeExceptionHandler(it.code, it.message) { emit(it.data) }
            } ?: logE("requestStartTimeCost body is empty...")
        }
    }

    /**
     * commitFlag is sent along with the cost record id returned by requestStartTimeCost.
     */
    suspend fun requestUpdateTimeCost(id: Long, commitFlag: Boolean): Flow<Any> {
        return request {
            val response = mApi.updateTimeCost(NetApiUtil.createJsonRequestBody(
                "userId" to LoginServiceImplWrap.userInfo?.id!!, "id" to id, "commitFlag" to commitFlag))
            response.body()?.let {
                responseCodeExceptionHandler(it.code, it.message) { emit(it.data) }
            } ?: logE("requestUpdateTimeCost body is empty...")
        }
    }

    suspend fun requestUserAiSummaryCount(appVersion: String): Flow<Int> {
        return request(false) {
            val response = mApi.getUserAiSummaryCount(appVersion = appVersion)
            // Unlike the mApi calls above, a missing body or data throws here rather than being
            // logged and skipped.
            emit(response.requireResponseData())
        }
    }

    suspend fun requestIncreaseAiSummaryCount(): Flow<Any> {
        return request {
            val response = mApi.increaseAiSummaryCount()
            // Passes the whole body to the handler overload instead of a separate code and
            // message.
            response.body()?.let { body ->
                responseCodeExceptionHandler(body) { emit(body.data) }
            } ?: logE("requestIncreaseAiSummaryCount body is empty...")
        }
    }

    suspend fun requestAiSummary(
        dstCode: String,
        tips: Boolean,
        proceedings: String,
        numbers: Int = 0,
        sector: String = "",
        topic: String = "",
        langCodeList: List<String>,
        sessionId: String,
        meetingDate: String
    ): Flow<AiSummaryBean> {
        // Sends through aiApi with its 60-second limits rather than mApi.
        return request(false) {
            val response = aiApi.aiSummary(
                NetApiUtil.createJsonRequestBody(
                    "userId" to LoginServiceImplWrap.userInfo?.id.toString(),
                    "dstCode" to dstCode,
                    "tips" to tips,
                    "proceedings" to proceedings,
                    "sessionId" to sessionId,
                    "clientIp" to getExternalIP(),
                    "langCodeList" to langCodeList,
                    "numbers" to numbers,
                    "sector" to sector,
                    "topic" to topic,
                    "meetingDate" to meetingDate
                )
            )
            val result = response.requireResponseData()
            // A reply that unwraps correctly but fails hasValidSummaryContent() is turned into an
            // IOException, so collectors never receive it.
            if (result.hasValidSummaryContent()) {
                emit(result)
            } else {
                throw IOException("AI summary response has no session or content")
            }
        }
    }

    /**
     * Turns a Retrofit response into its payload or an exception, in this order: HTTP status, then
     * body, then the server code check, then null data.
     */
    private suspend fun <T> Response<BaseResponse<T>>.requireResponseData(): T {
        // Checks the raw OkHttp status, so a 404 becomes HttpException before the body is read.
        if (!this.raw().isSuccessful) {
            throw HttpException(this)
        }
        val body = body() ?: throw IOException("AI response body is empty")
        var data: T? = null
        // data is set only if the handler runs the callback, so a rejected server code leaves it
        // null unless the handler throws first.
        responseCodeExceptionHandler(body) { data = body.data }
        // For example, HTTP 200 with a passing code but a null data field ends here with "AI
        // response data is empty".
        return data ?: throw IOException("AI response data is empty")
    }
}
