/*
 * Records interleaved stereo audio from the phone microphone on its own thread. Each read buffer
 * is cut into 1024-short packets, and each packet goes through AudioDoaJni.processDoa to pick a
 * channel. Packets wait in a six-packet cache, so a change in the detected channel also relabels
 * the audio held just before it. send splits each packet into left and right 256-sample chunks,
 * zeroes the side that was not picked, and feeds them to the first two audio channels. start
 * creates stopSema and the thread, recordLoop releases it on every exit, and stop and stop2 block
 * on it.
 */
package co.rendania.speech.recorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioRecord;

import androidx.core.content.ContextCompat;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.TestRecorder;
import co.rendania.speech.ispeech.algorithm.AudioDoaJni;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.BytesTrans;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Semaphore;

public class T1MicAudioRecorder extends AudioRecorderBase {
    TestRecorder fileHandle;
    TestRecorder tagFileHandle;


    private static final String TAG = "T1PhoneAudioRecorder";
    private Semaphore stopSema = null;
    private AudioDoaJni doa = new AudioDoaJni();
    /**
     * One DOA packet holds 512 frames per channel, which is 1024 interleaved shorts.
     */
    int nSampleDoaInPerChannel = 512;
    int nSampleDoaInPerPacket = nSampleDoaInPerChannel * 2;
    /**
     * Starts at one packet and is grown in recordLoop; as a field it keeps the grown size on later
     * runs.
     */
    int nSizeInBuffer = nSampleDoaInPerPacket;
    /**
     * Output chunk length per side, so each packet gives two chunks per side.
     */
    int nSizeInChannel = nSampleDoaInPerChannel / 2;
    /**
     * Number of packets held back before they are sent.
     */
    int nSizeDoaCache = 6;

    public T1MicAudioRecorder(Context ctx) {
        super(ctx, ISpeechConstant.RECORDER.T1PHONE.toString());
    }

    public static void runRecording(T1MicAudioRecorder recorder) {
        recorder.recordLoop();
    }

