/*
 * Foreground service variant that adds the microphone type to its foreground declaration and
 * checks microphone permission before it starts. On Android 15 and later, start checks
 * RECORD_AUDIO first; if the permission is missing, it only asks for it (when given an Activity)
 * and returns without starting. Otherwise it binds and starts the service while the app is in the
 * foreground. listenServiceIsLive records whether the bind succeeded, so stop unbinds at most once
 * per successful start; the notification and recorder logic come from W4RecordService.
 */
package co.rendania.w4.service

import MessageFormats.StringFormatter
import app.compat.PermissionChecker
import app.permission.PermissionCallback
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.os.Build
import com.lzf.easyfloat.utils.LifecycleUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE

private const val TAG = "W4ListenRecordService"

class W4ListenRecordService : W4RecordService() {
    companion object {
        /**
         * Holds the bindService result from start and is cleared after unbinding, so stop never
         * calls unbindService for a connection that was not bound.
         */
        var listenServiceIsLive: Boolean = false
        fun start(context: Context, serviceConnection: ServiceConnection?) {
            // Android 15 检查：前台服务类型需要权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val hasMicPermission = androidx.core.content.ContextCompat.checkSelfPermission(
                    context, 
                    android.Manifest.permission.RECORD_AUDIO
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
                
                // Without the permission the service is not started in this call; onGranted only
                // logs, so the caller must call start again after the user grants it.
                if (!hasMicPermission) {
                    logE("Missing RECORD_AUDIO permission for foreground service with microphone type on Android 15+", TAG)
                    
                    // 尝试请求权限
                    if (context is android.app.Activity) {
                        try {
                            PermissionChecker.request(context, object : PermissionCallback {
                                override fun onDenied() {
                                    logD("User denied RECORD_AUDIO permission", TAG)
                                }
                                
                                override fun onGranted() {
                                    logD("User granted RECORD_AUDIO permission", TAG)
                                }
                            })
                        } catch (e: Exception) {
                            StringFormatter.log("Failed to start permission activity: ", e.message, TAG)
                        }
                    }
                    return
                }
            }
            
            if (LifecycleUtils.isForeground() && serviceConnection != null) {
                val intent = Intent(
                    context,
                    W4ListenRecordService::class.java
                )

                // bindService returns false when no bind could be made, in which case the flag
                // stays false and stop skips unbindService.
                listenServiceIsLive = context.bindService(intent, serviceConnection, BIND_AUTO_CREATE)

                context.startForegroundService(intent)

                logD("W4RecordService start", TAG)
            } else {
                logE("W4RecordService start failed, app is not in foreground or serviceConnection = $serviceConnection", TAG)
            }
        }

        fun stop(context: Context, serviceConnection: ServiceConnection?) {
            try {
                val intent = Intent(
                    context,
                    W4ListenRecordService::class.java
                )

                if (serviceConnection != null) {
                    if (listenServiceIsLive) {
                        context.unbindService(serviceConnection)
                        listenServiceIsLive = false
                    }
                } else {
                    logE("W4RecordService stop failed, serviceConnection is null", TAG)
                }

                context.stopService(intent)

                logD("W4RecordService stop", TAG)
            } catch (e: Exception) {
                logE(e, "W4RecordService stop failed : ", TAG)
            }
        }
    }

    /**
     * On API 29 this returns media playback only, and on API 30 and later it returns media
     * playback combined with microphone. Below 29 it returns 0, which the parent never uses
     * because it then calls startForeground without a type.
     */
    override fun foregroundServiceTypeFlags(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var flags = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                flags = flags or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            }
            return flags
        }

        return 0
    }
}
