/*
 * Plays tasks through the phone's built-in loudspeaker. doPlay reports start. If HeadsetSco's
 * invaild flag is false, it pauses Bluetooth SCO and uses the voice-call stream; otherwise it uses
 * the music stream. It then turns the speakerphone on and polls for up to three seconds until that
 * takes effect. It builds a 16 kHz mono 16-bit streaming AudioTrack, prefers the built-in speaker,
 * writes data on a helper thread, and blocks on lock until that write returns or a stop call
 * notifies. Afterward it stops and releases the track, turns the speakerphone off, restarts SCO if
 * it was paused, and reports end.
 */
package co.rendania.speech.speaker;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.recorder.HeadsetSco;
import co.rendania.speech.utils.AiSpeechLogUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class MicAudioSpeaker extends AudioSpeakerBase {
    private final static String TAG = "MicAudioSpeaker";

    private ArrayList<String> listDelayPlayDevice = new ArrayList<String>(Arrays.asList(
            "sm-f711n",
            "moto g stylus 5g (2022)",
            "nth-an00",
            "xq-bc72",
            "xq-at52",
            "xq-au52",
            "xq-bt52",
            "xq-as72",
            "sm-s908u",
            "sm-s908u1",
            "sm-s908e",
            "sm-f926n",
            "xq-bq72",
            "xq-ct72",
            "xq-cc72",
            "xq-at42",
            "xq-bt44",
            "2107113sg",
            "sm-a326u",
            "cph2173",
            "pixel 4a",
            "m2101k6g",
            "lm-v600",
            "sm-n986n",
            "v2185a",
            "220333qny",
            "m2102j20sg",
            "m2012k11c",
            "pixel 7",
            "oneplus a600",
            "sm-s901n",
            "lm-v500",
            "lm-v500n",
            "lm-v500em",
            "lm-v500xm",
            "lm-v450pm",
            "lm-v450",
            "sm-g9910",
            "xiaomi-2210132c"
    ));
    /**
     * Holds the task being played between doPlay's start and end. stopWorker reads it from another
     * thread to decide whether to wake the wait.
     */
    private Task<Long> curTask = null;

    public MicAudioSpeaker(String speakerType, Context context) {
        super(ISpeechConstant.SPEAKER.PHONE.toString(), speakerType, context);

    }

    @Override
    public void doPlay(Task<Long> task) {
        curTask = task;
        if (listener != null) {
            task.moduleName = name;
            task.speakerType = type;
            listener.onSpeakStart(task);
        }
        byte[] sound = task.sound;
        String deviceName = Build.MODEL;
        AiSpeechLogUtil.e(TAG,"Music MicSpeaker播放数据长度: " + sound.length + " 机型：" + deviceName.toLowerCase());


        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Both branches below assign streamType, so this initial value is never used.
        int streamType = AudioManager.STREAM_VOICE_CALL;
        boolean restoreBT = false;
        // 播放期间暂停蓝牙 SCO，播放完成后恢复
        if (HeadsetSco.shareInstance().invaild == false) {
            HeadsetSco.shareInstance().pauseBluetoothSco(context);
            // Recorded so that only a pause made here is undone after playback.
            restoreBT = true;
            streamType = AudioManager.STREAM_VOICE_CALL;
        } else {
            streamType = AudioManager.STREAM_MUSIC;
        }

        audioManager.setSpeakerphoneOn(true);
        AiSpeechLogUtil.e(TAG, "doPlay: mode: " + audioManager.getMode() + " isSpeakerphoneOn: " + audioManager.isSpeakerphoneOn() + " isBluetoothScoOn: " + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());

        long start = System.currentTimeMillis();
        AiSpeechLogUtil.d(TAG, "doPlay: isSpeakerphoneOn = " + audioManager.isSpeakerphoneOn());
        long begin = System.currentTimeMillis();
        // This loop spins without sleeping on the consumer thread. It exits as soon as the
        // speakerphone reports on, or after more than 3000 ms; in both cases playback goes ahead.
        while (true) {
            if (audioManager.isSpeakerphoneOn()) {
                AiSpeechLogUtil.d(TAG, "doPlay: isSpeakerphoneOn,time cost = " + (System.currentTimeMillis() - start));
                break;
            } else {
                long current = System.currentTimeMillis();
                if (current - begin > 3 * 1000) {//超过3秒就退出
                    AiSpeechLogUtil.e(TAG, "doPlay: time out");
                    break;
                }
            }
        }

        int bufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // The chosen stream type is attached as the legacy stream, so SCO-paused playback keeps
        // voice-call stream handling while the usage stays media.
        AudioAttributes audioAttr = new AudioAttributes
                .Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(streamType)
                .build();

        AudioFormat audioFormat = new AudioFormat.Builder()
                .setSampleRate(16000)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .build();
        AudioTrack audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(audioAttr)
                .setAudioFormat(audioFormat)
                .setBufferSizeInBytes(bufferSize)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();

        // The loop keeps the last built-in speaker found. Any exception from the device query or
        // routing is swallowed, and the track keeps its default routing.
        AudioDeviceInfo[] devices;
        try {
            devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    audioTrack.setPreferredDevice(device);
                }
            }
        } catch (Exception e) {

        }

        // 播放
        audioTrack.play();

        // 等待
        synchronized (lock) {
            // 异步写入: started while this thread holds lock, so the writer's notify (and a stop's)
            // comes only once this thread waits, not before it
            new Thread(() -> runWriteTrack(this, audioTrack, sound)).start();
            try {
                AiSpeechLogUtil.d(TAG, "doPlay:  lock.wait()");
                // The wait normally ends when runWriteTrack's write returns. stop(), destroy() or
                // a matching stopWorker() can end it sooner.
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        audioTrack.stop();
        audioTrack.release();
        AiSpeechLogUtil.e(TAG, "Music 播放完成");
        // The speakerphone is turned off before SCO is restarted, so the Bluetooth route is
        // restored after the loudspeaker route is released.
        audioManager.setSpeakerphoneOn(false);
        if (restoreBT) {
            HeadsetSco.shareInstance().restartBluetoothSco(context, null);
        }
        // The end report comes after the track is released and the audio routes are reset.
        if (listener != null) {
            task.moduleName = name;
            task.speakerType = type;
            listener.onSpeakEnd(task);
        }
        curTask = null;
    }

    /**
     * This runs on the helper thread. The write blocks until all bytes are handed to the track,
     * and the notify that follows is the normal signal that ends the wait in doPlay.
     */
    public static void runWriteTrack(MicAudioSpeaker beleaudiospeaker,AudioTrack audioTrack,byte[] sound){
        audioTrack.write(sound, 0, sound.length);

        // 播放完成 结束时间
        synchronized (beleaudiospeaker.lock) {
            beleaudiospeaker.lock.notify();
        }
    }

    @Override
    public void stopWorker(long workerId) {
        // As in the headset speaker, queued matches are flagged by the base, and the current
        // playback is woken only if its id matches.
        super.stopWorker(workerId);
        Task<Long> task = curTask;
        if (task != null && (long)task.id == workerId) {
            synchronized (lock) {
                lock.notify();
            }
            AiSpeechLogUtil.d(TAG, "stopWorker: 停止播放任务(当前) " + workerId);
        }
    }
}
