/*
 * Keeps recording alive as a foreground service. The static start() stores a recorder name and an
 * options map in static fields and then starts the service. On the first start command,
 * onStartCommand creates a silent notification channel, posts the foreground notification, sets
 * serviceIsLive and passes the stored name and options to RecordManager's shared instance. Any
 * later start command while serviceIsLive is true does none of this, so values stored by a later
 * start() stay unused until the service is destroyed and started again. stop() ends the service,
 * and onDestroy clears the flag and removes the notification.
 */
package co.rendania.speech.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import co.rendania.speech.R;
import co.rendania.speech.RecordManager;
import co.rendania.speech.utils.AiSpeechLogUtil;

import java.util.HashMap;

public class RecordService extends Service {
    private static final String TAG = "RecordService";
    private static final int RECORD_NOTIFICATION_ID = 9001;
    /**
     * This is set true only after startForeground succeeds in onStartCommand and cleared only in
     * onDestroy. It is what turns repeat start commands into plain superclass returns.
     */
    public static boolean serviceIsLive = false;

    private static final String CHANNEL_ID = "co.rendania.speech.channelId";
    private static final String CHANNEL_NAME = "Rendania Recording";
    private NotificationManager notificationManager;
    public static final int ACTION_START_RECORDING = 1;
    public static final int ACTION_STOP_RECORDING = 2;
    public final static String ACTION_TYPE= "ACTION_TYPE";
    private static String recorderName;
    /**
     * start() writes these before startService, and onStartCommand reads them, so no intent extras
     * are needed. They hold only the most recent call's values, and they are read only on the
     * first start command of a service lifetime.
     */
    private static HashMap<String,Object> recorderOptions = null;

    // Silent channel without badge for the recording notification
    @RequiresApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName) {
        // notificationManager is assigned in onStartCommand before this is reached. If it is still
        // null, no channel is created.
        if (notificationManager == null) {
            return;
        }
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        // Passing null clears the channel's default sound.
        notificationChannel.setSound(null, null);
        notificationChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel);
    }


    private Notification generateRecordNotification(){
        createNotificationChannel(CHANNEL_ID,CHANNEL_NAME);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(RecordService.this,CHANNEL_ID);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.logo);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        builder.setLargeIcon(bm);
        builder.setContentTitle(getResources().getString(R.string.notification_title));
        builder.setContentText(getResources().getString(R.string.notification_content));
        builder.setSound(null);
        return builder.build();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AiSpeechLogUtil.e(TAG,"onCreate");
    }

    @Override
    public void onDestroy() {
        AiSpeechLogUtil.e(TAG,"onDestroy");
        serviceIsLive = false;
        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AiSpeechLogUtil.e(TAG,"onStartCommand");
        if(serviceIsLive){
            return super.onStartCommand(intent, flags, startId);
        }

        // This must come before generateRecordNotification, because channel creation there depends
        // on this field.
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Run in the foreground so recording keeps going while the app is in the background
        Notification notification = generateRecordNotification();
        startForeground(RECORD_NOTIFICATION_ID, notification);
        serviceIsLive = true;

        // Recording starts only after the service is already in the foreground and marked live.
        RecordManager.shareInstance().start(recorderName,recorderOptions);


        return super.onStartCommand(intent, flags, startId);
    }


    public static void start(Context context, String recorderName, HashMap<String,Object> recorderOptions){
        Intent intent = new Intent(context, RecordService.class);
        RecordService.recorderName = recorderName;
        RecordService.recorderOptions = recorderOptions;
        context.startService(intent);
    }

    public static void stop(Context context){
        Intent intent = new Intent(context, RecordService.class);
        context.stopService(intent);
    }


}
