/*
 * Plays tasks through the headset route using an AudioTrack. doPlay reports start, turns the
 * speakerphone off, chooses the voice-call stream when Bluetooth SCO is on and the music stream
 * otherwise, plays, and then reports end. play() builds a 16 kHz mono 16-bit streaming track and
 * sets a marker at the last sample. It writes the data on a separate thread, then blocks the
 * consumer thread on lock until the marker callback, stop(), or stopWorker for the current task
 * calls notify. curTask records the playing task so stopWorker can tell whether to wake it.
 */
package co.rendania.speech.speaker;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.BytesTrans;

public class HeadsetAudioSpeaker extends AudioSpeakerBase {
    private final static String TAG = "HeadsetAudioSpeaker";
    /**
     * Set for the duration of doPlay on the consumer thread and read from other threads by
     * stopWorker.
     */
    private Task<Long> curTask = null;

    public HeadsetAudioSpeaker(String speakerType, Context context) {
        super(ISpeechConstant.SPEAKER.HEADSET.toString(), speakerType, context);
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
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Turning the speakerphone off keeps the output on the headset route and not the
        // loudspeaker.
        audioManager.setSpeakerphoneOn(false);
        AiSpeechLogUtil.d(TAG, "doPlay: mode: " + audioManager.getMode() + " isSpeakerphoneOn: " + audioManager.isSpeakerphoneOn() + " isBluetoothScoOn: " + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
        // SCO on means the headset's voice link is active, which goes with the voice-call stream.
        // Otherwise the music stream is used.
        if(audioManager.isBluetoothScoOn()){
            AiSpeechLogUtil.d(TAG, "doPlay: HFP 方式播放");
            play(AudioManager.STREAM_VOICE_CALL, sound, audioManager);
        }else{
            AiSpeechLogUtil.d(TAG, "doPlay: A2DP 方式播放");
            play(AudioManager.STREAM_MUSIC, sound, audioManager);
        }
        // This is reached even when play() returned early or was stopped, so every dequeued task
        // gets an end report.
        if (listener != null) {
            task.moduleName = name;
            task.speakerType = type;
            listener.onSpeakEnd(task);
        }
        curTask = null;
    }

    // Plays the PCM data on the given stream and blocks until the end marker is reached or the task is stopped
    private void play(int streamType, byte[] sound, AudioManager manager){
        AiSpeechLogUtil.d(TAG,"M2 播放数据长度: " + sound.length);
        // Lengths of 0 or 1 byte contain no full 16-bit sample, so no track is created.
        if (sound.length / 2 == 0) {
            return;
        }
        // In stream mode, data larger than this buffer is fed in pieces by the blocking write.
        int bufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack audioTrack = new AudioTrack(streamType, 16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);

        // The marker counts frames, and a 16-bit mono frame is 2 bytes. For example, 32000 bytes
        // gives a marker at 16000 frames, which is one second at 16 kHz.
        audioTrack.setNotificationMarkerPosition(sound.length / 2);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                // Reaching the marker is the normal completion signal that releases the wait in
                // play().
                synchronized (lock) {
                    lock.notify();
                }
            }
            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }
        });

        // If initialization fails, nothing plays, but doPlay still reports onSpeakEnd.
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            audioTrack.release();
            return;
        }

        // 播放
        audioTrack.play();

        // 异步写入
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (false) {
                    // 先将 byte[] 转换为 short[]
                    short shorts[] = BytesTrans.getInstance().Bytes2Shorts(sound);
                    
                    // 创建一个新的短整型数组来存储多声道数据
                    short stereoShorts[] = new short[shorts.length * 2];
                    
                    // 声道1，通常理解为左声道
                    float channel1Multiplier = 1.0f; // 音量乘数，可以根据需要调整
                    
                    // 声道2，通常理解为右声道
                    float channel2Multiplier = 0.1f; // 右声道音量降低
                    
                    for (int i = 0; i < shorts.length; i++) {
                        // 创建多声道数据
                        short leftChannel = (short) (shorts[i] * channel1Multiplier); // 左声道
                        short rightChannel = (short) (shorts[i] * channel2Multiplier); // 右声道
                        
                        // 将数据存入新的数组中
                        stereoShorts[i*2] = leftChannel; // 左声道数据
                        stereoShorts[i*2 + 1] = rightChannel; // 右声道数据
                    }
                    
                    // 播放多声道数据
                    audioTrack.write(stereoShorts, 0, stereoShorts.length);
                } else {
                    // The blocking write runs off the consumer thread so that thread can go on to
                    // wait on lock while data streams.
                    audioTrack.write(sound, 0,  sound.length);
                }
            }
        }).start();

        // 等待
        synchronized (lock) {
            try {
                // The wait ends on the first notify, whether that comes from the marker, stop(),
                // destroy() or stopWorker().
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        audioTrack.stop();
        audioTrack.release();
        AiSpeechLogUtil.d(TAG,"M2 播放完成");
    }

    @Override
    public void stopWorker(long workerId) {
        // The base call flags matching queued tasks. This override also wakes the current playback
        // when its id matches.
        super.stopWorker(workerId);
        // A local copy is used because the consumer thread may set curTask to null between the
        // check and its use.
        Task<Long> task = curTask;
        if (task != null && (long)task.id == workerId) {
            synchronized (lock) {
                lock.notify();
            }
            AiSpeechLogUtil.d(TAG, "stopWorker: 停止播放任务(当前) " + workerId);
        }
    }
}
