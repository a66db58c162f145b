/*
 * Turns Bluetooth audio packets into per-channel speech processing. Each packet arrives as a map
 * posted on EventBus and is queued, so the posting thread only enqueues. A separate consumer
 * thread takes each map, checks it and decodes its 40-byte Opus payload into 640 bytes of 16 kHz
 * PCM with that peripheral's decoder. The PCM then goes either through the VAD to processAuto or
 * straight to processManual, depending on the mode. start builds the decoders before registering
 * on EventBus; stop unregisters and then closes them. Decoding and releasing are both synchronized
 * on this instance, so decoders are never closed mid-decode.
 */
package com.brirerix.speech;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;
import com.score.rahasak.utils.OpusDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothRecorder extends BaseRecorder {
    public static final String TAG = "BluetoothRecorder";

    //是否录音标记，debug用
    private static final boolean ENABLE_RECORD = false;

    // 默认采样率16000，默认单声道
    private static int defaultSampleRateInHz = 16000;

    private static final int defaultFrameSizeInShort = 320;     //20ms对应16k采样率的帧大小,单位short(注意：不是byte)
    /**
     * 320 shorts times 2 gives 640 bytes, the PCM size of one decoded packet.
     */
    private static final int defaultFrameSize = defaultFrameSizeInShort * 2;
    private HashMap<String, Decoder> mDecoders;
    /**
     * LinkedBlockingQueue without a capacity is bounded only by Integer.MAX_VALUE, so offer in
     * onMessageEventPosting effectively always succeeds.
     */
    final LinkedBlockingQueue<Map<String, Object>> mTaskQueue = new LinkedBlockingQueue<>();
    private RnnVad mRnnVad;

    public BluetoothRecorder(Context context) {
        super(context, "bluetooth");

        //每次VAD最多缓存的包数量,如果缓存大于此数量还没有认定为静音，则强制最多缓存此包数量
        setMaxHeadCacheCount(50);

        //判定为静音的最小包数量
        setMaxNoneVoiceCount(100);

        mRnnVad = new RnnVad();
        mRnnVad.setDefaultPowLow(500000000);

        startTaskConsumer();
    }

    private volatile boolean mRunning = false;

    /**
     * Any exception in the loop, including InterruptedException from take or a bad cast in a
     * message, ends this thread, and the catch block starts a fresh consumer. Processing therefore
     * resumes with the next queued map.
     */
    private void startTaskConsumer() {
        mRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (mRunning) {
                        Map<String, Object> map = mTaskQueue.take();
                        doMessageEventPosting(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Thread.currentThread().interrupt();
                    Log.e(TAG, "处理蓝牙录音线程退出!");
                    startTaskConsumer();
                }
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)       //注解订阅者，在发布事件的线程中执行
    public void onMessageEventPosting(Map<String, Object> map) {
        mTaskQueue.offer(map);
    }

    private synchronized void doMessageEventPosting(Map<String, Object> map) {
        if (isPause()) {
            return;
        }
        // 个人麦克风stats消息不为音频消息
        if (map.containsKey("type")) {
            // Maps carrying type 1 are statistics rather than audio and are dropped.
            int type = (Integer) map.get("type");
            if (type == 1) {
                return;
            }
        }

        // 已过滤的peripheral不作处理
        String key = (String) map.get("peripheral");
        if (!isProcessActivated(key)) {
            return;
        }

        // Packet layout: bytes 0–1 hold a big-endian sequence number and bytes 4–43 hold the
        // encoded payload. Packets shorter than 44 bytes are ignored. For example, rawData[0]=0x01
        // and rawData[1]=0x02 give sequence 258.
        byte[] audioData = new byte[40];
        byte[] rawData = (byte[]) map.get("value");
        if (rawData == null || rawData.length < 4 + audioData.length) {
            return;
        }

        System.arraycopy(rawData, 4, audioData, 0, 40);
//     每个通道BLE传输2位数据为sequence
        int sequence = ((rawData[0] & 0xFF) << 8) | (rawData[1] & 0xFF);
        byte[] rawPcm = new byte[defaultFrameSize];

        // mDecoders is null before start and after stop, so maps still queued at those times are
        // skipped here.
        if (mDecoders != null && mDecoders.containsKey(key)) {
            processRecord(key, audioData);
//       do Decode
            Decoder decoder = mDecoders.get(key);
            decoder.engine.decode(audioData, rawPcm, defaultFrameSize);
            long currentTimeStamp = (long) sequence;
            // A jump of more than 1 is logged as loss: previous 10 and current 13 logs 3. The
            // first packet after start is compared with 0, and a wrap from 65535 to 0 gives a
            // negative gap, which is not logged.
            if (currentTimeStamp - decoder.timeStamp > 1) {
                Log.e(TAG, decoder.channel.key + "丢包:" + (currentTimeStamp - decoder.timeStamp) + " " + sequence);
            }
            decoder.timeStamp = currentTimeStamp;

            int mode = getMode();
            if (mode == 0 || mode == 2) {
                int frameSizeInShort = mRnnVad.getDefaultFrameSizeInShort();
                int frameSize = frameSizeInShort << 1;
                byte[] frame = new byte[frameSize];

                // Cuts the 320-short packet into VAD-sized frames. If the VAD frame were 160
                // shorts, this makes two 320-byte frames; integer division drops any remainder
                // samples.
                for (int i = 0; i < defaultFrameSizeInShort / frameSizeInShort; i++) {
                    System.arraycopy(rawPcm, i * frameSizeInShort * 2, frame, 0, frameSize);

                    // decoder.index is the VAD channel added for this peripheral in
                    // initOpusDecorders. A result of -1 gives no decision, so that frame is not
                    // forwarded.
                    int isVoice = mRnnVad.isVoice(decoder.index, frame, null);
                    if (isVoice != -1) {
                        processAuto(decoder.channel, frame, isVoice == 1);
                    }
                }
            } else if (mode == 1) {
                processManual(rawPcm);
            }
        }
    }

    @Override
    public String start(ReadableMap options, RecordListener listener) {
        super.start(options, listener);

        if (!mRunning) {
            startTaskConsumer();
        }
        // super.start has already run before this check, so the base state is updated even when
        // start is refused here.
        if (isWorking() || isEmpty()) {
            Log.e(TAG, "开始录音失败");
            return null;
        }

        Log.e(TAG, "开始录音");
        // Decoders must exist before registering, or the first packets would find no decoder and
        // be skipped.
        initOpusDecorders();
        EventBus.getDefault().register(this);
        setWorkingFlag(true);
        resume();
        return null;
    }

    @Override
    public void stop() {
        // Clears the flag and unregisters first, so no new maps are queued before the decoders are
        // closed.
        setWorkingFlag(false);
        EventBus.getDefault().unregister(this);
        releaseDecorders();
    }

    private void initOpusDecorders() {
        mDecoders = new HashMap<>();

        // i is both the decoder index and the VAD channel index later passed to isVoice, so the
        // two must stay in step.
        int i = 0;
        for (Channel channel : getAllChannels()) {
            if (getMode() == 0 || getMode() == 2) {
                mRnnVad.addChannel(i);
            }
            mDecoders.put(channel.key, new Decoder(i, channel, defaultSampleRateInHz));
            i++;
        }
    }

    private synchronized void releaseDecorders() {
        if (mDecoders != null) {
            for (String key : mDecoders.keySet()) {
                mDecoders.get(key).release();
            }
        }
        mDecoders = null;
    }

    /**
     * Per-peripheral state: a 16 kHz mono Opus engine, its channel, its VAD index and the last
     * sequence seen.
     */
    private class Decoder {
        public OpusDecoder engine;
        public Channel channel;
        public TestRecorder recorder;
        int index;
        long timeStamp = 0;

        public Decoder(int index, Channel channel, int sampleRate) {
            this.index = index;
            this.channel = channel;
            engine = new OpusDecoder();
            engine.init(sampleRate, 1);
        }

        public void release() {
            engine.close();
        }
    }
}
