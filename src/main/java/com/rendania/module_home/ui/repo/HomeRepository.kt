/*
 * Fetches production info, production intros and a user's devices, and saves used devices and
 * scene changes through mApi. Each method runs inside the inherited request block and emits the
 * data field of each response.
 */
package com.rendania.module_home.ui.repo

import com.rendania.module_home.net.HomeApiService
import com.rendania.upup.base.mvvm.m.BaseRepository
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil

class HomeRepository(val mApi: HomeApiService) : BaseRepository() {

    /**
     * Sends the current user's id, or -1 when getUserInfo returns null, so the call still goes out
     * without a logged-in user.
     */
    suspend fun getProductionInfo(lang: String) = request {
        emit(
            mApi.getProductionInfo(
                LoginServiceImplWrap.getUserInfo()?.id ?: -1,
                lang
            ).data
        )
    }

    suspend fun getProductionIntro(production: String, lang: String) = request {
        emit(
            mApi.getProductionIntro(
                LoginServiceImplWrap.getUserInfo()?.id ?: -1,
                production,
                lang
            ).data
        )
    }

    suspend fun getUserDevices(userId: Long) = request {
        emit(mApi.getUserDevices(userId).data)
    }

    suspend fun saveUserUsedDevice(
        userId: Long,
        type: String,
        desc: String,
        code: String,
        snCode: String = "",
        firmwareVersion: String
    ) =
        request(isBlock = false) {
            // One request per comma-separated description
            desc.split(",").forEach {
                // When snCode is empty, both snCode and firmwareVersion are left out of the body,
                // even if firmwareVersion was given.
                val param = if (snCode.isNotEmpty()) {
                    NetApiUtil.createJsonRequestBody(
                        "userId" to userId,
                        "type" to type,
                        "describe" to it,
                        "code" to code,
                        "snCode" to snCode,
                        "firmwareVersion" to firmwareVersion
                    )
                } else {
                    NetApiUtil.createJsonRequestBody(
                        "userId" to userId,
                        "type" to type,
                        "describe" to it,
                        "code" to code
                    )
                }
                // Emits once per split part: desc "a,b" gives two requests and two emissions, and
                // "a," gives "a" plus an empty describe.
                emit(mApi.saveUserUsedDevice(param).data)
            }
        }

    suspend fun updateScene(userId: Long, scene: String) = request {
        // The user id goes under the key "id" here, not "userId" as in saveUserUsedDevice.
        val parms = NetApiUtil.createJsonRequestBody(
            "id" to userId,
            "scene" to scene
        )
        emit(mApi.updateScene(parms).data)
    }
}
