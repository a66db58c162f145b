/*
 * Implements MineService mostly by handing calls to MineManager and TMKEChatUtil.
 * requestBaseDurationInfo is the one method with its own logic. On the IO dispatcher it builds a
 * fresh OkHttp client and Retrofit instance for each call. It then fetches duration info and posts
 * the first card's id together with the current user's id.
 */
package com.rendania.module_mine

import android.content.Context
import com.rendania.module_mine.net.MineApiService
import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.tools.TMKEChatUtil
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.model.OfflineEligibility
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.interceptor.HandleErrorInterceptor
import com.rendania.upup.comm.net.interceptor.HttpLogInterceptorFactory
import com.rendania.upup.comm.net.interceptor.TokenInterceptor
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.mine.MineService
import com.rendania.upup.comm.utils.NetApiUtil
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class MineServiceImpl : MineService {
    override fun saveOfflineBuyList(data: OfflineEligibility) {
        MineManager.saveOfflineBuyList(data)
    }

    override fun getOfflineEligibility(): OfflineEligibility? {
        return MineManager.getOfflineEligibility()
    }

    override fun clearOfflineEligibility() {
        MineManager.clearOfflineEligibility()
    }

    override fun clearMineBean() {
        MineManager.clearMineBean()
    }

    override fun openEChat(context: Context, pageFrom: Int) {
        TMKEChatUtil.openEChat(context, pageFrom)
    }

    /**
     * Returns false only when an exception is thrown. A non-success code, an empty card list or
     * any base-duration result all return true.
     */
    override suspend fun requestBaseDurationInfo(): Boolean = withContext(Dispatchers.IO) {
        try {
            // OkHttp runs application interceptors in the order they are added, so the token is
            // attached before the request is logged and before the error handler sees the
            // response.
            val httpClient = (
                OkHttpClient.Builder()
                    .addInterceptor(TokenInterceptor())
                    .addInterceptor(HttpLogInterceptorFactory.create())
                    .addInterceptor(HandleErrorInterceptor())
            ).build()

            // 创建 Retrofit 实例
            val retrofit = Retrofit.Builder()
                .baseUrl(DINetworkModule.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()

            val apiService = retrofit.create(MineApiService::class.java)
            val response = apiService.getDurationInfo()
            logD("requestBaseDurationInfo response = $response")
            // A code other than ReasonCodeEnum.Success stops here without the second request, yet
            // still reports true.
            if (response.code != ReasonCodeEnum.Success.code) {
                return@withContext true
            }
            // Only the first entry is used; an empty data list gives null.
            val cardId =
                response.data.firstOrNull()?.id
            if (cardId == null) {
                logE("requestBaseDurationInfo cardId is null")
                return@withContext true
            }
            logD("requestBaseDurationInfo cardId = $cardId")

            // If getUserInfo() returns null, the !! throws, the catch block handles it and the
            // method returns false.
            val body = NetApiUtil.createJsonRequestBody(
                "userId" to LoginServiceImplWrap.getUserInfo()!!.id,
                "cardId" to cardId
            )
            // The result is only logged and does not affect the returned value.
            val durationResult = apiService.getBaseDuration(body)
            logD("requestBaseDurationInfo durationResult = $durationResult")
            return@withContext true
        } catch (e: Exception) {
            // Any failure in either request, in client setup or in the user lookup ends here.
            logE(e, "requestBaseDurationInfo error")
            return@withContext false
        }
    }
}
