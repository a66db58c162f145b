/*
 * Checks the environment: whether Google Play services are usable, whether WeChat is installed,
 * and whether this app was installed by the Play Store.
 */
package com.rendania.upup.comm.utils

import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.helper.WeChatHelper

object AppInstallChecker {
    fun checkGoogle(): Boolean{
        val googleApi = GoogleApiAvailability.getInstance()
        // Only SUCCESS counts; results such as out of date or disabled services return false.
        val isGoogleInstall = googleApi.isGooglePlayServicesAvailable(BaseApp.context()) == ConnectionResult.SUCCESS
        return isGoogleInstall
    }


    fun checkWechat(): Boolean{
        val isWechatInstall: Boolean =  WeChatHelper.getInstance().isWechatInstall
        logD("检查微信是否安装? $isWechatInstall")
        return isWechatInstall
    }

    fun isGooglePlayInstall(): Boolean{
        return try {
            val context = BaseApp.context()
            // SDK 30+ reads the installer from getInstallSourceInfo; older versions use the
            // deprecated getInstallerPackageName.
            val installerPackageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
            // Sideloaded installs report a null or different installer and return false, as does
            // any lookup exception.
            installerPackageName == "com.android.vending"
        } catch (_: Exception) {
            false
        }
    }
}
