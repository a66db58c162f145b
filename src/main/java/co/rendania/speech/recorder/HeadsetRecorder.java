/*
 * Records mono PCM from a Bluetooth headset once SCO is up, cuts each read into fixed-size packets
 * and writes every packet to each uid in audioChannel. start() asks HeadsetSco to open SCO, and
 * the capture thread is launched only from its success callback, or from its error callback on a
 * device that reports the PC feature. The capture thread owns the AudioRecord while isWorking
 * holds. On exit it releases the record and a per-run semaphore, and stop() and stop2() block on
 * that semaphore before stopping SCO and restoring the audio mode.
 */
package co.rendania.speech.recorder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.core.content.ContextCompat;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.utils.AiSpeechLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class HeadsetRecorder extends AudioRecorderBase {
    public static final String TAG = "HeadsetRecorder";
    private AudioRecord mAudioRecord = null;
    /**
     * Entries are compared with the lowercased Build.MODEL. A match here switches AudioManager to
     * MODE_IN_COMMUNICATION in start() and back to MODE_NORMAL on stop, while a match in the next
     * list makes MIC the source instead of VOICE_RECOGNITION.
     */
    private ArrayList<String> DeviceModeList = new ArrayList<>(Arrays.asList("asus_z01kd", "xxx", "xxxx"));
    private ArrayList<String> DeviceListMicSource = new ArrayList<>(Arrays.asList("sm-e5260", "xxx", "xxxx"));

    /**
     * Holds the semaphore of the current capture run; it starts with zero permits, so acquire()
     * blocks until that run's thread releases it on exit.
     */
    private Semaphore stopSema = null;
    private Context context;

    public HeadsetRecorder(Context context) {
        super(context, ISpeechConstant.RECORDER.HEADSET.toString());
        this.context = context;
        this.defaultAudioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
        if (DeviceListMicSource.contains(Build.MODEL.toLowerCase())) {
            this.defaultAudioSource = MediaRecorder.AudioSource.MIC;
        }
        dropSampleCount = 5;
    }

    /**
     * Any exception from the package manager yields false, so a failed lookup counts as a non-PC
     * device.
     */
    public static boolean isChromeBook(Context context) {
        try {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PC);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any earlier AudioRecord is released first, so at most one instance from this field stays
     * open when a new capture thread is spawned.
     */
    private void startRecord() {
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }

        // Created before the thread starts so stop() always finds it; the thread keeps its own
        // reference in case stop() clears the field.
        final Semaphore sema = new Semaphore(0);
        stopSema = sema;
        Thread mAudioThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int minBufferSize = AudioRecord.getMinBufferSize(defaultSampleRateInHz,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // Rounds the buffer up to whole packets strictly above the minimum: with a
                // 1280-byte minimum and 640-byte packets, framePerAudioPacket = 1280/640+1 = 3 and
                // bufferSize = 1920.
                int framePerAudioPacket = minBufferSize / ISpeechConstant.DefaultBytesPerPacketInMono + 1;
                int bufferSize = ISpeechConstant.DefaultBytesPerPacketInMono * framePerAudioPacket;
                AiSpeechLogUtil.e(TAG, "bufferSize: " + bufferSize + "  frames:" + framePerAudioPacket);
                byte[] buffer = new byte[bufferSize];
                byte[] dropBuffer = new byte[ISpeechConstant.DefaultBytesPerPacketInMono]; // 单个分片缓冲

                try {
                    // If construction throws, mAudioRecord stays null, startRecording is skipped
                    // below, and the loop's null check ends the thread on its first pass.
                    mAudioRecord = new AudioRecord(defaultAudioSource,
                            defaultSampleRateInHz, defaultChannelConfig, defaultAudioFormat,
                            bufferSize);
                } catch (IllegalArgumentException e) {
                    AiSpeechLogUtil.e(TAG, " new AudioRecord 失败: " + e.getMessage());
                }

                HeadsetSco.shareInstance().setPreferredDevice(context, mAudioRecord);

                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && mAudioRecord != null && mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    mAudioRecord.startRecording();
                } else {
                    AiSpeechLogUtil.e(TAG, " mAudioRecord 开启录音失败: mAudioRecord为空");
                }

                // Set whether or not startRecording ran; the thread clears it again on exit.
                HeadsetSco.shareInstance().setHeadsetRecording(true);

                // stop() waits on the semaphore created before this thread started. The release
                // at the end of the thread unblocks it.
                while (isWorking) { // 开始录音
                    // A short read or a negative error code ends the loop instead of passing a
                    // partial buffer on.
                    if (mAudioRecord == null || mAudioRecord.read(buffer, 0, bufferSize) != bufferSize) {
                        AiSpeechLogUtil.e(TAG, "HeadSet 录音失败!");
                        break;
                    }

                    // Rechecked after the blocking read so audio captured after a stop request is
                    // not delivered.
                    if (!isWorking) {
                        break;
                    }

                    // When HeadsetSco reports invaild, dropSampleCount is reset to 5 and the
                    // routed and preferred devices are logged; the buffer is still handled below.
                    if (HeadsetSco.shareInstance().invaild) {
                        dropSampleCount = 5;
                        AudioDeviceInfo device = mAudioRecord.getRoutedDevice();
                        AudioDeviceInfo preferredDevice = mAudioRecord.getPreferredDevice();
                        AiSpeechLogUtil.e(TAG, "HeadsetSco 已关闭" + " ========" +
                                (device != null ? device.getProductName() : "null") + " 首选设备: " +
                                (preferredDevice != null ? preferredDevice.getProductName() : "null"));
                    }
                    // 分割音频包
                    if (paused) {
                        // Paused reads are discarded but still advance writed_count by the packet
                        // count. With 3 packets per read, the count lands on a multiple of 300
                        // every 100 reads, which triggers the log.
                        writed_count += framePerAudioPacket;
                        if (writed_count > 0 && writed_count % 300 == 0) { // 暂停期间定期打印 log
                            AiSpeechLogUtil.e(TAG, "run: 暂停中 ");
                        }
                    } else {
                        for (int i = 0; i < framePerAudioPacket; i++) {
                            writed_count++;
                            if (!isWorking) {
                                break;
                            }
                            int length = ISpeechConstant.DefaultBytesPerPacketInMono;
                            // One dropBuffer is reused for every packet and every uid, so
                            // writeAudioToChannel receives the same array each time.
                            System.arraycopy(buffer, i * ISpeechConstant.DefaultBytesPerPacketInMono, dropBuffer, 0, length);
                            // Holding the audioChannel lock keeps the uid set fixed while one
                            // packet is written to each channel.
                            synchronized (audioChannel) {
                                for (String uid : audioChannel) {
                                    writeAudioToChannel(uid, dropBuffer);
                                }
                            }
                        }
                    }
                }
                // The semaphore is released last, so a waiting stop() resumes only after the
                // record is released and the recording flag is cleared.
                if (mAudioRecord != null) {
                    mAudioRecord.release();
                }
                mAudioRecord = null;
                HeadsetSco.shareInstance().setHeadsetRecording(false);
                AiSpeechLogUtil.e(TAG, name + " 录音已停止");
                sema.release();
            }
        });
        mAudioThread.setName("Tmk-" + TAG);
        mAudioThread.start();
    }

    /**
     * True only when the device reports FEATURE_PC; start() then forces SCO on and records even
     * though SCO setup failed.
     */
    public boolean needRecordAnyway() {
        if (isChromeBook(context)) { // 特殊不需要蓝牙的设备
            return true;
        }
        return false;
    }

    @Override
    public void setDropSampleCount() {
        dropSampleCount = 5;
    }

    @Override
    public void start(Map<String, Object> extraInfo) {
        super.start(extraInfo);
        AiSpeechLogUtil.d(TAG, "启动录音");
        // A second start while working just reports success, with no new SCO request or capture
        // thread.
        if (isWorking) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        isWorking = true;
        paused = false;
        String model = Build.MODEL;
        AiSpeechLogUtil.e(TAG, "HeadsetRecorder start" + ",型号：" + model.toLowerCase());
        final AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (DeviceModeList.contains(model.toLowerCase())) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        // Recording begins only inside these callbacks; onError reports failure to the listener
        // even when it then forces recording.
        HeadsetSco.shareInstance().startBluetoothSco(context, new HeadsetSco.Listener() {
            @Override
            public void onError(String errstr) {
                AiSpeechLogUtil.e(TAG, "sco启动失败");
                if (listener != null) {
                    listener.onError("sco启动失败");
                }
                if (needRecordAnyway()) { // 不行也要强制录音
                    HeadsetSco.shareInstance().forceSetScoOn(context);
                    startRecord();
                }
            }

            @Override
            public void onSuccess() {
                AiSpeechLogUtil.e(TAG, "sco打开成功，开始录音");
                if (listener != null) {
                    listener.onSuccess();
                }
                startRecord();
            }
        });
    }

    @Override
    public void stop() {
        super.stop();
        AiSpeechLogUtil.e(TAG, "stop");
        // Waits for the capture thread to finish; with no run started stopSema is null and this
        // returns at once, and on interruption the wait is abandoned and stopSema is kept.
        try {
            if (stopSema != null) {
                stopSema.acquire();
            }
            stopSema = null;
        } catch (java.lang.InterruptedException e) {
            e.printStackTrace();
        }
        HeadsetSco.shareInstance().setHeadsetRecording(false);
        // Channels are removed only after the thread has stopped writing to them.
        removeAllChannel();
        HeadsetSco.shareInstance().stopBluetoothSco(context);

        // 恢复音频模式
        final AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (DeviceModeList.contains(Build.MODEL.toLowerCase())) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    @Override
    public void stop2() {
        // Same teardown as stop(), except that the registered channels are kept.
        super.stop2();
        AiSpeechLogUtil.e(TAG, "stop");
        try {
            if (stopSema != null) {
                stopSema.acquire();
            }
            stopSema = null;
        } catch (java.lang.InterruptedException e) {
            e.printStackTrace();
        }
        HeadsetSco.shareInstance().setHeadsetRecording(false);
        HeadsetSco.shareInstance().stopBluetoothSco(context);
        // 恢复音频模式
        final AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (DeviceModeList.contains(Build.MODEL.toLowerCase())) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }
}
