/*
 * Bridges React Native JavaScript to four audio recorders and a shared SpeechClient, and runs each
 * detected utterance through recognition, translation, speech synthesis and playback. JS picks a
 * recorder by name, sets up language channels on it and starts it. The recorder's voice callbacks
 * feed a streaming recognizer, and its final text is then processed on a fresh thread, or in queue
 * mode handed to a single consumer thread through mTaskQueue. Recorders are paused while
 * synthesized audio plays and resumed afterwards, with mPlayingTts marking that window. Each stage
 * is reported to JS as a device event, and a timer sends the latest volume every 500 ms while
 * recording.
 */
package com.brirerix.speech;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;

import com.brirerix.speech.engine.SpeechClient;
import com.brirerix.speech.engine.base.StreamRecognizerBase;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.utils.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechTranslatorModule extends ReactContextBaseJavaModule {
    private static final String TAG = "SpeechTranslatorModule";
    private final ReactApplicationContext mContext;

    /**
     * Keyed by each recorder's getName() and filled once in the constructor, never changed
     * afterwards; the "method" argument of every JS call is a key into this map.
     */
    private HashMap<String, BaseRecorder> mRecorders;
    /**
     * Written from the recorder's onVolumeChanged callback and read only by the timer task, which
     * sends the last value seen even if it has not changed.
     */
    private float mCurrentVolume = 0;
    /**
     * Null whenever no volume timer is running; startTimer relies on this to avoid creating a
     * second timer.
     */
    private Timer mUpdateTimer = null;

    /**
     * Gates every playback path: playTts, playText, playRecord, process and doTask all skip
     * playing when this is false.
     */
    private boolean mEnabledPlay = true;
    private boolean mEnabledTranslate = true;
    /**
     * When true, the voice callbacks in start return immediately, so audio is captured but never
     * reaches the recognizer; stop and clean reset it.
     */
    private boolean mOnlyRecord = false;
    /**
     * True while a result is being translated, synthesized or played; playTts and playText return
     * at once while it is set, and every finishing path clears it.
     */
    private boolean mPlayingTts = false;

    /**
     * These names are exported with the ints 0, 1 and 2 by getConstants, and onFinalReceived
     * branches on getMode() against 1 and 2.
     */
    private static final String ManualMode = "ManualMode";
    private static final String AutoMode = "AutoMode";
    private static final String QueueMode = "QueueMode";

    private static final String StreamMusic = "StreamMusic";
    private static final String StreamBlueTooth = "StreamBlueTooth";

    /**
     * Filled only in queue mode by onFinalReceived and drained one task at a time by the thread
     * from startTaskConsumer; clean drops anything still waiting.
     */
    final LinkedBlockingQueue<Task> mTaskQueue = new LinkedBlockingQueue<>();

    /**
     * Replaced each time a recognizer starts, fed every partial audio chunk and closed at voice
     * end.
     */
    private TestRecorder mTestRecorder;
    /**
     * Recreated at each normal voice end so that the timings recorded by process are measured from
     * the end of speech.
     */
    private Tracker mTracker;

    /**
     * MyLog receives its context before anything logs, and the SpeechClient gets the same context.
     * The consumer thread is started here, once per module instance, so queue-mode tasks can be
     * taken as soon as recording begins.
     */
    public SpeechTranslatorModule(ReactApplicationContext reactContext) {
        super(reactContext);
        MyLog.getInstance().setContext(reactContext);
        mContext = reactContext;

        BaseRecorder RnnRecorder = new RnnRecorder(mContext);
        BaseRecorder UsbRecorder = new UsbVoiceRecorder(mContext);
        BaseRecorder BluetoothRecorder = new BluetoothRecorder(mContext);
        BaseRecorder FileRecorder = new FileRecorder(mContext);

        mRecorders = new HashMap<>();

        mRecorders.put(RnnRecorder.getName(), RnnRecorder);
        mRecorders.put(UsbRecorder.getName(), UsbRecorder);
        mRecorders.put(BluetoothRecorder.getName(), BluetoothRecorder);
        mRecorders.put(FileRecorder.getName(), FileRecorder);

        SpeechClient.getInstance().setContext(reactContext);
        startTaskConsumer();
    }

    @ReactMethod
    public void setEngineConfig(String appKey) {
        SpeechClient.getInstance().loadEngines(appKey);
    }

    @ReactMethod
    public void loadOfflineResources() {
        SpeechClient.getInstance().initOffLineEngine();
    }

    @ReactMethod
    public void enableOfflineEngine() {
        SpeechClient.getInstance().enableOfflineEngine();
    }

    @ReactMethod
    public void disableOfflineEngine() {
        SpeechClient.getInstance().disableOfflineEngine();
    }


    /**
     * Names come from the HashMap's key set, so their order is whatever the map iterates in, not
     * the order of registration.
     */
    @ReactMethod
    public void getSupportRecorders(Callback callback) {
        WritableArray recMethods = new WritableNativeArray();
        for (String method : mRecorders.keySet()) {
            recMethods.pushString(method);
        }
        callback.invoke(recMethods);
    }

    /**
     * Resolves true only when the attached device's product and vendor ids equal the two values
     * checked below; with no USB device attached it invokes the callback with false.
     */
    @ReactMethod
    public void isUsbCanRecord(final Callback callback) {
        boolean canRecord = false;
        UsbManager manager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> devices = manager.getDeviceList();
        Iterator<String> iterator = devices.keySet().iterator();
        UsbDevice device = null;
        // Only the first entry the iterator yields is inspected, so with several devices attached
        // the answer depends on the map's iteration order.
        if (iterator.hasNext()) {
            String deviceName = iterator.next();
            device = devices.get(deviceName);
            Log.e(TAG, "USB接入设备: " + device.getDeviceName());
        }

        if (device != null) {
            if (device.getProductId() == 22320 && device.getVendorId() == 1155) {
                canRecord = true;
            }
        }
        callback.invoke(canRecord);
    }

    /**
     * Like the other per-recorder setters below, an unknown recorder name makes this a silent
     * no-op with nothing reported back to JS.
     */
    @ReactMethod
    public void setMaxHeadCacheCount(String method, int count) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.setMaxHeadCacheCount(count);
        }
    }

    @ReactMethod
    public void setMaxNoneVoiceCount(String method, int count) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.setMaxNoneVoiceCount(count);
        }
    }

    @ReactMethod
    public void setRecorder(String method, ReadableMap config) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.set(config);
        }
    }

    @ReactMethod
    public void setPlayStreamType(String method, int streamType) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.setPlayStreamType(streamType);
        }
    }

    @ReactMethod
    public void addChannel(String method, String key, String from, String to, int pronounce, boolean tts) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.addChannel(key, from, to, pronounce, tts);
        }
    }

    @ReactMethod
    public void setChannel(String method, String key, String from, String to, int pronounce, boolean tts) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.setChannel(key, from, to, pronounce, tts);
        }
    }

    @ReactMethod
    public void removeChannel(String method, String key) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.removeChannel(key);
        }
    }

    /**
     * The recorder is named by the optional "recorder" config key, and a missing key is looked up
     * as the empty string. With no match the promise resolves null; otherwise it resolves with the
     * key returned by recorder.start.
     */
    @ReactMethod
    public void start(ReadableMap config, final Promise promise) {
        BaseRecorder recorder = findRecorder(config.hasKey("recorder") ? config.getString("recorder") : "");
        if (recorder == null) {
            promise.resolve(null);
            return;
        }

        String key = recorder.start(config, new BaseRecorder.RecordListener() {
            @Override
            public void onVoiceStart(BaseRecorder.Channel ch, byte[] data) {
                if (mOnlyRecord) {
                    return;
                }
                Log.e(TAG, "识别 onVoiceStart: " + ch.timestamp + " " + ch.key);
                // When the recognizer refuses to start, that key's recognizer is stopped instead
                // and no start event reaches JS, so partial audio that follows still goes to
                // writeStreamAudio for this key.
                boolean started = SpeechClient.getInstance().startStreamRecognizer(ch.key, ch.fromLanguage, ch.timestamp, mStreamRecognizerListener);
                if (started) {
                    mTestRecorder = new TestRecorder("VadRecord");
                    onStartEvent(ch.key, ch.timestamp);
                } else {
                    Log.e(TAG, "识别 onVoiceStart 识别未完成强制退出");
                    SpeechClient.getInstance().stopStreamRecognizer(ch.key);
                }
            }

            @Override
            public void onVoicePartial(BaseRecorder.Channel ch, byte[] data) {
                if (mOnlyRecord) {
                    return;
                }
                if (mTestRecorder != null) {
                    mTestRecorder.write(data);
                }

                SpeechClient.getInstance().writeStreamAudio(ch.key, data);
            }

            @Override
            public void onVoiceEnd(BaseRecorder.Channel ch, boolean isException) {
                if (mOnlyRecord) {
                    return;
                }
                // The null check comes after the mOnlyRecord check, so in record-only mode a null
                // channel returns without logging.
                if (ch == null) {
                    Log.e(TAG, "onVoiceEnd: ch 为空");
                    return;
                }

                Log.e(TAG, "识别 onVoiceEnd: " + ch.timestamp);
                if (mTestRecorder != null) {
                    mTestRecorder.close();
                }

                // A null chunk is written after the last real one, ahead of either stop call
                // below.
                SpeechClient.getInstance().writeStreamAudio(ch.key, null);

                // An audio exception reports error -2 and force-stops the recognizer outright. A
                // normal end stops only this channel's recognizer and lets its final result arrive
                // through mStreamRecognizerListener.
                if (isException) {
                    onErrorEvent(-2, ch.key, ch.timestamp, "音频数据错误.");
                    SpeechClient.getInstance().forceStopStreamRecognizer();
                } else {
                    if (!ch.isTts || !mEnabledPlay || !mEnabledTranslate) {
                    }
                    SpeechClient.getInstance().stopStreamRecognizer(ch.key);
                    mTracker = new Tracker();
                    Log.e(TAG, "Tracker 开始统计");
                }
            }

            @Override
            public void onVolumeChanged(float vol) {
                mCurrentVolume = vol;
            }

        });
        // Calling start again while the timer already runs leaves the existing timer in place.
        startTimer();
        promise.resolve(key);
    }

    /**
     * Only recorders whose mode differs are touched, and the recognizer is force-stopped before
     * each switch; so with two recorders changing mode, forceStopStreamRecognizer runs twice.
     */
    @ReactMethod
    public void setMode(int mode) {
        MyLog.e(TAG, "set work mode: " + mode);
        for (String method : mRecorders.keySet()) {
            if (mRecorders.get(method).getMode() != mode) {
                SpeechClient.getInstance().forceStopStreamRecognizer();
                mRecorders.get(method).setMode(mode);
            }
        }
    }

    /**
     * Order matters: the volume timer stops first, then the recorder stops, its scene is cleaned,
     * it is resumed so a later start is not left paused, and any recognizer still running is
     * force-stopped. mOnlyRecord is reset even when the name matches no recorder.
     */
    @ReactMethod
    public void stop(String method) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            stopTimer();
            recorder.stop();
            recorder.cleanScene();
            recorder.resume();
            SpeechClient.getInstance().forceStopStreamRecognizer();
        }
        mOnlyRecord = false;
    }

    /**
     * Applies stop-style teardown to every recorder and also removes all their channels. Tasks
     * still in mTaskQueue are discarded, but one the consumer is already running carries on.
     */
    @ReactMethod
    public void clean() {
        stopTimer();
        SpeechClient.getInstance().forceStopStreamRecognizer();
        for (String method : mRecorders.keySet()) {
            mRecorders.get(method).cleanScene();
            mRecorders.get(method).removeAllChannel();
            mRecorders.get(method).stop();
            mRecorders.get(method).resume();
        }
        mTaskQueue.clear();
        mOnlyRecord = false;
    }

    @ReactMethod
    public void pause(boolean pause) {
        if (pause) {
            pause();
        } else {
            resume();
        }
    }

    /**
     * The recognizer of every channel on this recorder is stopped first, so only the picked
     * channel can be recognized. When recorder.startPicking refuses, error -2 is sent only if the
     * key belongs to some recorder, using that channel's timestamp.
     */
    @ReactMethod
    public void startPicking(final String method, final String key) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {

            //识别 picking 强制停止其他所有的通道的识别
            ArrayList<BaseRecorder.Channel> channels = recorder.getAllChannels();
            for (int i = 0; i < channels.size(); i++) {
                BaseRecorder.Channel ch = channels.get(i);
                SpeechClient.getInstance().stopStreamRecognizer(ch.key);
            }

            if (!recorder.startPicking(key)) {
                //检测 findChannelByKey 相应通道是否存在
                BaseRecorder.Channel ch = findChannelByKey(key);
                if (ch != null) {
                    onErrorEvent(-2, key, ch.timestamp, "Engine is working !");
                }
            }
        }
    }

    @ReactMethod
    public void stopPicking(final String method, String key) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.stopPicking(key);
        }
    }

    /**
     * Resolves true as soon as any recorder reports that it is working.
     */
    @ReactMethod
    public void isWorking(final Promise promise) {
        boolean isWorking = false;
        for (String method : mRecorders.keySet()) {
            if (mRecorders.get(method).isWorking()) {
                isWorking = true;
                break;
            }
        }
        promise.resolve(isWorking);
    }

    @ReactMethod
    public void enableChannel(final String method, String key) {
        MyLog.e(TAG, "enableChannel: " + key);
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.enableChannel(key);
        }
    }

    @ReactMethod
    public void disableChannel(final String method, String key) {
        MyLog.e(TAG, "disableChannel: " + key);
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.disableChannel(key);
        }
    }

    @ReactMethod
    public void enableTts(String method) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.enableTts();
        }
    }

    @ReactMethod
    public void disableTts(String method) {
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            recorder.disableTts();
        }
    }

    @ReactMethod
    public void enablePlay() {
        mEnabledPlay = true;
    }

    @ReactMethod
    public void disablePlay() {
        mEnabledPlay = false;
    }

    @ReactMethod
    public void enableTranslate() {
        mEnabledTranslate = true;
    }

    @ReactMethod
    public void disableTranslate() {
        mEnabledTranslate = false;
    }

    /**
     * Runs the translation on the calling bridge thread and resolves whatever textToText returns,
     * including null.
     */
    @ReactMethod
    public void translate(String text, String from, String to, final Promise promise) {
        String translateText = SpeechClient.getInstance().textToText(text, from, to);
        promise.resolve(translateText);
    }

    @ReactMethod
    public void isPlaying(final Promise promise) {
        Log.e(TAG, "正在播放: " + mPlayingTts);
        promise.resolve(mPlayingTts);
    }


    /**
     * Decodes with the URL-safe alphabet and no padding or line wraps. Empty data, disabled
     * playback or an unknown recorder end the call silently with no event. Otherwise all recorders
     * pause until playback completes, then resume and JS gets a complete event with an empty key.
     */
    @ReactMethod
    public void playTts(String method, String base64Data) {
        if (mPlayingTts) {
            return;
        }
        final byte[] data = Base64.decode(base64Data.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        if (data != null && data.length != 0) {
            if (mEnabledPlay) {
                BaseRecorder recorder = findRecorder(method);
                if (recorder != null) {
                    pause();
                    mPlayingTts = true;
                    recorder.play(data, new SpeechListener() {
                        @Override
                        public void onSoundPlayCompleted() {
                            resume();
                            onCompleteEvent("");
                            mPlayingTts = false;
                        }
                    });
                }
            }
        }
    }

    @ReactMethod
    public void playText(String method, String text, String locale, int pronounce) {
        if (mPlayingTts) {
            return;
        }
        // The flag is set before the thread starts, so a second playText or playTts that arrives
        // during synthesis returns at once.
        mPlayingTts = true;
        final String fMethod = method, fText = text, fLocale = locale;
        final int fPronounce = pronounce;
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // Recorders are paused even when playback is disabled; every path that does not
                // reach play resumes them and clears the flag.
                pause();
                if (mEnabledPlay) {
                    BaseRecorder recorder = findRecorder(fMethod);
                    if (recorder != null) {
                        final byte[] data = SpeechClient.getInstance().textToSpeech(fText, fLocale, fPronounce);
                        if (data == null || data.length <= 0) {
                            resume();
                            mPlayingTts = false;
                            return;
                        }
                        recorder.play(data, new SpeechListener() {
                            @Override
                            public void onSoundPlayCompleted() {
                                resume();
                                onCompleteEvent("");
                                mPlayingTts = false;
                            }
                        });
                        return;
                    }
                }
                resume();
                mPlayingTts = false;
            }
        });
        thread.start();
    }

    @ReactMethod
    public void setOnlyRecord() {
        mOnlyRecord = true;
    }


    /**
     * The callback always fires, with an empty path when the recorder name is unknown.
     */
    @ReactMethod
    public void setRecordChannel(String method, String key, Callback callback) {
        String path = "";
        BaseRecorder recorder = findRecorder(method);
        if (recorder != null) {
            path = recorder.setRecordChannel(key);
        }
        callback.invoke(path);
    }

    /**
     * Only an existing regular file is deleted, and the result of delete is not checked.
     */
    @ReactMethod
    public void releaseRecordFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. An IOException leaves buffer null, so
     * the failure is only logged.
     */
    @ReactMethod
    public void playRecord(String path, String from) {
        byte[] buffer = null;
        File file = new File(path);
        if (file.isFile()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                byte[] b = new byte[1024];
                int n;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
                fis.close();
                buffer = bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (buffer != null) {
            Log.e(TAG, "播放录音文件长度:" + buffer.length);
            // Recording resumes and a complete event with an empty key is sent right after the
            // player call returns, whatever the format string was.
            pause();
            if (mEnabledPlay) {
                if (from.equals("opus")) {
                    VoicePlayer.playOpusBlueTooth(mContext, buffer);
                } else if (from.equals("pcm")) {
                }
            }
            resume();
            onCompleteEvent("");
        } else {
            Log.e(TAG, "加载录音文件失败:" + path);
        }
    }

    /**
     * The mode values must stay in step with the literal 1 and 2 that onFinalReceived compares
     * getMode() against.
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put(AutoMode, 0);
        constants.put(ManualMode, 1);
        constants.put(QueueMode, 2);

        constants.put(StreamMusic, 0);
        constants.put(StreamBlueTooth, 1);
        return constants;
    }

    /**
     * Unknown names, null included, give null; every caller checks for that before using the
     * result.
     */
    private BaseRecorder findRecorder(String method) {
        if (mRecorders.containsKey(method)) {
            return mRecorders.get(method);
        }
        return null;
    }

    /**
     * Returns the channel from the first recorder in map order that has this key. Since mRecorders
     * never changes after the constructor, this walks the same order as
     * findBaseRecorderByChannelKey, so both lookups agree on which recorder holds the key.
     */
    private BaseRecorder.Channel findChannelByKey(String key) {
        for (String method : mRecorders.keySet()) {
            BaseRecorder.Channel channel = mRecorders.get(method).getChannel(key);
            if (channel != null) {
                return channel;
            }
        }
        return null;
    }

    private BaseRecorder findBaseRecorderByChannelKey(String key) {
        for (String method : mRecorders.keySet()) {
            BaseRecorder recorder = mRecorders.get(method);
            if (recorder.getChannel(key) != null) {
                return recorder;
            }
        }
        return null;
    }

    private void pause() {
        for (String method : mRecorders.keySet()) {
            mRecorders.get(method).pause();
        }
    }

    /**
     * Each resume also cleans the stream recognizer first, so any path that resumes recording
     * resets the recognizer too.
     */
    private void resume() {
        SpeechClient.getInstance().cleanStreamRecognizer();
        for (String method : mRecorders.keySet()) {
            mRecorders.get(method).resume();
            Log.e(TAG, method + "录音恢复");
        }
    }

    /**
     * Runs one final result through the pipeline on its own thread while all recorders are paused.
     * Empty text becomes error -1. Otherwise the final recognition is reported; if translation is
     * off, a synthesize event with null translation and a complete event follow. Then come
     * translation, optional TTS and playback, and every exit resumes recording and clears
     * mPlayingTts.
     */
    private void process(final BaseRecorder recorder, final String text, final String key, final String from, final String to, final int pronounce, final boolean tts, final long timestamp) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                pause();
                mPlayingTts = true;
                if (text == null || text.equals("")) {
                    onErrorEvent(-1, key, timestamp, "未识别文本");
                    resume();
                    mPlayingTts = false;
                    return;
                }

                if (mTracker != null) {
                    mTracker.point("asr");
                }

                MyLog.e(TAG, "识别(" + from + "): " + text);
                onRecognizeEvent(key, tts, text, from, to, true, timestamp);

                if (!mEnabledTranslate) {
                    onSynthesizeEvent(key, tts, text, from, to, null, null, timestamp);
                    onCompleteEvent(key);
                    resume();
                    mPlayingTts = false;
                    return;
                }

                // The region suffix is cut at the first hyphen, so "en-US" becomes "en" and "zh"
                // stays "zh". These bare codes are used only to judge a failed translation.
                int pos = from.indexOf('-');
                String fLocale = pos != -1 ? from.substring(0, from.indexOf('-')) : from;
                pos = to.indexOf('-');
                String tLocale = pos != -1 ? to.substring(0, to.indexOf('-')) : to;

                String trans;
                if (from.equals(to)) {
                    trans = text;
                } else {
                    trans = SpeechClient.getInstance().textToText(text, from, to);
                    if (trans == null || trans.equals("")) {
                        if (!fLocale.equals(tLocale)) {
                            onErrorEvent(-2, key, timestamp, "文本翻译失败");
                            resume();
                            mPlayingTts = false;
                            return;
                        }
                        trans = text;
                    }
                }

                if (mTracker != null) {
                    mTracker.point("trans");
                }
                onTextTranslateEvent(key, tts, text, from, to, trans, timestamp);
                MyLog.e(TAG, "文本翻译(" + from + "," + to + "): " + trans);

                // Speech is synthesized only for channels with TTS on, so for the others data
                // stays null and the flow ends at the check below.
                byte[] data = null;
                if (tts) {
                    data = SpeechClient.getInstance().textToSpeech(trans, to, pronounce);
                }

                if (mTracker != null) {
                    mTracker.point("tts");
                }
                onSynthesizeEvent(key, tts, text, from, to, trans, data, timestamp);

                // With playback disabled or no audio returned, recording resumes and JS is told
                // the key is complete without waiting for any sound.
                if (!mEnabledPlay || data == null || data.length <= 0) {
                    resume();
                    onCompleteEvent(key);
                    mPlayingTts = false;
                    return;
                }

                MyLog.e(TAG, "播放(" + recorder.getName() + "): " + data.length);
                recorder.play(data, new SpeechListener() {
                    @Override
                    public void onSoundPlayCompleted() {
                        resume();
                        onCompleteEvent(key);
                        mPlayingTts = false;
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Receives recognizer results keyed by channel key and routes them into the translation
     * pipeline.
     */
    private StreamRecognizerBase.StreamRecognizerListener mStreamRecognizerListener = new StreamRecognizerBase.StreamRecognizerListener() {

        @Override
        public void onStart(String localKey, long timestamp) {
        }

        @Override
        public void onFinalReceived(String localKey, String text, final long timestamp) {
            Log.e(TAG, timestamp + " onFinalReceived: " + localKey + " " + text);
            SpeechClient.getInstance().cleanStreamRecognizer();
            BaseRecorder recorder = findBaseRecorderByChannelKey(localKey);
            BaseRecorder.Channel ch = findChannelByKey(localKey);
            if (recorder == null || ch == null) {
                resume();
                return;
            }

            recorder.cleanActivateChannel();
            // 1: manual mode
            if (recorder.getMode() == 1) {
                recorder.stopPicking(ch.key);
            }

            // 2: queue mode
            if (recorder.getMode() == 2) {
                try {
                    resume();
                    if (text == null || text.isEmpty()) {
                        onErrorEvent(-1, ch.key, timestamp, "未识别文本!");
                        return;
                    }
                    // Other channels stay disabled until doTask re-enables them all when the
                    // queued task finishes.
                    recorder.disableChannelExcept(ch.key);

                    Log.e(TAG, ch.key + "添加翻译任务" + timestamp + ": " + text);
                    mTaskQueue.put(new Task(recorder, text, ch.key, ch.fromLanguage, ch.toLanguage, ch.pronounce, ch.isTts, timestamp));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else {
                process(recorder, text, ch.key, ch.fromLanguage, ch.toLanguage, ch.pronounce, ch.isTts, timestamp);
            }
        }

        @Override
        public void onPartialReceived(String localKey, String text, long timestamp) {
            BaseRecorder.Channel ch = findChannelByKey(localKey);
            if (ch != null) {
                Log.e(TAG, "onPartialReceived: " + localKey + " " + text);
                onRecognizeEvent(ch.key, ch.isTts, text, ch.fromLanguage, ch.toLanguage, false, timestamp);
            }
        }

        @Override
        public void onError(String localKey, int code, String errMessage, long timestamp) {
            MyLog.e(TAG, "onError: " + localKey + " " + code + " " + errMessage);
            resume();
            BaseRecorder.Channel ch = findChannelByKey(localKey);
            if (ch != null) {
                onErrorEvent(code, localKey, timestamp, errMessage);
            }
        }
    };

    private void onStartEvent(String key, long timestamp) {
        WritableMap eventBody = Arguments.createMap();
        eventBody.putString("key", key);
        eventBody.putInt("timestamp", (int) timestamp);
        onJSEvent(mContext, "onSpeechStartEvent", eventBody);
    }

    private void onVolumeChangedEvent(float vol) {
        WritableMap eventBody = Arguments.createMap();
        eventBody.putDouble("volume", vol);
        onJSEvent(mContext, "onSpeechVolumeChangedEvent", eventBody);
    }

    private void onRecognizeEvent(String key, boolean tts, String text, String from, String to, boolean finished, long timestamp) {
        WritableMap eventBody = Arguments.createMap();
        eventBody.putString("key", key);
        eventBody.putBoolean("isTts", tts);
        eventBody.putString("text", text);
        eventBody.putString("from", from);
        eventBody.putString("to", to);
        eventBody.putBoolean("isLast", finished);
        eventBody.putInt("timestamp", (int) timestamp);
        onJSEvent(mContext, "onSpeechRecognizeEvent", eventBody);
    }

    private void onTextTranslateEvent(String key, boolean tts, String text, String from, String to, String trans, long timestamp) {
        WritableMap eventBody = Arguments.createMap();
        eventBody.putString("key", key);
        eventBody.putBoolean("isTts", tts);
        eventBody.putString("text", text);
        eventBody.putString("from", from);
        eventBody.putString("to", to);
        eventBody.putString("trans", trans);
        eventBody.putInt("timestamp", (int) timestamp);
        onJSEvent(mContext, "onSpeechTextTranslateEvent", eventBody);
    }

    /**
     * The tracker timings are added only when a Tracker exists, that is after at least one normal
     * voice end.
     */
    private void onSynthesizeEvent(String key, boolean tts, String text, String from, String to, String trans, byte[] data, long timestamp) {
        WritableMap eventBody = Arguments.createMap();
        eventBody.putString("key", key);
        eventBody.putBoolean("isTts", tts);
        eventBody.putString("text", text);
        eventBody.putString("from", from);
        eventBody.putString("to", to);
        eventBody.putString("trans", trans);
        if (mTracker != null) {
            eventBody.putString("tracker", mTracker.toString());
        }
        eventBody.putInt("timestamp", (int) timestamp);
        onJSEvent(mContext, "onSpeechSynthesizeEvent", eventBody);
    }

    private void onErrorEvent(int code, String key, long timestamp, String message) {
        WritableMap eventBody = Arguments.createMap();
        eventBody.putInt("code", code);
        eventBody.putString("key", key);
        eventBody.putString("message", message);
        eventBody.putInt("timestamp", (int) timestamp);
        onJSEvent(mContext, "onSpeechErrorEvent", eventBody);
    }

    private void onCompleteEvent(String key) {
        Log.e(TAG, "onCompleteEvent = " + key);
        WritableMap eventBody = Arguments.createMap();
        eventBody.putString("key", key);
        onJSEvent(mContext, "onSpeechCompleteEvent", eventBody);
    }

    /**
     * Events go through RCTDeviceEventEmitter under the given name; the parameter shadows the
     * field of the same name, and callers pass that same field.
     */
    private void onJSEvent(ReactContext mContext, String eventName, @Nullable WritableMap eventBody) {
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, eventBody);
    }

    /**
     * The task runs on the Timer's own thread, first immediately and then every 500 ms at a fixed
     * rate, until stopTimer.
     */
    private void startTimer() {
        if (mUpdateTimer != null) {
            return;
        }
        mUpdateTimer = new Timer();
        mUpdateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                onVolumeChangedEvent(mCurrentVolume);
            }
        }, 0, 500);
    }

    /**
     * The field is nulled after cancel because a cancelled Timer cannot be scheduled again, so the
     * next startTimer builds a fresh one.
     */
    private void stopTimer() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer.purge();
            mUpdateTimer = null;
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Holds a copy of the channel's fields taken when the result was queued, so a later change to
     * the channel does not alter a task already waiting.
     */
    private class Task {
        public BaseRecorder recorder;
        public String text;
        public String key;
        public String from;
        public String to;
        public int pronounce;
        public boolean isTts;
        public long timestamp;

        public Task(BaseRecorder recorder, String text, String key, String from, String to, int pronounce, boolean isTts, long timestamp) {
            this.recorder = recorder;
            this.text = text;
            this.key = key;
            this.from = from;
            this.to = to;
            this.pronounce = pronounce;
            this.isTts = isTts;
            this.timestamp = timestamp;
        }
    }

    /**
     * Runs on the consumer thread. Unlike process it neither pauses nor resumes the recorders,
     * since onFinalReceived already resumed them; instead every exit re-enables all channels of
     * this recorder, and only the translation-failure path also calls resume. No tracker points
     * are recorded here, though onSynthesizeEvent still attaches the current mTracker if there is
     * one.
     */
    private void doTask(final BaseRecorder recorder, final String text, final String key, final String from, final String to, final int pronounce, final boolean tts, final long timestamp) {
        mPlayingTts = true;
        if (text == null || text.equals("")) {
            onErrorEvent(-1, key, timestamp, "未识别文本");
            recorder.enableAllChannel();
            mPlayingTts = false;
            return;
        }

        MyLog.e(TAG, "识别(" + from + "): " + text);
        onRecognizeEvent(key, tts, text, from, to, true, timestamp);
        if (!mEnabledTranslate) {
            onSynthesizeEvent(key, tts, text, from, to, null, null, timestamp);
            onCompleteEvent(key);
            recorder.enableAllChannel();
            mPlayingTts = false;
            return;
        }

        // Same base-language rule as in process: "en-US" to "en-GB" falls back to the original
        // text when translation comes back empty, while "en-US" to "fr-FR" reports error -2.
        int pos = from.indexOf('-');
        String fLocale = pos != -1 ? from.substring(0, from.indexOf('-')) : from;
        pos = to.indexOf('-');
        String tLocale = pos != -1 ? to.substring(0, to.indexOf('-')) : to;
        String trans;
        if (from.equals(to)) {
            trans = text;
        } else {
            trans = SpeechClient.getInstance().textToText(text, from, to);
            if (trans == null || trans.equals("")) {
                if (!fLocale.equals(tLocale)) {
                    onErrorEvent(-2, key, timestamp, "文本翻译失败");
                    resume();
                    recorder.enableAllChannel();
                    mPlayingTts = false;
                    return;
                }
                trans = text;
            }
        }

        onTextTranslateEvent(key, tts, text, from, to, trans, timestamp);
        MyLog.e(TAG, "文本翻译(" + from + "," + to + "): " + trans);

        byte[] data = tts ? SpeechClient.getInstance().textToSpeech(trans, to, pronounce) : null;
        onSynthesizeEvent(key, tts, text, from, to, trans, data, timestamp);

        if (mEnabledPlay && data != null && data.length > 0) {
            MyLog.e(TAG, "播放(" + recorder.getName() + " playExcept:" + key + "): " + data.length);
            // Playback goes to every channel except the one that spoke. Channels are re-enabled in
            // the completion callback.
            recorder.playExcept(data, key, new SpeechListener() {
                @Override
                public void onSoundPlayCompleted() {
                    onCompleteEvent(key);
                    recorder.enableAllChannel();
                    mPlayingTts = false;
                }
            });
        } else {
            onCompleteEvent(key);
            recorder.enableAllChannel();
            mPlayingTts = false;
        }
    }

    /**
     * take blocks until onFinalReceived queues a task, and tasks run strictly one after another.
     * Any exception thrown out of doTask ends the loop, and after that queued tasks are no longer
     * consumed.
     */
    private void startTaskConsumer() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        Task task;
                        task = mTaskQueue.take();
                        Log.e(TAG, "开始处理任务 " + task.timestamp);
                        doTask(task.recorder, task.text, task.key, task.from, task.to, task.pronounce, task.isTts, task.timestamp);
                        Log.e(TAG, "处理任务结束 " + task.timestamp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                } finally {
                    System.out.println("消费者线程退出!");
                }
            }
        });
        thread.start();
    }

    /**
     * Each point records the milliseconds since the previous point, or since creation, then
     * restarts the clock. Created at 1000 with points "asr" at 1300 and "trans" at 1500, toString
     * gives [{"asr":300},{"trans":200}].
     */
    private class Tracker {
        private JSONArray jsonArray = new JSONArray();
        private long startTime;

        public Tracker() {
            startTime = System.currentTimeMillis();
        }

        public void point(String event) {
            long time = System.currentTimeMillis();
            JSONObject object = null;
            try {
                object = new JSONObject();
                object.put(event, time - startTime);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startTime = System.currentTimeMillis();
        }

        public String toString() {
            return jsonArray.toString();
        }
    }

}
