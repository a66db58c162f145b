/*
 * Records from the phone microphone on a background thread and hands fixed-size packets to every
 * registered channel. start launches a thread that opens an AudioRecord and reads whole buffers.
 * Unless paused, the thread skips the first dropSampleCount buffers, then splits each buffer into
 * packets written through writeFileHandleToChannel and writeAudioToChannel. A semaphore created
 * for each start lets stop and stop2 block until that thread has released its AudioRecord; stop
 * then also removes all channels.
 */
package co.rendania.speech.recorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioRecord;

import androidx.core.content.ContextCompat;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.utils.AiSpeechLogUtil;

import java.util.Map;
import java.util.concurrent.Semaphore;

public class MicAudioRecorder extends AudioRecorderBase {
    private static final String TAG = "MicAudioRecorder";
    /**
     * Semaphore of the most recently started thread; null when there is no started recording for
     * stop or stop2 to wait on.
     */
    private Semaphore stopSema = null;

    public MicAudioRecorder(Context context) {
        super(context,ISpeechConstant.RECORDER.PHONE.toString());
    }

    @Override
    public void setDropSampleCount() {
        // Counts whole buffers, not packets, to skip at the start of recording.
        dropSampleCount = 5;
    }

    @Override
    public void start(Map<String, Object> args) {
        super.start(args);
        // A second start while recording is active returns here, after the base start has already
        // run.
        if (isWorking) {
            return;
        }
        isWorking = true;
        paused = false;
        // Released only after the thread has finished with AudioRecord, letting stop() wait for
        // that.
        final Semaphore stopped = new Semaphore(0);
        stopSema = stopped;
        Thread thread = new Thread(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                int bufferSize = AudioRecord.getMinBufferSize(defaultSampleRateInHz, defaultChannelConfig, defaultAudioFormat);
                // 缓冲区向上取整为包长的整数倍，count 为每次读取的包数
                int count = (bufferSize / ISpeechConstant.DefaultBytesPerPacketInMono + 1);
                bufferSize = count * ISpeechConstant.DefaultBytesPerPacketInMono;

                byte[] buffer = new byte[bufferSize];
                // Reused for every packet and overwritten on each copy.
                byte[] frameBytes = new byte[(ISpeechConstant.DefaultBytesPerPacketInMono)];
                AudioRecord audioRecord = new AudioRecord(
                        defaultAudioSource, defaultSampleRateInHz,
                        defaultChannelConfig, defaultAudioFormat,
                        bufferSize);
                // On failure the thread releases AudioRecord and its semaphore before exiting, so
                // stop() does not block.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                        || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    AiSpeechLogUtil.e(TAG, " new AudioRecord 初始化失败");
                    audioRecord.release();
                    isWorking = false;
                    stopped.release();
                    return;
                } else {
                    audioRecord.startRecording();
                    AiSpeechLogUtil.d(TAG, name + " 开始录音");
                }

                // The loop ends when isWorking turns false, or when a read returns anything other
                // than a full buffer, including an error code.
                while (isWorking && audioRecord.read(buffer, 0, bufferSize) == bufferSize) {
                    if (paused) {
                        // While paused, buffers are still read but discarded. writed_count
                        // advances by count packets per buffer, so the log fires only when the
                        // total lands exactly on a multiple of 300.
                        writed_count += count;
                        if (writed_count > 0 && (writed_count) % 300 == 0) {
                            AiSpeechLogUtil.e(TAG, "run: 暂停中 ");
                        }
                        continue;
                    }
                    // The pause check comes first, so buffers read while paused do not use up
                    // dropSampleCount.
                    if (dropSampleCount > 0) {
                        dropSampleCount--;
                        continue;
                    }
                    for (int i = 0; i < bufferSize / (ISpeechConstant.DefaultBytesPerPacketInMono); i++) {
                        writed_count++;
                        int startIndex = i * (ISpeechConstant.DefaultBytesPerPacketInMono);
                        System.arraycopy(buffer, startIndex, frameBytes, 0, (ISpeechConstant.DefaultBytesPerPacketInMono));
                        // Holds the audioChannel lock while one packet is sent to every source id;
                        // each source gets the file handle write before the audio write.
                        synchronized (audioChannel) {
                            for (String sourceId : audioChannel) {
                                writeFileHandleToChannel(sourceId, frameBytes);
                                writeAudioToChannel(sourceId, frameBytes);
                            }
                        }
                    }
                }
                audioRecord.release();
                AiSpeechLogUtil.e(TAG, name + " 录音已停止");
                // Its own semaphore: a recording started while this one stopped may have put its own in stopSema
                stopped.release();

            }
        });
        thread.setName("Tmk-MicAudioRecorder");
        thread.start();
    }

    @Override
    public void stop() {
        super.stop();
        AiSpeechLogUtil.e(TAG, "stop");
        try {
            // Blocks until the recording thread releases the semaphore after releasing
            // AudioRecord. If recording never started or was already stopped, stopSema is null and
            // there is no wait. On interrupt, stopSema keeps its value and the channels are still
            // removed.
            if (stopSema != null) stopSema.acquire();
            stopSema = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        removeAllChannel();
    }

    @Override
    public void stop2() {
        super.stop2();
        AiSpeechLogUtil.e(TAG, "stop");
        try {
            // Same wait as stop, but the channels stay registered.
            if (stopSema != null) stopSema.acquire();
            stopSema = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
