/*
 * Foreground service that keeps recording alive through RecordManager. start() proceeds only while
 * the app is in the foreground; it stores the recorder name and options in companion fields, then
 * starts the service. onStartCommand promotes the service to the foreground with a recording
 * notification. On the first command while serviceIsLive is false, it starts RecordManager with
 * the stored values. stop(), task removal or a failed promotion end the service, and onDestroy
 * clears the flag and stops RecordManager.
 */
package co.rendania.module_translate.service

import app.window.WindowCompatHelper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import co.rendania.module_translate.R
import co.rendania.speech.RecordManager

import com.lzf.easyfloat.utils.LifecycleUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.logW

class RecordService : Service() {
    companion object {
        private const val TAG = "RecordService"

        /**
         * Set by the first onStartCommand and cleared in onDestroy. Repeated start commands to a
         * running service therefore don't restart RecordManager.
         */
        var serviceIsLive = false

        const val ACTION_START_RECORDING=1
        const val ACTION_STOP_RECORDING=2

        private const val CHANNEL_ID = "com.tmk.speech.channelId"
        private const val CHANNEL_NAME = "Rendania Recording"
        private const val RECORD_NOTIFICATION_ID = 9001

        /**
         * Passed from start() to onStartCommand through the companion, because the Intent carries
         * no extras; each start() call overwrites them.
         */
        private var recorderName:String?=null
        private var recorderOptions:HashMap<String,Any?>?=null

        fun start(name:String?,options:HashMap<String, Any?>?){
            // Android may refuse to start a foreground service from the background, so a
            // background call is only logged.
            if (LifecycleUtils.isForeground()) {
                val context = BaseApp.context()
                val intent = Intent(context, RecordService::class.java)
                recorderName=name
                recorderOptions=options
                // A service started this way must call startForeground promptly, which
                // onStartCommand does before anything else.
                context.startForegroundService(intent)
            } else {
                logD("RecordService start failed, app is not in foreground", TAG)
            }
        }

        fun stop(){
            val context = BaseApp.context()
            val intent = Intent(context, RecordService::class.java)
            context.stopService(intent)
        }
    }

    /**
     * Assigned at the top of onStartCommand; createNotificationChannel does nothing while it is
     * null.
     */
    private var notificationManager: NotificationManager? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String) {
        if (notificationManager == null) {
            return
        }
        val channel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        // No sound and no badge, so the ongoing recording notice stays quiet.
        channel.setSound(null, null)
        channel.setShowBadge(false)
        notificationManager!!.createNotificationChannel(channel)
    }

    private fun generateRecordNotification(): Notification {
        createNotificationChannel(CHANNEL_ID, CHANNEL_NAME)
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
        builder.setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.recording)
            .setContentTitle(BaseApp.context().getString(com.rendania.upup.comm.R.string.common_app_name))
            .setContentText(BaseApp.context().getString(com.rendania.upup.comm.R.string.notification_recording))
        return builder.build()
    }

    private fun startForegroundWithType(notification: Notification) {
        // From Q on, the foreground start is delegated to WindowCompatHelper, which receives only
        // the notification; older versions use RECORD_NOTIFICATION_ID directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowCompatHelper.startRecordForeground(this@RecordService, notification)
        } else {
            startForeground(RECORD_NOTIFICATION_ID, notification)
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Must be set before generateRecordNotification runs, or the channel is never created.
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        try {
            startForegroundWithType(generateRecordNotification())
        } catch (e: Exception) {
            logW("startForeground failed: ${e.message}", TAG)

            // Second attempt with a notification built inline at low priority, without creating
            // the channel again.
            try {
                val fallbackNotification = NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.recording)
                    .setContentTitle(getString(com.rendania.upup.comm.R.string.common_app_name))
                    .setContentText(getString(com.rendania.upup.comm.R.string.notification_recording))
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .build()

                startForegroundWithType(fallbackNotification)

            } catch (fallbackException: Exception) {
                logE("Fallback startForeground also failed: ${fallbackException.message}", TAG)
                // Both attempts failed, so the service ends and asks not to be restarted;
                // recording is never started.
                stopSelf()
                return START_NOT_STICKY
            }
        }

        // A null recorderName keeps the service in the foreground without recording.
        if(!serviceIsLive){
            serviceIsLive=true
            if(recorderName!=null){
                RecordManager.shareInstance().start(recorderName,recorderOptions)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Cleared first so a later start() can start recording again; the notification is removed
        // before RecordManager stops.
        serviceIsLive=false
        stopForeground(STOP_FOREGROUND_REMOVE)
        RecordManager.shareInstance().stop()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task ends the service, so onDestroy stops recording as well.
        stopSelf()
    }
}
