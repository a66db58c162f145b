/*
 * Collects app, device and location details after login and reports them both to the backend and
 * to Sensors analytics. saveUserLoginInfo starts a coroutine, waits for the repository's
 * geolocation flow, builds a UserLoginDTO from system APIs and the current user's id, uploads it
 * through the repository, and then records the first-registration area as a set-once profile
 * property. Failures in either repository flow are logged and otherwise swallowed.
 */
package com.rendania.module_login

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LanguageUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.rendania.module_login.ui.bean.UserLoginDTO
import com.rendania.module_login.ui.repo.LoginRepository
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.service.login.LoginServiceImplWrap

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class LoginUseCase(private val loginRepo: LoginRepository) {

    // 更新用户信息
    private fun setUserProfile(country: String?, city: String?) {
        // profileSetOnce keeps only the first value, so later logins do not overwrite the area; a
        // null part is joined as text, e.g. country CN with city null gives CN-null.
        try {
            val properties = JSONObject()
            properties.put(
                "area_of_first_registration",
                country + "-" + city
            ) // 设置用户城市属性
            SensorsDataAPI.sharedInstance().profileSetOnce(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun saveUserLoginInfo() {
        // Returns at once; the report runs later on BaseApp's shared scope instead of in the
        // caller.
        BaseApp.mCoroutineScope.launch {
            logD("保存/上报用户登录信息")

            // If the geolocation flow throws, catch logs the error and the flow completes without
            // emitting, so nothing below runs and nothing is reported.
            loginRepo.getGeoLocation().catch {
                logE(it.message ?: "", "getGeoLocation")
            }.collect {
                logD("getGeoLocation success")
                //apk的名字
                val appName = AppUtils.getAppName()
                val versionName = AppUtils.getAppVersionName()
                // SUPPORTED_ABIS is ordered by preference, so index 0 is the device's primary ABI.
                val arch = Build.SUPPORTED_ABIS[0] //CPU架构
                val os = "Android"
                val os_version = Build.VERSION.RELEASE
                val manufacturer = Build.MANUFACTURER //厂商
                val versionCode = AppUtils.getAppVersionCode().toString()
                val packageName = AppUtils.getAppPackageName()
                val telephonyManager =
                    Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                val carrier: String =
                    if (telephonyManager == null) "" else telephonyManager.networkOperatorName
                val device = Build.DEVICE
                val device_kind = LanguageUtils.getSystemLanguage().toString()
                val model = DeviceUtils.getModel()
                var rom = 0L
                val path = Environment.getDataDirectory().absolutePath
                if (!TextUtils.isEmpty(path)) {
                    val stat = StatFs(path)
                    // Total capacity of the data partition in bytes, e.g. 4096-byte blocks ×
                    // 1,000,000 blocks = 4,096,000,000.
                    rom = stat.blockSizeLong * stat.blockCountLong
                }
                var ram = 0L
                var localBufferedReader: BufferedReader
                BaseApp.context()

                try {
                    localBufferedReader =
                        BufferedReader(FileReader("/proc/meminfo"), 2048)
                    // The first line of /proc/meminfo looks like "MemTotal: 3891234 kB"; removing
                    // every non-digit leaves 3891234, and × 1024 gives 3,984,623,616 bytes.
                    val result = localBufferedReader.readLine()
                    val memTotal = result.substring(result.indexOf("MemTotal:"))
                    localBufferedReader.close()
                    ram = memTotal.replace("\\D+".toRegex(), "").toInt() * 1024L
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                val device_id = DeviceUtils.getUniqueDeviceId()
                // The whole geolocation result is serialized by Gson and sent as one JSON string.
                val locationJson = GsonUtils.toJson(it)

                val device_model = DeviceUtils.getModel()
                // Precondition: a user must already be saved, since the !! throws when getUserInfo
                // returns null.
                val member_id = LoginServiceImplWrap.getUserInfo()!!.id

                // Arguments are positional, so their order must match UserLoginDTO's constructor
                // exactly.
                val loginDTO = UserLoginDTO(
                    appName,
                    versionName,
                    arch,
                    os_version,
                    manufacturer,
                    versionCode,
                    packageName,
                    carrier,
                    device,
                    device_kind,
                    model,
                    "android",
                    os,
                    rom,
                    ram,
                    device_id,
                    locationJson,
                    device_model,
                    member_id
                )
                // Collected inside the outer collect, so the upload finishes or logs its failure
                // before setUserProfile runs.
                loginRepo.saveUserLoginInfo(loginDTO).catch {
                    logE(it.message ?: "", "saveUserLoginInfo")
                }.collect {
                    logD("saveUserLoginInfo success")
                }
                //设置用户属性
                setUserProfile(it.country, it.city)
            }
        }
    }


}
