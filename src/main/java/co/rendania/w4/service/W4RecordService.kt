/*
 * Foreground service that keeps a recorder running behind an ongoing notification. The static
 * start stores the recorder name and options in companion fields, then binds and starts the
 * service. onStartCommand then puts the service in the foreground and, once per service lifetime,
 * starts RecordManager with those stored values. serviceIsLive guards that one-time recorder start
 * and is cleared in onDestroy; subclasses change only the foreground service type.
 */
package co.rendania.w4.service

import MessageFormats.StringFormatter
import app.log.Logger2
import app.window.WindowCompatHelper
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import co.rendania.module_translate.R
import co.rendania.speech.RecordManager
import com.lzf.easyfloat.utils.LifecycleUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import java.util.HashMap

private const val TAG = "W4RecordService"

open class W4RecordService : Service() {
    companion object {
        /**
         * Set true by the first onStartCommand that reaches the recorder step and reset in
         * onDestroy; the companion is shared, so W4ListenRecordService reads and writes this same
         * flag.
         */
        var serviceIsLive: Boolean = false

        private const val RECORD_NOTIFICATION_ID = 9002
        private const val CHANNEL_ID = "com.tmk.speech.channelId"
        private const val CHANNEL_NAME = "Rendania Recording"

        /**
         * Kept static because onStartCommand receives nothing from start; the values stay set
         * after stop, so a subclass whose start does not set them reuses the last stored name and
         * options.
         */
        private var recorderName: String? = null
        private var recorderOptions: HashMap<String, Any>? = null


        fun start(
            context: Context,
            name: String? = null,
            options: HashMap<String, Any>? = null,
            serviceConnection: ServiceConnection?
        ) {
            // Nothing is bound or started unless the app is in the foreground and a connection is
            // given; in that case the stored name and options are also left unchanged.
            if (LifecycleUtils.isForeground() && serviceConnection != null) {
                val intent = Intent(
                    context,
                    W4RecordService::class.java
                )

                recorderName = name
                recorderOptions = options

                context.bindService(intent, serviceConnection, BIND_AUTO_CREATE)

                context.startForegroundService(intent)

                logD("W4RecordService start", TAG)
            } else {
                logE("W4RecordService start failed, app is not in foreground or serviceConnection = $serviceConnection", TAG)
            }
        }

        /**
         * Unbinds only while serviceIsLive is true, then stops the service; an exception from
         * either call is logged, not thrown.
         */
        fun stop(context: Context, serviceConnection: ServiceConnection?) {
            try {
                val intent = Intent(
                    context,
                    W4RecordService::class.java
                )

                if (serviceConnection != null) {
                    if (serviceIsLive) {
                        context.unbindService(serviceConnection)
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

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onCreate() {
        super.onCreate()
        logD("onCreate", TAG)
    }

    /**
     * Below API 29 foreground types do not exist, so only the id and notification are passed; from
     * 29 on, the type comes from foregroundServiceTypeFlags, which subclasses override.
     */
    private fun startForegroundInternal(notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowCompatHelper.startW4RecordForeground(
                this,
                notification,
                foregroundServiceTypeFlags()
            )
        } else {
            // 低版本不需要指定类型
            startForeground(RECORD_NOTIFICATION_ID, notification)
        }
    }

    open fun foregroundServiceTypeFlags(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        }

        return 0
    }


    override fun onDestroy() {
        Logger2.log(TAG, "onDestroy")
        serviceIsLive = false
        // 停止前台服务并移除通知
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logD("onStartCommand", TAG)

        // 先尝试启动前台服务，如果失败则使用降级方案
        try {
            startNotification()
        } catch (e: Exception) {
            StringFormatter.log("startForeground failed: ", e.message, TAG)
            // 降级方案：创建一个最小的通知
            try {
                // The fallback neither creates the channel nor posts through notify; it only
                // builds a low-priority notification on the same channel id and starts the
                // foreground with it.
                val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.recording)
                    .setContentTitle(getString(com.rendania.upup.comm.R.string.common_app_name))
                    .setContentText(getString(com.rendania.upup.comm.R.string.notification_recording))
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .build()

                startForegroundInternal(notification)
            } catch (fallbackException: Exception) {
                logE("Fallback startForeground also failed: ${fallbackException.message}", TAG)
                // When both attempts fail, the service stops itself, and START_NOT_STICKY keeps
                // the system from recreating it.
                stopSelf()
                return START_NOT_STICKY
            }
        }
        // onStartCommand runs again on every startForegroundService call, so this flag starts the
        // recorder only on the first call until onDestroy clears it; nothing starts when no name
        // was stored.
        if (!serviceIsLive) {
            serviceIsLive = true
            if (recorderName != null) {
                RecordManager.shareInstance().start(recorderName, recorderOptions)
            }
        }

        // START_STICKY asks the system to recreate the service if its process is killed, which
        // runs onStartCommand again.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task stops the service, which then runs onDestroy and clears
        // serviceIsLive.
        stopSelf()
    }

    private fun startNotification() {
        Logger2.log(TAG, "startNotification ..")
        val notificationManager = NotificationManagerCompat.from(this)

        // 创建推送渠道
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
        )
        channel.description = "Rendania Background Record"
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)

        // 参数一：渠道id
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.recording)
                .setSound(null)
                .setContentTitle(
                    BaseApp.context().getString(com.rendania.upup.comm.R.string.common_app_name)
                )
                .setContentText(
                    BaseApp.context().getString(com.rendania.upup.comm.R.string.notification_recording)
                )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // The notification is posted directly only when POST_NOTIFICATIONS is granted, but
        // startForegroundInternal below runs either way, so going foreground does not depend on
        // this check.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
            == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(RECORD_NOTIFICATION_ID, builder.build())
        }

        // 启动前台服务
        val notification = builder.build()
        startForegroundInternal(notification)
    }
}