    private void recordLoop() {
        ConcurrentLinkedDeque<short[]> cache = new ConcurrentLinkedDeque<short[]>();
        AudioDoaJni.Channel curChannel = AudioDoaJni.Channel.None;
        short[] doaBuffer = new short[nSampleDoaInPerPacket];
        short[] left = new short[nSizeInChannel];
        short[] right = new short[nSizeInChannel];
        int minBuffer = AudioRecord.getMinBufferSize(
                defaultSampleRateInHz,
                StereoChannel,
                defaultAudioFormat
        );
        // Grows in whole packets until it is not below the minimum, e.g. a minimum of 3000 gives
        // 1024, 2048, 3072, so the buffer always splits evenly into packets.
        while (nSizeInBuffer < minBuffer) {
            nSizeInBuffer += nSampleDoaInPerPacket;
        }
        short[] buf = new short[nSizeInBuffer];
        AudioRecord audioRecord = new AudioRecord(
                defaultAudioSource,
                defaultSampleRateInHz,
                StereoChannel,
                defaultAudioFormat,
                nSizeInBuffer
        );
        // The failure path also releases stopSema, otherwise a later stop would wait forever.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            AiSpeechLogUtil.e(TAG, " new AudioRecord 初始化失败，未检测到录音权限！");
            audioRecord.release();
            isWorking = false;
            if (stopSema != null)
                stopSema.release();
            return;
        }
        audioRecord.startRecording();
        // Handles left open by an earlier run are closed before new ones are made.
        if (writeToFile) {
            if (null != fileHandle) {
                fileHandle.close();
            }
            if (null != tagFileHandle) {
                tagFileHandle.close();
            }
            fileHandle = new TestRecorder(context, "TK_Record", null, "t1-raw-record", true);
            tagFileHandle = new TestRecorder(context, "TK_Record", null, "t1-tag-raw-record", true);
        }
        AiSpeechLogUtil.d(TAG, name + " 开始录音");
        while (isWorking) {
            int num = audioRecord.read(buf, 0, nSizeInBuffer);
            // Any result other than a full buffer, whether a short read or a negative error code,
            // ends recording.
            if (num != nSizeInBuffer) {
                break;
            }
            writed_count++;
            // While paused, reads continue so the recorder keeps draining, but the data is thrown
            // away.
            if (paused) {
                AiSpeechLogUtil.d(TAG, "run: 暂停中 ");
                continue;
            }
            // Whole buffers are skipped here, not single samples.
            if (dropSampleCount > 0) {
                dropSampleCount--;
                continue;
            }

            AudioDoaJni.Channel doaChannel = null;
            for (int doaVoiceCount = 0; doaVoiceCount < nSizeInBuffer / nSampleDoaInPerPacket; ++doaVoiceCount) {
                System.arraycopy(buf, doaVoiceCount * nSampleDoaInPerPacket, doaBuffer, 0, nSampleDoaInPerPacket);
                doaChannel = doa.processDoa(doaBuffer);
                if (curChannel == AudioDoaJni.Channel.None) {
                    curChannel = doaChannel;
                } else {
                    // On a channel change, every cached packet is sent with the new channel before
                    // the current packet is queued.
                    if (curChannel != doaChannel) {
                        while (cache.size() > 0) {
                            this.send(cache.pop(), doaChannel, left, right);
                        }
                        curChannel = doaChannel;
                    }
                }
                // A copy is queued because doaBuffer is refilled for the next packet.
                cache.offer(Arrays.copyOf(doaBuffer, doaBuffer.length));
                if (cache.size() > nSizeDoaCache) {
                    // The popped array is no longer in the cache, so it can safely become the next
                    // scratch buffer.
                    doaBuffer = cache.pop();
                    this.send(doaBuffer, doaChannel, left, right);
                }
            }
        }
        audioRecord.release();
        AiSpeechLogUtil.d(TAG, name + " 录音已停止");
        if (stopSema != null)
            stopSema.release();
    }

    /**
     * Writes the packet to the raw files, then deinterleaves it into left and right chunks for the
     * first two channels.
     */
    public void send(short[] mAudioBuffer, AudioDoaJni.Channel doaChannel, short[] left, short[] right) {
        if (writeToFile && null != tagFileHandle) {
            byte[] prefix = {-1, 127, 0, 0};
            byte[] suffix = {0, 0, 0, -128};
            // Each tagged packet is preceded by one of two 4-byte markers chosen by the channel.
            tagFileHandle.write(doaChannel == AudioDoaJni.Channel.First ? prefix : suffix);
            tagFileHandle.write(BytesTrans.getInstance().Shorts2Bytes(mAudioBuffer));
        }
        if (writeToFile && null != fileHandle) {
            fileHandle.write(BytesTrans.getInstance().Shorts2Bytes(mAudioBuffer));
        }
        for (int i = 0; i < nSampleDoaInPerChannel; i++) {
            left[i % nSizeInChannel] = mAudioBuffer[2 * i];
            right[i % nSizeInChannel] = mAudioBuffer[2 * i + 1];
            // Channel First keeps the left samples and zeroes the right; any other channel does
            // the opposite.
            if (doaChannel != AudioDoaJni.Channel.First)
                left[i % nSizeInChannel] = 0;
            else
                right[i % nSizeInChannel] = 0;
            // Fires at i = 255 and i = 511, sending copies because left and right are reused.
            if (i % nSizeInChannel == nSizeInChannel - 1) {
                synchronized (audioChannel) {
                    // With fewer than two channels attached, the chunks are dropped.
                    if (audioChannel.size() >= 2) {
                        writeAudioToChannel(audioChannel.get(0), Arrays.copyOf(left, left.length));
                        writeAudioToChannel(audioChannel.get(1), Arrays.copyOf(right, right.length));
                    }
                }
            }
        }
    }

    @Override
    public void setDropSampleCount() {
        // Skips the next five full read buffers.
        dropSampleCount = 5;
    }

    @Override
    public void start(Map<String, Object> record) {
        // The base class is called before the isWorking check, so it runs even when recording is
        // already active.
        super.start(record);
        if(isWorking) {
            return;
        }
        isWorking = true;
        paused = false;
        // A zero-permit semaphore makes stop wait until recordLoop releases it.
        stopSema = new Semaphore(0);
        Thread t = new Thread(() -> runRecording(this));
        t.setName("Tmk-T1PhoneAudioRecorder");
        t.start();
    }

    @Override
    public void stop() { super.stop();
        AiSpeechLogUtil.d(TAG, "stop");
        try {
            // Blocks until the recording thread has finished and released the AudioRecord.
            if (stopSema != null)
                stopSema.acquire();
            stopSema = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Channels and files are cleared only after the thread has ended, so send no longer writes
        // to them.
        removeAllChannel();
        if (null != tagFileHandle) {
            tagFileHandle.close();
            tagFileHandle = null;
        }
        if (null != fileHandle) {
            fileHandle.close();
            fileHandle = null;
        }
    }

    @Override
    public void stop2() {
        // Same wait as stop, but channels and files stay in place.
        super.stop2();
        AiSpeechLogUtil.d(TAG, "stop");
        try {
            if (stopSema != null)
                stopSema.acquire();
            stopSema = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
