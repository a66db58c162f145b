/*
 * Plays speech audio either on the device or by handing it to a Bluetooth sender through EventBus.
 * Speaker paths take 16 kHz mono 16-bit PCM, or MP3 bytes, and play it through AudioTrack or
 * MediaPlayer; most of them block the calling thread until playback is judged finished. Bluetooth
 * paths cut PCM into 640-byte frames, Opus-encode each frame, prefix a 4-byte sequence header and
 * post the packets as maps with type 1. The static isPlaying flag is shared by the three Bluetooth
 * methods, so a call made before the previous one has cleared it is logged and dropped.
 */
package com.brirerix.speech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.util.Base64;
import android.util.Log;

import com.score.rahasak.utils.OpusEncoder;
import com.utils.MyLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VoicePlayer {

    /**
     * Uppercase digit table, indexed by a 4-bit value in bytesToHex.
     */
    private static final char[] hexArray="0123456789ABCDEF".toCharArray();

    private static final String TAG = "VoicePlayer";


    // 播放语音，这里使用Audio直接播放音频流
    public static void playStreamMusic0(Context context, final byte[] sound) {

        final int bufferSize = 16000;
        // 16000 samples per second at 2 bytes each is 32000 bytes per second, or 32 bytes per
        // millisecond; a 64000-byte clip gives 2000 ms.
        int tlen = sound.length / 32;  // 16000Hz, 每个采样点2byte, 单声道: 每毫秒32字节
        Log.e(TAG, "播放时长: " + tlen + "ms");
        // 配置AudioTrack
        AudioManager m_amAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Raises the media stream to its maximum volume for the whole device; flag 0 means no
        // volume UI is shown.
        m_amAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, m_amAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // Uses the smallest buffer the platform accepts for this format; in stream mode the write
        // below feeds the whole clip through it.
        int min = AudioTrack.getMinBufferSize(bufferSize,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        final AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, bufferSize,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                min,
                AudioTrack.MODE_STREAM);

        // play is called before write so that streamed data starts playing as it is queued.
        audioTrack.play();
        audioTrack.write(sound, 0, sound.length);

        // This watcher thread only logs progress. It polls every 50 ms and stops once the head has
        // passed every sample (length/2 frames, since a mono 16-bit frame is 2 bytes) or reads 0.
        // It does not decide when the track is released.
        Thread mPlay = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(50);
                        int playBackHeadPosition = audioTrack.getPlaybackHeadPosition();
                        Log.e(TAG, "PlaybackHeadPosition: " + playBackHeadPosition);
                        if(playBackHeadPosition >= (sound.length / 2) || playBackHeadPosition == 0) {
                            break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }

                Log.e(TAG, "播放线程结束");

            }
        });
        mPlay.start();

        // The caller sleeps for the estimated duration plus 500 ms of slack and then releases the
        // track; for a 64000-byte clip that is 2500 ms.
        try {
            Thread.sleep(tlen + 500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        audioTrack.release();
        Log.e(TAG, "播放结束");
    }

    /**
     * Set at the start of each Bluetooth send and cleared at its end. It is a plain static field
     * that playStreamBlueTooth0, playStreamBlueTooth and playOpusBlueTooth all read and write.
     */
    private static boolean isPlaying = false;

    /**
     * 通过蓝牙直接发送opus
     *
     * PCM to opus
     */
    public static void playStreamBlueTooth0(Context context, byte[] sound) {
        if (isPlaying) {
            MyLog.e(TAG, "有未完成的播放任务!");
            return;
        }
        isPlaying = true;

        // The packet count is the ceiling of length/640: 1500 bytes give 2 full frames plus a
        // 220-byte remainder, so 3 packets.
        int pkgCount = sound.length / 640;

        if ((sound.length % 640) > 0) {
            pkgCount += 1;
        }

        // 640个字节
        final byte[] pcmCache = new byte[640];
        // 压缩后放到这里面
        byte[] opusCache = new byte[640];
        Log.e(TAG, "通过蓝牙播放:" + sound.length);

        OpusEncoder opusEncoder = new OpusEncoder();
        // Sets the encoder to 16 kHz mono to match the PCM; frameSize 320 samples equals the 640
        // bytes in pcmCache, which is 20 ms per packet.
        opusEncoder.init(16000, 1, 0x800);
        // 设置比特率
        opusEncoder.setBitrate(16000);
        // 设置复杂度
        opusEncoder.setComplexity(10);
        // 设置帧长
        int frameSize = 320;
        // CBR
        opusEncoder.setVbr(0);

        try {
            // A marker packet is posted before the audio frames, and a second marker with a
            // different fourth byte is posted after the last frame.
            byte[] tmp3 = new byte[]{0x74, 0x6b, 0x11, 0x03, 0x00};
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            map.put("value", tmp3);
            EventBus.getDefault().post(map);

            // Each post is followed by a 12 ms pause, so successive posts are spaced 12 ms apart.
            Thread.sleep(12);

            for (int i = 0; i < pkgCount; i++) {
                int copyLen = pcmCache.length;
                // Only the final, partial frame takes this branch. The cache is zeroed first, so
                // the bytes past copyLen are silence rather than leftovers of the previous frame.
                // In the 1500-byte example, i = 2 copies 1500 - 1280 = 220 bytes.
                if((pcmCache.length * i + pcmCache.length) > sound.length) {
                    copyLen = sound.length - pcmCache.length * i;
                    Arrays.fill(pcmCache, (byte) 0);
                }
                System.arraycopy(sound, pcmCache.length * i, pcmCache, 0, copyLen);
                int outSize = opusEncoder.encode(pcmCache, frameSize, opusCache) ;
                // Each packet is the 4-byte header plus outSize encoded bytes.
                byte[] bleCache = new byte[outSize + 4];

                int serialNum = i + 1;
                // 包序号
                bleCache[0] = (byte) ((serialNum >> 8) & 0xff);
                bleCache[1] = (byte) (serialNum & 0xff);
                // 包总数
                bleCache[2] = (byte) ((pkgCount >> 8) & 0xff);
                bleCache[3] = (byte) (pkgCount & 0xff);
                System.arraycopy(opusCache, 0, bleCache, 4, outSize);

                Map<String, Object> map1 = new HashMap<>();
                map1.put("type", 1);
                map1.put("value", bleCache);
                EventBus.getDefault().post(map1);

                Thread.sleep(12);
            }

            byte[] tmp4 = new byte[]{0x74, 0x6b, 0x11, 0x04, 0x00};
            Map<String, Object> map2 = new HashMap<>();
            map2.put("type", 1);
            map2.put("value", tmp4);
            EventBus.getDefault().post(map2);

        } catch (InterruptedException e) {
            // On an interrupt, the remaining frames and the end marker are skipped, but the
            // encoder is still closed and the flag is still cleared after the wait.
            e.printStackTrace();
        }

        opusEncoder.close();

        // After posting, the method waits the estimated playback time (32 bytes per ms) before
        // clearing isPlaying, so a new call is refused for that long.
        int tlen = sound.length / 32;
        Log.e(TAG, "播放时长: " + tlen + "ms");
        try {
            Thread.sleep(tlen);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "播放结束");
        isPlaying = false;
    }


    /**
     * 通过蓝牙直接发送opus
     * PCM to opus
     * @param exceptKey 不为null时随数据一起发送，用于排除设备
     */
    public static void playStreamBlueTooth(Context context, byte[] sound, final String exceptKey, final SpeechListener listener) {
        if (isPlaying) {
            MyLog.e(TAG, "有未完成的播放任务!");
            return;
        }

        isPlaying = true;

        // Unlike playStreamBlueTooth0, this method gathers the packets here and sends them in a
        // single event, with no start or end markers and no pauses.
        VoiceCache voiceCache = new VoiceCache();

        int pkgCount = sound.length / 640;

        if ((sound.length % 640) > 0) {
            pkgCount += 1;
        }

        // 640个字节
        final byte[] pcmCache = new byte[640];
        // 压缩后放到这里面
        byte[] opusCache = new byte[640];
        Log.e(TAG, "通过蓝牙播放:" + sound.length);

        OpusEncoder opusEncoder = new OpusEncoder();
        opusEncoder.init(16000, 1, 0x800);
        // 设置比特率
        opusEncoder.setBitrate(16000);
        // 设置复杂度
        opusEncoder.setComplexity(10);
        // 设置帧长
        int frameSize = 320;
        // CBR
        opusEncoder.setVbr(0);

        for (int i = 0; i < pkgCount; i++) {

            int copyLen = pcmCache.length;
            if((pcmCache.length * i + pcmCache.length) > sound.length) {
                copyLen = sound.length - pcmCache.length * i;
                Arrays.fill(pcmCache, (byte) 0);
            }
            System.arraycopy(sound, pcmCache.length * i, pcmCache, 0, copyLen);

            int outSize = opusEncoder.encode(pcmCache, frameSize, opusCache) ;
            byte[] bleCache = new byte[outSize + 4];

            int serialNum = i + 1;
            // 包序号
            bleCache[0] = (byte) ((serialNum >> 8) & 0xff);
            bleCache[1] = (byte) (serialNum & 0xff);
            // 包总数
            bleCache[2] = (byte) ((pkgCount >> 8) & 0xff);
            bleCache[3] = (byte) (pkgCount & 0xff);
            System.arraycopy(opusCache, 0, bleCache, 4, outSize);

            voiceCache.push(bleCache);
        }

        // One map carries every packet through voiceCache.getArray(); exceptKey is added only when
        // it is non-null.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("type", 1);
        map1.put("value", voiceCache.getArray());
        if(exceptKey != null) {
            map1.put("exceptKey", exceptKey);
        }
        EventBus.getDefault().post(map1);

        opusEncoder.close();

        int tlen = sound.length / 32;
        Log.e(TAG, "播放时长: " + tlen + "ms");
        try {
            Thread.sleep(tlen);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "播放结束");
        // After the flag is cleared, the listener is called on this same thread. It is used
        // without a null check, and the early return on a busy flag never calls it.
        isPlaying = false;

        // 通知播放结束
        listener.onSoundPlayCompleted();
    }


    /**
     * 通过蓝牙直接发送opus
     * !!!!!opus to opus
     */
    public static void playOpusBlueTooth(Context context, byte[] sound) {
        if (isPlaying) {
            MyLog.e(TAG, "有未完成的播放任务!");
            return;
        }

        isPlaying = true;

        VoiceCache voiceCache = new VoiceCache();

        // 40个字节
        final byte[] pcmCache = new byte[40];
        // The input is treated as back-to-back 40-byte encoded frames. pkgCount rounds down, so a
        // trailing partial frame is not sent: 100 bytes give 2 packets and the last 20 bytes are
        // dropped.
        int pkgCount = sound.length / 40;
        Log.e(TAG, "通过蓝牙播放:" + sound.length);

        for (int i = 0; i < pkgCount; i++) {
            int copyLen = pcmCache.length;
            if((pcmCache.length * i + pcmCache.length) > sound.length) {
                copyLen = sound.length - pcmCache.length * i;
            }
            System.arraycopy(sound, pcmCache.length * i, pcmCache, 0, copyLen);
            // Every packet is a fixed 44 bytes: the same 4-byte header followed by one 40-byte
            // frame.
            byte[] bleCache = new byte[44];

            int serialNum = i + 1;
            // 包序号
            bleCache[0] = (byte) ((serialNum >> 8) & 0xff);
            bleCache[1] = (byte) (serialNum & 0xff);
            // 包总数
            bleCache[2] = (byte) ((pkgCount >> 8) & 0xff);
            bleCache[3] = (byte) (pkgCount & 0xff);
            System.arraycopy(pcmCache, 0, bleCache, 4, 40);

            voiceCache.push(bleCache);
        }

        Map<String, Object> map1 = new HashMap<>();
        map1.put("type", 1);
        map1.put("value", voiceCache.getArray());
        EventBus.getDefault().post(map1);

        // No wait follows the post, so isPlaying is cleared as soon as the event has been posted.
        Log.e(TAG, "播放结束");
        isPlaying = false;
    }

    // 播放语音，这里使用MediaPlayer播放音频流
    public static void playMp3(Context context, byte[] mp3buffer) {

        try {
            final Object waitObj = new Object();
            // The whole clip is passed to setDataSource as a base64 data URI string, so no file is
            // written.
            String b = Base64.encodeToString(mp3buffer, Base64.DEFAULT);
            String audioData = "data:audio/mp3;base64," + b;

            AudioManager m_amAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            m_amAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, m_amAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

            MediaPlayer mediaPlayer = new MediaPlayer();
            // The completion callback wakes the caller. setDataSource, prepare and start run
            // first, and the caller then blocks in wait until this notify arrives.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e(TAG, "播放完毕");
                    synchronized (waitObj) {
                        waitObj.notify();
                    }
                }
            });
            try {
                mediaPlayer.setDataSource(audioData);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // When loading fails, the player is released here and the exception is rethrown to
                // the outer catch, which only logs it; in that case the caller never blocks.
                mediaPlayer.release();
                throw e;
            }
            mediaPlayer.start();
            synchronized (waitObj) {
                try {
                    waitObj.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reached after completion or after the waiting thread is interrupted; stop and
            // release free the player in both cases.
            mediaPlayer.stop();
            mediaPlayer.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 播放语音，这里使用MediaPlayer播放音频流
    public static void playStreamMusic(Context context, byte[] sound) {
        try {
            int sampleRate = 16000;
            // The raw PCM is wrapped in a 44-byte WAV header at 16 kHz mono so that MediaPlayer
            // can decode it; the rest follows playMp3.
            byte[] pcmBuffer = MonoPcm16BitToWav(sampleRate, sound);

            final Object waitObj = new Object();
            String b = Base64.encodeToString(pcmBuffer, Base64.DEFAULT);
            String audioData = "data:audio/wav;base64," + b;

            AudioManager m_amAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            m_amAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, m_amAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e(TAG, "播放完毕");
                    synchronized (waitObj) {
                        waitObj.notify();
                    }
                }
            });
            try {
                mediaPlayer.setDataSource(audioData);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                throw e;
            }
            mediaPlayer.start();
            synchronized (waitObj) {
                try {
                    waitObj.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mediaPlayer.stop();
            mediaPlayer.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 播放PCM音频流，播放完成后回调
    public static void playStreamMusicWithCallback(Context context, byte[] pcm, final SpeechListener listener) {

        Log.e(TAG, "-----> playStreamMusicWithCallback ");

        AudioTrack player = null;
        int getMinBufferSize = 0;
        try {
            getMinBufferSize = AudioTrack.getMinBufferSize(16000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            Log.e(TAG, "-----> getMinBufferSize: " + getMinBufferSize);
            player = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    getMinBufferSize, AudioTrack.MODE_STREAM);

        } catch (Exception e) {
            Log.e(TAG, "-----> AudioTrack 异常" + e.toString());
        }

        // If the constructor throws, player stays null and the method returns without calling the
        // listener.
        if (player == null) {
            return;
        }

        //必须初始化成功才能播放
        if (player.getState() == AudioTrack.STATE_UNINITIALIZED) {
            // An uninitialized track is released, and the listener is still told that playback
            // completed, so a caller waiting on the callback is not left waiting.
            Log.e(TAG, "-----> AudioTrack STATE_UNINITIALIZED！");
            player.release();
            //没有初始化成功

            if(listener != null) {
                listener.onSoundPlayCompleted();
            }

            return;
        }


        int buffersize = getMinBufferSize;
        byte[] mAudioData = new byte[buffersize];

        int readsize = 0;

        ByteArrayInputStream is = new ByteArrayInputStream(pcm);

        // The marker is counted in frames, and a mono 16-bit frame is 2 bytes: 32000 bytes give a
        // marker of 16000, reached after one second.
        int tlen = pcm.length / 2;
        Log.e(TAG, "-----> audioLen = " + tlen);
        player.setNotificationMarkerPosition(tlen);
        // Stopping and releasing happen in onMarkerReached, not at the end of this method, so the
        // track stays alive after the method returns.
        player.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {

            @Override
            public void onPeriodicNotification(AudioTrack track) {

            }

            @Override
            public void onMarkerReached(AudioTrack track) {

                Log.e(TAG, "-----> PCM 播放完毕！");
                track.stop();
                track.release();
                if(listener != null) {
                    listener.onSoundPlayCompleted();
                }
            }

        });

        //循环读取PCM数据写入AudioTrack，直至全部读取完成
        player.play();
        try {
            // Feeds the stream in chunks of the minimum buffer size. Each write returns once its
            // chunk is queued, so this loop ends when the last chunk is handed over, while that
            // chunk may still be playing.
            while (is.available() > 0) {
                readsize = is.read(mAudioData);
                if (readsize != 0 && readsize != -1) {
                    player.write(mAudioData, 0, readsize);
                }

                Log.e(TAG, "-----> 播放缓存: " + readsize);
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
        Log.e(TAG, "-----> 播放完成");
    }


    /**
     * Fixes the channel count at 1 for the WAV header.
     */
    private static byte[] MonoPcm16BitToWav(int sampleRate, byte[] buffer) {
        return pcmToWav(1, sampleRate, buffer);
    }

    private static byte[] pcmToWav(int channels, int longSampleRate, byte[] pcmBuffer) //channels:1,单声道 longSampleRate:16000,采样率;
    {
        // The RIFF size field counts everything after its own 8 bytes: the 36 remaining header
        // bytes plus the data.
        int totalDataLen = pcmBuffer.length + 36;
        // Bytes per second = rate × 16 bits × channels / 8; 16000 Hz mono gives 32000.
        int byteRate = longSampleRate * 16 * channels / 8;

        Log.e(TAG, "pcmToWav: channels:" + channels + " longSampleRate:" + longSampleRate + " byteRate:" + byteRate);

        byte[] buffer = new byte[pcmBuffer.length + 44];
        // All multi-byte fields are little-endian, low byte first. Block align is fixed at 2, the
        // frame size of one 16-bit channel, and the data size field is the PCM length.
        byte[] headBuffer = new byte[]{
                // RIFF/WAVE header
                'R', 'I', 'F', 'F',
                (byte) (totalDataLen & 0xff),
                (byte) ((totalDataLen >> 8) & 0xff),
                (byte) ((totalDataLen >> 16) & 0xff),
                (byte) ((totalDataLen >> 24) & 0xff),
                'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ',
                // 16 for PCM
                16, 0, 0, 0,
                // PCM = 1
                1, 0,
                // number of channels (mono 1, stereo=2)
                (byte) ((channels) & 0xff),
                0,
                (byte) (longSampleRate & 0xff),
                (byte) ((longSampleRate >> 8) & 0xff),
                (byte) ((longSampleRate >> 16) & 0xff),
                (byte) ((longSampleRate >> 24) & 0xff),
                (byte) (byteRate & 0xff),
                (byte) ((byteRate >> 8) & 0xff),
                (byte) ((byteRate >> 16) & 0xff),
                (byte) ((byteRate >> 24) & 0xff),
                // block align
                2, 0,
                // bits per sample
                (byte) 16, 0,
                'd', 'a', 't', 'a',

                (byte) ((pcmBuffer.length) & 0xff), (byte) (((pcmBuffer.length) >> 8) & 0xff),
                (byte) (((pcmBuffer.length) >> 16) & 0xff), (byte) (((pcmBuffer.length) >> 24) & 0xff)};

        // The header fills bytes 0 to 43, and the PCM is copied unchanged after it.
        System.arraycopy(headBuffer, 0, buffer, 0, 44);
        System.arraycopy(pcmBuffer, 0, buffer, 44, pcmBuffer.length);
        return buffer;
    }

    public static String bytesToHex(byte[] bytes){
        char[] hexChars = new char[bytes.length * 2];
        for(int j = 0; j < bytes.length; j++){
            // Masking with 0xFF removes sign extension, so byte -1 becomes 255 and gives "FF"; the
            // high nibble is written first.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
