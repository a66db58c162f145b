/*
 * Routes microphone input through a Bluetooth headset's SCO link for recording, through one shared
 * instance returned by shareInstance. startBluetoothSco asks AudioManager to open SCO and
 * registers a receiver for SCO state broadcasts. When the connected state arrives, the receiver
 * turns SCO routing on, clears invaild, calls Listener.onSuccess and unregisters itself; a
 * disconnect instead sets invaild and calls onError. stopBluetoothSco reverses this and drops any
 * receiver still registered. pauseBluetoothSco and restartBluetoothSco wrap stop and start with
 * brand and model checks for Huawei devices, and setPreferredDevice points an AudioRecord at the
 * SCO input on those devices.
 */
package co.rendania.speech.recorder;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.utils.AiSpeechLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeadsetSco {
    private static final String TAG = "HeadSetSco";
    private static final int SCO_CONNECT_TIME = 5;
    /**
     * Created on the first shareInstance call and returned unchanged on every later call.
     */
    private static HeadsetSco instance = null;
    private MediaSession mSession = null;
    /**
     * Non-null only while registered; startReceiveScoBroadcast skips registration while it is set,
     * and it is cleared on unregistering so a later start registers again.
     */
    private BroadcastReceiver scoBroadcastReceiver = null;
    /**
     * True until a connected SCO broadcast or forceSetScoOn clears it; set back to true by a
     * disconnect broadcast or by stopBluetoothSco.
     */
    public boolean invaild = true;
    private int audioManagerMode;
    /**
     * When false, restartBluetoothSco does nothing; it starts true and changes only through
     * setHeadsetRecording.
     */
    private boolean headsetRecording = true;
    /**
     * Replaced by each startBluetoothSco call, null allowed, and read by the receiver, so only the
     * latest caller hears SCO outcomes.
     */
    private Listener listener = null;
    /**
     * Logs the four focus change kinds it knows and ignores any other value.
     */
    private static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    AiSpeechLogUtil.d(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    AiSpeechLogUtil.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    AiSpeechLogUtil.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    AiSpeechLogUtil.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
            }
        }
    };

    /**
     * onSuccess follows a connected SCO broadcast; onError follows a disconnect broadcast or a
     * device that cannot use SCO outside a call.
     */
    public interface Listener {
        void onSuccess();

        void onError(String error);
    }

    // 初始化蓝牙广播MediaSession
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setMediaButtonEvent(Context mContext) {
        // The session tag is the HEADSET recorder constant; only play and pause change the
        // published state, while skip events are just logged.
        mSession = new MediaSession(mContext, ISpeechConstant.RECORDER.HEADSET.toString());
        mSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPause() {
                super.onPause();
                AiSpeechLogUtil.e(TAG, "========暂停播放");
                updatePlaybackState(false);
            }

            @Override
            public void onPlay() {
                super.onPlay();
                AiSpeechLogUtil.e(TAG, "========开始播放");
                updatePlaybackState(true);
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                AiSpeechLogUtil.e(TAG, "==========播放下一首");
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                AiSpeechLogUtil.e(TAG, "========播放上一首");
            }
        });
    }

    public static HeadsetSco shareInstance() {
        if (instance == null) {
            AiSpeechLogUtil.d("HeadSetSco", "sco单例对象为空，新建一个sco");
            instance = new HeadsetSco();
        }
        return instance;
    }

    /**
     * 更新播放状态
     */
    private void updatePlaybackState(boolean isPlaying) {
        // Both states publish the same action mask; only STATE_PLAYING versus STATE_PAUSED
        // changes, with the position unknown and the update time taken from elapsedRealtime.
        android.media.session.PlaybackState.Builder state = new android.media.session.PlaybackState.Builder().setActions(
                android.media.session.PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PAUSE
                        | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PLAY_FROM_MEDIA_ID | PlaybackState.ACTION_SKIP_TO_NEXT
                        | PlaybackState.ACTION_SKIP_TO_PREVIOUS);
        if (isPlaying) {
            state.setState(
                    android.media.session.PlaybackState.STATE_PLAYING, PlaybackState.PLAYBACK_POSITION_UNKNOWN,
                    SystemClock.elapsedRealtime());
        } else {
            state.setState(
                    android.media.session.PlaybackState.STATE_PAUSED, PlaybackState.PLAYBACK_POSITION_UNKNOWN,
                    SystemClock.elapsedRealtime());
        }
        // mSession is already set here, because this method is called only from that session's own
        // callbacks.
        mSession.setPlaybackState(state.build());
    }

    /**
     * 启动接收蓝牙广播
     */
    private void startReceiveScoBroadcast(Context context) {

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only one receiver is registered at a time; a repeated start while one is still pending
        // reuses the existing receiver.
        if (scoBroadcastReceiver == null) {
            scoBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The sticky state delivered at registration is from before this start.
                    if (isInitialStickyBroadcast()) {
                        return;
                    }
                    // The fallback -1 matches none of the four handled states, so a broadcast
                    // without the extra is ignored.
                    int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                        AiSpeechLogUtil.d(TAG, "SCO 开启成功!");
                        // Routing is turned on only if it is not already on. Success is then
                        // reported, and the receiver stops listening.
                        if (!audioManager.isBluetoothScoOn()) {
                            audioManager.setBluetoothScoOn(true);
                        }
                        invaild = false;
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        // After this, a later loss of SCO is not reported until startBluetoothSco
                        // registers a receiver again.
                        stopReceiveScoBroadcast(context);
                    } else if (AudioManager.SCO_AUDIO_STATE_ERROR == state) {
                        // Error and connecting states are only logged; the listener waits for a
                        // later connected or disconnected state.
                        AiSpeechLogUtil.e(TAG, "onReceive: SCO 未获取到状态");
                    } else if (AudioManager.SCO_AUDIO_STATE_CONNECTING == state) {
                        AiSpeechLogUtil.d(TAG, "onReceive: SCO 正在连接……");
                    } else if (AudioManager.SCO_AUDIO_STATE_DISCONNECTED == state) {
                        AiSpeechLogUtil.d(TAG, "onReceive: SCO 已断开");
                        // The receiver stays registered in this branch, so a later reconnect still
                        // reaches the connected branch.
                        invaild = true;
                        if (listener != null) {
                            listener.onError("Sco Disconnected!");
                        }
                    }
                }
            };
            context.registerReceiver(scoBroadcastReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        }
    }

    /**
     * 停止接收蓝牙广播
     */
    private void stopReceiveScoBroadcast(Context context) {
        // The null check makes repeat calls do nothing, and clearing the field lets the next start
        // register a fresh receiver.
        if (scoBroadcastReceiver != null) {
            context.unregisterReceiver(scoBroadcastReceiver);
            scoBroadcastReceiver = null;
        }
    }

    /**
     * Turns on SCO routing and marks it valid without waiting for a connected broadcast and
     * without calling the listener.
     */
    public void forceSetScoOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setBluetoothScoOn(true);
        invaild = false;
    }

    public boolean isBlueToothHeadsetConnected() {
        boolean result = false;
        try {
            // Connecting and disconnecting count as connected here, since only STATE_DISCONNECTED
            // yields false. Any exception, such as from a null default adapter on a device without
            // Bluetooth, also yields false.
            result = BluetoothAdapter.getDefaultAdapter()
                    .getProfileConnectionState(BluetoothHeadset.HEADSET) != BluetoothAdapter.STATE_DISCONNECTED;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reads the system routing flag directly, independent of invaild.
     */
    public boolean isBluetoothScoOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isBluetoothScoOn();
    }

    public void setHeadsetRecording(boolean headsetRecording) {
        this.headsetRecording = headsetRecording;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void setPreferredDevice(Context context, AudioRecord audioRecord) {
        // The brand is lower-cased, so the Huawei check matches any capitalization.
        String brand = Build.BRAND.toLowerCase();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] audioDeviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        // Every input device is logged on all brands; the preference itself is set only on Huawei.
        for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfos) {
            AiSpeechLogUtil.e(TAG, "当前所有的音频输入设备：" + audioDeviceInfo.getProductName() + " type:" + audioDeviceInfo.getType()
                    + " id:" + audioDeviceInfo.getId());
        }

        // 华为手机上设置蓝牙 SCO 为首选音频输入设备
        if (brand.contains("huawei")) {
            // Only the first Bluetooth SCO input is used. The loop stops there even when
            // audioRecord is null, and a false return from setPreferredDevice is only logged.
            for (AudioDeviceInfo inputDevice : audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
                if (inputDevice.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    AiSpeechLogUtil.e(TAG, "设置SCO为首选音频输入设备");
                    if (audioRecord != null) {
                        if (audioRecord.setPreferredDevice(inputDevice)) {
                            AiSpeechLogUtil.e(TAG, "设置成功");
                        } else {
                            AiSpeechLogUtil.e(TAG, "设置失败");
                        }
                    }
                    break;
                }
            }
        }
    }

    @NonNull
    public void pauseBluetoothSco(Context context) {
        String brand = Build.BRAND.toLowerCase();
        // On any Huawei brand device, SCO is left running during a pause; restartBluetoothSco
        // likewise skips most Huawei models.
        if (brand.contains("huawei")) {
            return;
        }
        AiSpeechLogUtil.d(TAG, "pauseBluetoothSco: 录音过程中停止 sco");
        stopBluetoothSco(context);
    }

    @NonNull
    public void restartBluetoothSco(Context context, Listener listener) {
        // Skipped whenever the last setHeadsetRecording call passed false.
        if (!headsetRecording) {
            AiSpeechLogUtil.d(HeadsetSco.TAG, "restartBluetoothSco: 录音器已停止录音, 不重新开启 sco");
            return;
        }
        String brand = Build.BRAND.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        // Models are compared lower-cased. On Huawei, only these four models restart SCO and all
        // others return; other brands always restart.
        List<String> models = new ArrayList<>(Arrays.asList("tet-an00", "tet-an10", "tet-an50", "els-an00"));
        if (brand.contains("huawei") && !models.contains(model)) {
            return;
        }
        AiSpeechLogUtil.d(TAG, "restartBluetoothSco: 录音过程中重启 sco");
        startBluetoothSco(context, listener);
    }

    @NonNull
    public void startBluetoothSco(final Context context, Listener listener) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The current mode is stored in audioManagerMode, and the listener is replaced even when
        // the support check below fails.
        audioManagerMode = audioManager.getMode();
        this.listener = listener;
        // Without off-call SCO support, onError is the only outcome and no receiver is registered.
        if (!audioManager.isBluetoothScoAvailableOffCall()) {
            AiSpeechLogUtil.e(TAG, "系统不支持蓝牙录音");
            if (this.listener != null) {
                this.listener.onError("Your device no support bluetooth record!");
            }
            return;
        } else {
            AiSpeechLogUtil.d(TAG,
                    "startBluetoothSco: " + "mode: "+audioManager.getMode() +
                    " isBluetoothScoOn: "+audioManager.isBluetoothScoOn()
                            +" isBluetoothA2dpOn:"+audioManager.isBluetoothA2dpOn() );
        }
        AiSpeechLogUtil.d(TAG, "SCO 即将开启!");
        // Starting SCO is asynchronous. The outcome arrives through
        // ACTION_SCO_AUDIO_STATE_UPDATED, which is a sticky broadcast; the receiver skips the last
        // known state that it gets as soon as it is registered.
        audioManager.startBluetoothSco();
        // If a receiver from an earlier start is still registered, no new one is added, and the
        // earlier one receives this attempt's result.
        startReceiveScoBroadcast(context);
    }

    public void stopBluetoothSco(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.isBluetoothScoOn();
        AiSpeechLogUtil.d(TAG, "stopBluetoothSco: " + "mode: "+audioManager.getMode() +
                " isBluetoothScoOn: "+audioManager.isBluetoothScoOn()
                +" isBluetoothA2dpOn: "+audioManager.isBluetoothA2dpOn());
        AiSpeechLogUtil.e(TAG, "stopBluetoothSco 关闭SCO通道");
        // Routing is turned off before the SCO link is stopped, and invaild is set without waiting
        // for a disconnect broadcast.
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
        invaild = true;
        // If unregistering throws, the exception is only logged and the field keeps its value.
        if (scoBroadcastReceiver != null) {
            try {
                context.unregisterReceiver(scoBroadcastReceiver);
                scoBroadcastReceiver = null;
            } catch (Exception e) {
                AiSpeechLogUtil.e(TAG, "stopBluetoothSco: unregisterReceiver 异常 = " + e.getMessage());
            }
        }
    }
}
