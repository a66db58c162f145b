/*
 * Base for audio recorders. Subclasses capture PCM and hand each buffer to writeAudioToChannel or
 * writeAudioToChannelDual, which may overwrite it with the mute tag, run it through a per-channel
 * AgcProcessor and pass it to the Listener. Channels are registered by name before start, because
 * start reads its config, builds the AGC map through setGain, and opens debug and VAD-data
 * TestRecorder files only for channels present at that moment. stop tears down files, channels and
 * AGC, while stop2 keeps the channel list for the next start. The file maps are guarded by their
 * own monitors; the flags and the AGC map are plain fields.
 */
package co.rendania.speech.recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;

import co.rendania.speech.AgcProcessor;
import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.RecordManager;
import co.rendania.speech.ServiceQualityResult;
import co.rendania.speech.TestRecorder;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.BytesTrans;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public abstract class AudioRecorderBase {

    private static final String TAG = "BaseAudioRecorder";

    /**
     * Left to subclasses; the int overload stores the count directly.
     */
    public abstract void setDropSampleCount();
    public void setDropSampleCount(int setDropSampleCount) {
        dropSampleCount = setDropSampleCount;
    }
    protected Context context;
    protected String name;

    /**
     * Registered channel names in insertion order; setGain and start walk it to create per-channel
     * AGC and file recorders.
     */
    protected final Vector<String> audioChannel = new Vector<String>();

    protected final HashMap<String, Integer> audioChannels = new HashMap<String, Integer>();

    protected Listener listener;

    protected int writed_count = 0;

    // constants
    protected int defaultSampleRateInHz = 16000;
    protected int defaultAudioSource = MediaRecorder.AudioSource.MIC;
    protected int defaultChannelConfig = AudioFormat.CHANNEL_IN_MONO;
    protected int defaultAudioFormat = AudioFormat.ENCODING_PCM_16BIT;

    // more optional constants
    protected int StereoChannel = AudioFormat.CHANNEL_IN_STEREO; // 双通道
    /**
     * When true, doSpeakStart and doSpeakEnd leave paused untouched.
     */
    protected boolean canRecordWhenSpeaking = false;    // 非 stereo 是否可以在说话时录音
    protected boolean isWorking = false;
    protected boolean paused = false;    // 暂停录音
    /**
     * While set, every buffer passed to writeAudioToChannel is overwritten with
     * ISpeechConstant.AudioTagMute, and saveVadData zeroes its buffer; the dual path does not look
     * at it.
     */
    protected boolean isMute = false;    // 是否静音，即不录音

    public AudioRecorderBase(Context context, String name) {
        this.context = context; this.name = name;
    }

    public String getName() { return name; }

    public boolean isWorking() {
        return isWorking;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setIsMute(boolean isMute) { this.isMute = isMute; }

    /**
     * Registers a channel. An empty name or one already registered is ignored, and a null name
     * throws from isEmpty. Debug and VAD-data recorders are created here only if their flags are
     * already on from an earlier start, and a later start replaces them. No AGC processor is made
     * here, so a channel added after setGain has none until setGain runs again.
     */
    public void addChannel2(String ch) {
        if (ch.isEmpty()) return;

        if (audioChannel.contains(ch)) {
            return;
        }

        synchronized (testFileHandles) {
            if (writeToFile) {
                // Colons in the channel name become underscores in the recorder's name.
                TestRecorder rec = new TestRecorder(context, "TK_Record", null, ch.replace(":", "_") + "-source", true);
                testFileHandles.put(ch, rec);
            }
        }

        synchronized (fileHandles) {
            if (saveVadData) {
                TestRecorder rec = new TestRecorder(context, "PracticeData", "record", "practice", true);
                fileHandles.put(ch, rec);
            }
        }

        audioChannel.add(ch);
    }

    protected final HashMap<String, TestRecorder> fileHandles = new HashMap<>();

    protected final HashMap<String, TestRecorder> testFileHandles = new HashMap<>();

    /**
     * Same as addChannel2, with the name taken from the "key" entry, which must be a String or the
     * cast throws; a missing or empty key is ignored.
     */
    @Deprecated
    public void addChannel(Map<String, Object> config) {

        String AudioChannel = null;

        if (config.containsKey("key")) {
            AudioChannel = (String) config.get("key");
        }

        if (AudioChannel == null || AudioChannel.isEmpty()) {
            return;
        }

        if (audioChannel.contains(AudioChannel)) {
            return;
        }

        synchronized (testFileHandles) {
            if (writeToFile) {
                TestRecorder rec = new TestRecorder(context, "TK_Record", null, AudioChannel.replace(":", "_") + "-source", true);
                testFileHandles.put(AudioChannel, rec);
            }
        }

        synchronized (fileHandles) {
            if (saveVadData) {
                TestRecorder rec = new TestRecorder(context, "PracticeData", "record", "practice", true);
                fileHandles.put(AudioChannel, rec);
            }
        }

        audioChannel.add(AudioChannel);
    }

    /**
     * Writes raw bytes to the channel's source recorder only when writeToFile is on and the
     * channel has one; no mute or gain is applied.
     */
    public void writeFileHandleToChannel(String FileName, byte[] buffer) {
        synchronized (testFileHandles) {
            if (writeToFile) {
                TestRecorder rec = testFileHandles.get(FileName);
                if (rec != null) {
                    rec.write(buffer);
                }
            }
        }
    }

    /**
     * Converts both byte buffers to samples and runs each through its own channel's AGC when one
     * exists, then delivers both in a single onRecordingDual call. A channel without a processor
     * passes its converted samples unchanged. Example: with AGC only on channel1, channel1 gets a
     * new processed array and channel2 the converted array as is.
     */
    public void writeAudioToChannelDual(String channel1, byte[] buffer1, Integer buffer_len1,
                                        String channel2, byte[] buffer2, Integer buffer_len2) {
        BytesTrans trans = BytesTrans.getInstance();

        short[] shorts1 = trans.Bytes2Shorts(buffer1);
        short[] shorts2 = trans.Bytes2Shorts(buffer2);

        AgcProcessor p1 = agcs.get(channel1);
        AgcProcessor p2 = agcs.get(channel2);

        if (p1 != null && p2 != null) {
            short[] shorts1_out = new short[shorts1.length];
            p1.processAgc(shorts1_out, shorts1);

            short[] shorts2_out = new short[shorts2.length];
            p2.processAgc(shorts2_out, shorts2);

            if (listener != null) {
                listener.onRecordingDual(channel1, shorts1_out, buffer_len1, channel2, shorts2_out, buffer_len2);
            }
        } else {
            if ( p1 != null) {
                short[] shorts1_out = new short[shorts1.length];
                p1.processAgc(shorts1_out, shorts1);

                short[] shorts2_out = shorts2;
                if (listener != null) {
                    listener.onRecordingDual(channel1, shorts1_out, buffer_len1, channel2, shorts2_out, buffer_len2);
                }

            } else if ( p2 != null) {
                short[] shorts1_out = shorts1;

                short[] shorts2_out = new short[shorts2.length];
                p2.processAgc(shorts2_out, shorts2);

                if (listener != null) {
                    listener.onRecordingDual(channel1, shorts1_out, buffer_len1, channel2, shorts2_out, buffer_len2);
                }
            } else {
                short[] shorts1_out = shorts1;
                short[] shorts2_out = shorts2;
                if (listener != null) {
                    listener.onRecordingDual(channel1, shorts1_out, buffer_len1, channel2, shorts2_out, buffer_len2);
                }
            }
        }
    }

    /**
     * The byte overloads convert through BytesTrans; overloads without a length pass 0 as
     * buffer_len.
     */
    public void writeAudioToChannel(String ch, byte[] buffer) { writeAudioToChannel(ch, 0, BytesTrans.getInstance().Bytes2Shorts(buffer)); }
    public void writeAudioToChannel(String ch, byte[] buffer, boolean localMute) { writeAudioToChannel(ch, 0, BytesTrans.getInstance().Bytes2Shorts(buffer), localMute); }
    public void writeAudioToChannel(String ch, int buffer_len, byte[] buffer) { writeAudioToChannel(ch, buffer_len, BytesTrans.getInstance().Bytes2Shorts(buffer)); }
    public void writeAudioToChannel(String ch, int buffer_len, byte[] buffer, boolean localMute) { writeAudioToChannel(ch, buffer_len, BytesTrans.getInstance().Bytes2Shorts(buffer), localMute); }
    public void writeAudioToChannel(String ch, short[] buffer) { writeAudioToChannel(ch, 0, buffer); }
    public void writeAudioToChannel(String ch, short[] buffer, boolean localMute) { writeAudioToChannel(ch, 0, buffer, localMute); }

    /**
     * Mute and gain are applied in place, so the short array passed in is changed. The listener
     * gets true in its isMute position and null for waitForVad.
     */
    public void writeAudioToChannel(String ch, int buffer_len, short[] buffer) {
        // The log fires when the count is a positive multiple of 300, for example 300 or 600.
        if ( writed_count > 0 &&  (writed_count % 300) == 0) {
            AiSpeechLogUtil.d(TAG, ch + "[" + getName() + "] write: " + writed_count + " isMute:" + isMute);
        }
        if (isMute) {
            Arrays.fill(buffer, (short) ISpeechConstant.AudioTagMute);
        }
        AgcProcessor p = agcs.get(ch);
        // The processor takes a copy of the samples as input and the buffer itself as output.
        // Input and output are therefore separate arrays, and the gained result ends up in buffer.
        if (p != null) {
            // AGC 结果直接写回 buffer
            p.processAgc(buffer, Arrays.copyOf(buffer, buffer.length));
        }
        if (listener != null) {
            listener.onRecording(ch, buffer_len, buffer, true, null);
        }
    }

    /**
     * Like the variant above, but the listener gets false in its isMute position and localMute as
     * waitForVad.
     */
    public void writeAudioToChannel(String ch, int buffer_len, short[] buffer, boolean localMute) {
        if ( writed_count > 0 &&  (writed_count % 300) == 0) {
            AiSpeechLogUtil.d(TAG, ch + "[" + getName() + "] write: " + writed_count + " isMute:" + isMute);
        }

        if (isMute) {
            Arrays.fill(buffer, (short) ISpeechConstant.AudioTagMute);
            // Under the global mute the listener always receives false for localMute, whatever the
            // caller passed.
            localMute = false;
        }
        AgcProcessor p = agcs.get(ch);
        if (p != null) {
            // AGC 结果直接写回 buffer
            p.processAgc(buffer, Arrays.copyOf(buffer, buffer.length));
        }
        if (listener != null) {
            listener.onRecording(ch, buffer_len, buffer, false, localMute);
        }
    }

    protected int dropSampleCount = 0;
    protected boolean writeToFile = false;
    protected boolean saveVadData = false;

    protected boolean canRecordBackground = false;
    protected boolean useGCC = false;


    // 声道数据增益参数
    protected float gain = 1.0f;
    // 各个声道 是否 需要放大声道数据，
    protected HashMap<String, AgcProcessor> agcs = new HashMap<>();

    // only dual
    protected boolean onlyProcessAsDual = false;
    /**
     * This flag and onlyProcessAsDual are reset to false by any start whose config lacks their
     * keys; the other flags keep their earlier values instead.
     */
    protected boolean useMultiRole = false;

    /**
     * 开始调用 几个函数开始录音
     * @param config 多个参数,需要加key 是后缀, 从base 继承的几个,再加上自己需要的参数,
     *               config.put('recorder_audio_source', AudioSource.MIC)
     *               config.put('recorder_audio_gain', 1.0)
     **/
    public void start(Map<String, Object> config) {
        // With a null config every flag keeps its earlier value and setGain is not called, so the
        // AGC map stays as it was (empty after stop). Values are cast directly: the switches must
        // be Boolean, recorder_audio_source and record_gain_type Integer, and recorder_audio_gain
        // Float. A Double such as 1.5 throws ClassCastException.
        if (null != config) {

            if (config.containsKey("canRecordWhenSpeaking")) {
                canRecordWhenSpeaking = (Boolean) config.get("canRecordWhenSpeaking");
            }

            if (config.containsKey("recordWriteToFile")) {
                writeToFile = (Boolean) config.get("recordWriteToFile");
            }

            if (config.containsKey("saveVadData")) {
                saveVadData = (Boolean) config.get("saveVadData");
            }

            if (config.containsKey("canRecordBackground")) {
                canRecordBackground = (Boolean) config.get("canRecordBackground");
            }

            if (config.containsKey("MULTI_ROLE")) {
                useMultiRole = (Boolean) config.get("MULTI_ROLE");
            } else {
                useMultiRole = false;
            }

            if (config.containsKey("ONLY_PROCESS_AS_DUAL")) {
                onlyProcessAsDual = (Boolean) config.get("ONLY_PROCESS_AS_DUAL");
            } else {
                onlyProcessAsDual = false;
            }

            if (config.containsKey("recorder_audio_source")) {
                defaultAudioSource = (Integer) config.get("recorder_audio_source");
            }

            // Without recorder_audio_gain the gain falls back to 1.0, which maps every channel to
            // no AGC processor.
            if (config.containsKey("recorder_audio_gain")) {
                // 可选参数 record_gain_type
                if (config.containsKey("record_gain_type")) {
                    int gain_type = (Integer) config.get("record_gain_type");
                    setGain((Float) config.get("recorder_audio_gain"), gain_type);
                } else {
                    setGain((Float) config.get("recorder_audio_gain"), AgcProcessor.AgcTypeDefault);
                }
            } else {
                setGain(1.0f,  AgcProcessor.AgcTypeDefault);
            }
        }

        AiSpeechLogUtil.d(TAG, "start: " + (config != null ? config.toString() : null) + " " + Arrays.toString(audioChannel.toArray()));

        synchronized (testFileHandles) {

            if (writeToFile) {
                AiSpeechLogUtil.d(TAG, "open: 创建文件: " + (config != null ? config.toString() : null) + " " + Arrays.toString(audioChannel.toArray()));

                // Creates a source recorder for each channel registered so far, replacing any map
                // entry that addChannel2 made earlier.
                Iterator<String> iterator = audioChannel.iterator();
                while (iterator.hasNext()) {
                    String ch = iterator.next();
                    TestRecorder rec = new TestRecorder(context, "TK_Record", null, ch.replace(":", "_") + "-source", true);
                    testFileHandles.put(ch, rec);
                }
            }
        }

        synchronized (fileHandles) {
            if (saveVadData) {
                Iterator<String> iterator = audioChannel.iterator();
                while (iterator.hasNext()) {
                    String ch = iterator.next();
                    TestRecorder rec = new TestRecorder(context, "PracticeData", "record", "practice", true);
                    fileHandles.put(ch,rec);
                }
            }
        }

    }

    public void setOptions(HashMap<String,Object> config) { }

    /**
     * Gains within 0.09 of 1.0 count as unity, and each channel is then mapped to null so the
     * write paths skip AGC. For example, 1.05 gives 0.05 and no AGC, while 1.5 gives 0.5 and a new
     * processor per channel. Only channels registered at call time are covered, and this.gain
     * changes only outside the tolerance.
     */
    public void setGain(float gain, int type) {
        // 0.09 的容差
        if (Math.abs(gain - 1.0) > 0.09) {
            this.gain = gain;
            AiSpeechLogUtil.d(TAG, "设置 gain 值: " + gain);
            Iterator<String> iterator = audioChannel.iterator();
            while (iterator.hasNext()) {
                String ch = iterator.next();
                // Only the log differs by type; the processor below is built with the same
                // arguments, type included, either way.
                if (type == AgcProcessor.AgcTypeW4Pro) {

                    AiSpeechLogUtil.d(TAG, "使用W4音视频专用AGC算法（gain不生效）: " + gain);

                } else {
                    AiSpeechLogUtil.d(TAG, "默认AGC算法，gain生效: " + gain);
                }
                AgcProcessor p = new AgcProcessor(ISpeechConstant.DefaultSampleRate, 256, gain, type);
                agcs.put(ch, p);
            }
        } else {
            Iterator<String> iterator = audioChannel.iterator();
            while (iterator.hasNext()) {
                String ch = iterator.next();
                agcs.put(ch, null);
            }
        }
    }

    public void setPaused(boolean pause) { this.paused = pause; }

    /**
     * Sets paused unless canRecordWhenSpeaking is true; doSpeakEnd clears it under the same
     * condition.
     */
    public void doSpeakStart() {
        if (canRecordWhenSpeaking) { }
        else {
            AiSpeechLogUtil.e(TAG, "doSpeakStart: " + name + " 录音暂停开始 =======");
            paused = true;
        }
    }

    public void doSpeakEnd() {
        if (canRecordWhenSpeaking) { }
        else {
            AiSpeechLogUtil.e(TAG, "doSpeakEnd: " + name + " 录音暂停解除 =======");
            paused = false;
        }
    }

    /**
     * Does nothing unless saveVadData is on. The error log sits in the else branch, so it is
     * written both when the channel has no recorder and when its recorder is already open.
     */
    public void openSaveVadData(String ch) {

        if (!saveVadData) {
            return;
        }

        synchronized (fileHandles) {
            TestRecorder rec = fileHandles.get(ch);
            if (rec != null && !rec.isOpen()) {
                rec.open();
            } else {
                AiSpeechLogUtil.e(TAG, "file handle为空，找不到testRecorder");
            }
        }
    }

    /**
     * Under mute the caller's buffer is zeroed in place, even when saveVadData is off. Data is
     * written only when the flag is on and the channel has a recorder.
     */
    public void saveVadData(String ch, byte[] buffer) {

        if (isMute) {
            Arrays.fill(buffer, (byte)0);
        }

        synchronized (fileHandles) {
            if (saveVadData) {
                TestRecorder rec = fileHandles.get(ch);

                if (rec != null) {
                    rec.write(buffer);
                }
            }
        }
    }

    /**
     * Closes the VAD-data recorders but keeps them in the map, so openSaveVadData can find and
     * reopen them for the same channels.
     */
    public void stopSaveVadData() {

        if (!saveVadData) {
            return;
        }

        synchronized (fileHandles) {
            for (TestRecorder rec: fileHandles.values()) {
                rec.close();
            }
        }
    }


    /**
     * Clears the mute, working and pause flags, closes and drops the file recorders, removes every
     * channel and empties the AGC map. Channels must therefore be added again before the next
     * start for AGC and files to exist.
     */
    public void stop() {

        isMute = false;

        isWorking = false;
        paused = false;

        synchronized (testFileHandles) {
            if (writeToFile) {
                for (TestRecorder rec: testFileHandles.values()) {
                    rec.close();
                }
                testFileHandles.clear();
            }
        }

        synchronized (fileHandles) {
            if (saveVadData) {
                for (TestRecorder rec: fileHandles.values()) {
                    rec.close();
                }
                fileHandles.clear();
            }
        }

        // removeAllChannel also closes and clears both file maps regardless of the flags, covering
        // recorders made before a flag was turned off.
        removeAllChannel();

        agcs.clear();
    }


    // 与 stop 相同，但保留声道
    public void stop2() {

        isMute = false;

        isWorking = false;
        paused = false;

        synchronized (testFileHandles) {
            if (writeToFile) {
                for (TestRecorder rec: testFileHandles.values()) {
                    rec.close();
                }
                testFileHandles.clear();
            }
        }

        synchronized (fileHandles) {
            if (saveVadData) {
                for (TestRecorder rec: fileHandles.values()) {
                    rec.close();
                }
                fileHandles.clear();
            }
        }

        // Channels stay registered, so the next start rebuilds AGC and file recorders for them
        // from its config.
        agcs.clear();
    }

    /**
     * Each collection is cleared under its own monitor.
     */
    public void removeAllChannel() {
        synchronized (audioChannel) {
            audioChannel.clear();
        }

        synchronized (audioChannels) {
            audioChannels.clear();
        }

        synchronized (testFileHandles) {
            for (TestRecorder file : testFileHandles.values()) {
                  file.close();
            }
            testFileHandles.clear();
        }

        synchronized (fileHandles) {
            for (TestRecorder file : fileHandles.values()) {
                file.close();
            }
            fileHandles.clear();

        }
    }


    /**
     * onRecordingDual has an empty default, so listeners that never receive dual audio need not
     * implement it.
     */
    public interface Listener {
        void onSuccess();
        void onError(String msg);
        void onRecording(String ch, int buffer_len, short[] buffer, boolean isMute, Boolean waitForVad);
        default void onRecordingDual(String ch1, short[] buffer1, Integer buffer_len1, String ch2, short[] buffer2, Integer buffer_len2){}
    }
    
    /**
     * Forwards a service-quality result to RecordManager's shared listener, and does nothing when
     * none is set.
     */
    public void reportService(ServiceQualityResult serviceQualityResult) {
        if (RecordManager.shareInstance().sqListener != null) {
            RecordManager.shareInstance().sqListener.onServiceQualityEvent(serviceQualityResult);
        }
    }
}
