/*
 * Buffers a mono audio input packet by packet, decides with voice activity detection when an
 * utterance starts and ends, and reports begin, audio and end to a Listener. Each public write
 * gets an isVoice flag and an energy from AudioVadJni. The private write then keeps a bounded
 * pre-roll in headCache while idle and always keeps the latest packets in tailCache. One of three
 * begin rules, chosen by vadDetectPattern, examines the newest head packets; on a begin,
 * VoiceDetector flushes the pre-roll through optional AGC and hands the listener groups of
 * volumeCacheSize segments with a volume, and the utterance ends once the newest vadEndSize tail
 * packets are all non-voice. Optional TestRecorder files keep the raw audio, a tagged copy with
 * VAD markers, the AGC output and timestamped text. A listener must be set before audio that can
 * trigger is written, since begin, end and activity call it without a null check.
 */
package co.rendania.speech;

import android.content.Context;

import co.rendania.speech.jni.AudioVadJni;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.BytesTrans;
import co.rendania.speech.utils.DateUtil;
import co.rendania.speech.utils.VolumeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

public class AudioChannel {
    private static final String TAG = "AudioChannel";

    public static int VadType_Default = 1; // 默认vad
    public static int VadType_New = 2; // 新vad，支持设置 eer 阈值

    public static int VadDetectPattern_SingleEnergy = 0;       // 单个能量值
    public static int VadDetectPattern_DoubleLevelEnergy = 1;  // 双重能量值
    public static int VadDetectPattern_OnlyVoice = 2;          // 只看 isVoice 属性

    /**
     * Fixed energy level used by the double-level begin rule and as the numerator of the ratio
     * logged by setMinVadEnergy; initialize also copies it into minVadEnergy. It is static and not
     * final, so a change affects every channel.
     */
    public static long defalutMinVadEnergy = 100000L;

    private String key;
    private int sampleRate;
    @Deprecated
    private String speakerType = ISpeechConstant.SPEAKER.PHONE.toString(); // 播放设备类型
    public String recorder;   // 录音设备名字
    public String speaker;    // 播放设备名字
    public String role;       // 通道角色
    private boolean canHearEcho = true; // 通道录音能否听到其他通道TTS回声
    private String playExcludeRole = null; // 播放排除的角色（单向）
    protected boolean canRecordWhenSpeaking = true; // TTS播放是否能录音
    private String srcCode;    // 输入语言
    private String dstCode;    // 输出语言

    protected boolean paused = false;
    protected boolean enabled = true;    // 是否允许输入
    protected boolean isStreamMt = true; // 默认执行增量MT翻译
    protected int streamMtSection = 20;
    protected boolean writeToFile = false;
    private int customMtTableId = -1;    // 自定义翻译术语
    public Map<String, Object> optsForEngine = new HashMap<>(); // 传入引擎的参数
    private boolean isSynthesizeEnabled = true; // 合成是否生效
    private boolean isPlaybackEnabled = true; // 播放是否生效
    /**
     * Counts calls to either public write; every 300th call is logged, with the log assuming 16 ms
     * per call.
     */
    private int wroteCount;

    private boolean useAgc;
    protected AgcProcessor agc;
    private float gain;
    private float gainSpeaker;

    /**
     * Incremented for each packet-sized segment passed through VoiceDetector.onActivity and reset
     * to 0 at each VAD begin.
     */
    private int curWroteCount;
    /**
     * Counts packets written to the raw recorder by writeActivityToFileHandle and
     * writeToFileHandle, logged every 300th.
     */
    private int handleWroteCount;

    /**
     * Bytes per packet; half of it is the samples per packet used to split activity audio, to size
     * tag blocks and to set the AGC frame length.
     */
    protected int nBytePerPacket = ISpeechConstant.DefaultBytesPerPacketInMono;
    /**
     * Capacity in packets of headCache, the pre-roll kept while untriggered; initialize sets 32
     * and setVadBegin clamps vadBeginSize to it.
     */
    protected int maxHeadSize;
    /**
     * Capacity in packets of tailCache; setVadEnd keeps it equal to vadEndSize so the end check
     * can see a full window.
     */
    protected int maxTailSize;
    /**
     * Number of newest packets the begin rules examine; no rule can trigger until headCache holds
     * at least this many.
     */
    protected int vadBeginSize;
    /**
     * Number of newest packets that must all be non-voice for an active utterance to end.
     */
    protected int vadEndSize;
    /**
     * Per-packet energy threshold for the single-energy rule and, when below defalutMinVadEnergy,
     * for the second double-level condition; setMinVadEnergy keeps it at least 1.
     */
    protected long minVadEnergy;
    /**
     * True between VAD begin and end; while set, packets skip headCache and go to the listener
     * through onActivity.
     */
    protected boolean isTriggered;
    /**
     * Identifier of the current utterance, the millisecond time of its begin;
     * VoiceDetector.onVadEnd sets it back to 0.
     */
    private long curPickSession;
    /**
     * When true at construction, the tag, AGC and text recorders are opened; writeTagToFileHandle
     * and writeAsrTextToFileHandle also check it.
     */
    protected boolean shouldGenVadTag = false;
    /**
     * Selects the begin rule in detectTriggered: 1 for double-level energy, 2 for voice-only, any
     * other value for single energy.
     */
    protected int vadDetectPattern = 0;
    protected int vadType = VadType_Default;

    private AudioVadJni outputStream;
    /**
     * Packets seen while untriggered, oldest first; flushed to the listener when a begin is
     * detected, otherwise the oldest overflow reaches only the recorders.
     */
    protected ConcurrentLinkedDeque<BufferPacket> headCache;
    /**
     * Every packet, oldest first, trimmed to maxTailSize; the end check reads it from the newest
     * end.
     */
    protected ConcurrentLinkedDeque<BufferPacket> tailCache;
    /**
     * Packet-sized segments, AGC-adjusted when AGC is on, waiting to be grouped into one listener
     * onActivity call of volumeCacheSize segments.
     */
    protected ArrayList<short[]> volumeCache;
    protected int volumeCacheSize = 3;

    private final VoiceDetector voiceDetector = new VoiceDetector();
    /**
     * The session context of the utterance this channel is recognising, so that stopping the
     * session can invalidate it.
     */
    public SpeechSessionContext curSpeechContext;
    protected Listener listener;
    private Object userData;

    protected TestRecorder fileHandle;
    protected TestRecorder tagFileHandle;
    protected TestRecorder agcFileHandle;
    protected TestRecorder textFileHandle;

    public AudioChannel(Context context, String key, int sampleRate, boolean writeToFile, boolean shouldGenVadTag, int vadType) {
        initialize(context, key, sampleRate, writeToFile, shouldGenVadTag, vadType);
    }

    public void openVad(float default_vad) {
    }

    /**
     * Same as the main constructor with VadType_Default.
     */
    public AudioChannel(Context context, String key, int sampleRate, boolean writeToFile, boolean shouldGenVadTag) {
        initialize(context, key, sampleRate, writeToFile, shouldGenVadTag, AudioChannel.VadType_Default);
    }

    /**
     * Uses ISpeechConstant.DefaultSampleRate, cast to int, and VadType_Default.
     */
    public AudioChannel(Context context, String key, boolean writeToFile, boolean shouldGenVadTag) {
        initialize(context, key, (int) ISpeechConstant.DefaultSampleRate, writeToFile, shouldGenVadTag, AudioChannel.VadType_Default);
    }

    @Deprecated
    public AudioChannel(Builder builder) {
        // This path sets only these fields and the caches. The VAD thresholds, AGC and file handles
        // stay unset, unlike in initialize.
        this.key = builder.name;
        this.sampleRate = builder.sampleRate;
        this.canHearEcho = builder.canHearEcho;
        this.speakerType = builder.speakerType;
        this.srcCode = builder.srcCode;
        this.dstCode = builder.dstCode;
        this.outputStream = builder.outputStream;
        this.headCache = new ConcurrentLinkedDeque<BufferPacket>();
        this.tailCache = new ConcurrentLinkedDeque<BufferPacket>();
        this.volumeCache = new ArrayList<>(volumeCacheSize);
    }

    /**
     * Closes whichever recorders were opened; in this class it is called only from finalize.
     */
    private void closeFileHandle() {
        if (fileHandle != null) {
            fileHandle.close();
        }
        if (tagFileHandle != null) {
            tagFileHandle.close();
        }
        if (agcFileHandle != null) {
            agcFileHandle.close();
        }
        if (textFileHandle != null) {
            textFileHandle.close();
        }
    }

    private void createFileHandle(Context context, String key) {
        fileHandle = new TestRecorder(context, "TK_Record", null, key + "-raw-record", true);
    }

    private void createTagFileHandle(Context context, String key) {
        tagFileHandle = new TestRecorder(context, "TK_Record", null, key + "-raw-record-vadtag", true);
        agcFileHandle = new TestRecorder(context, "TK_Record", null, key + "-raw-record-agc", true);
        textFileHandle = new TestRecorder(context, "TK_Record", null, key + "-raw-record", true, true);
    }

    public void closeVad() {
    }

    /**
     * A disabled channel still takes writes, fed in as non-voice with zero energy, so an active
     * utterance can still end but no begin rule can fire, since each needs voice packets.
     */
    public void disable() {
        AiSpeechLogUtil.d(TAG, getKey() + " 通道禁用");
        this.enabled = false;
    }

    public void enable() {
        AiSpeechLogUtil.d(TAG, getKey() + " 通道激活");
        this.enabled = true;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        closeFileHandle();
    }

    public void forceResetVadState() {
        AiSpeechLogUtil.d(TAG, "forceResetVadState: " + curPickSession);
        // Reports an end to the listener with the current session, and clears isTriggered and the
        // caches. A listener must be set.
        writeTagToFileHandle(VadTag.END_FORCE);
        clearTrigger();
        // curPickSession is left unchanged here, unlike VoiceDetector.onVadEnd, which zeroes it.
        listener.onVadEnd(this, curPickSession);
    }

    public String getAudioPath() {
        return fileHandle != null ? fileHandle.path() : null;
    }

    /**
     * Averages energy over the voice packets in headCache with integer division, returning 0 when
     * none are voice; e.g. energies 120000 and 80000 give 100000.
     */
    public long getAverageEnergy() {
        Iterator<BufferPacket> iterator = headCache.descendingIterator();
        int size = 0;
        int totalValue = 0;
        while (iterator.hasNext()) {
            BufferPacket next = iterator.next();
            if (next.isVoice) {
                totalValue += next.energy;
                size++;
            }
        }

        return size > 0 ? (totalValue / size) : 0;
    }

    /**
     * Creates the id on first use; later calls return the stored value until updateConversationId
     * replaces it.
     */
    public String getConversationId() {
        if (!optsForEngine.containsKey(SpeechRequest.ConversationId)) {
            updateConversationId();
        }
        return (String) optsForEngine.get(SpeechRequest.ConversationId);
    }

    public long getCurPickSession() {
        return curPickSession;
    }

    public String getDstCode() {
        return dstCode;
    }

    public String getKey() {
        return key;
    }

    public Listener getListener() {
        return listener;
    }

    public String getPlayExcludeRole() {
        return playExcludeRole;
    }

    public String getRecorder() {
        return recorder;
    }

    public String getRole() {
        return role;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getSpeaker() {
        return speaker;
    }

    @Deprecated
    public String getSpeakerType() {
        return speakerType;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public Object getUserData() {
        return userData;
    }

    public boolean isCanHearEcho() {
        return canHearEcho;
    }

    public boolean isCanRecordWhenSpeaking() {
        return canRecordWhenSpeaking;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPlaybackEnabled() {
        return isPlaybackEnabled;
    }

    public boolean isSynthesizeEnabled() {
        return isSynthesizeEnabled;
    }

    public boolean isWriteToFile() {
        return writeToFile;
    }


    public void pause() {
        AiSpeechLogUtil.d(TAG, getKey() + " 通道暂停");
        this.paused = true;
    }

    /**
     * Unlike forceResetVadState, reports the session id passed in rather than curPickSession; both
     * clear the trigger and caches and require a listener.
     */
    public void resetVadState(long curPickSession) {
        AiSpeechLogUtil.d(TAG, "resetVadState: " + curPickSession);
        writeTagToFileHandle(VadTag.END_FORCE);
        clearTrigger();
        listener.onVadEnd(this, curPickSession);
    }

    public void resume() {
        AiSpeechLogUtil.d(TAG, getKey() + " 通道恢复");
        this.paused = false;
    }

    /**
     * Excludes the role held at call time from playback when echo cannot be heard; a role set
     * afterwards is not picked up, so setRole must come first.
     */
    public void setCanHearEcho(boolean canHearEcho) {
        this.canHearEcho = canHearEcho;
        setPlayExcludeRole(canHearEcho ? null : getRole());
    }

    public void setCanRecordWhenSpeaking(boolean canRecordWhenSpeaking) {
        this.canRecordWhenSpeaking = canRecordWhenSpeaking;
    }

    public void setDstCode(String dstCode) {
        this.dstCode = dstCode;
    }

    /**
     * Compares gains rounded to tenths, so 1.04 after 1.0 is ignored: (int)(10.4+0.5)=10 equals
     * (int)(10+0.5)=10. The field starts at 0, so a first call with a gain below 0.05 is ignored
     * too.
     */
    public void setGain(float gain) {

        if ((int) (this.gain * 10 + 0.5) - (int) (gain * 10 + 0.5) == 0) {
            //值不变不更新
            AiSpeechLogUtil.d(TAG, "通道[" + key + "] gain 值不变不做更新: " + this.gain);
            return;
        }

        if (agc == null) {
            // The AGC is created on first use with ISpeechConstant.DefaultSampleRate and a frame
            // of nBytePerPacket/2 samples, regardless of this channel's sampleRate.
            agc = new AgcProcessor(ISpeechConstant.DefaultSampleRate, nBytePerPacket / 2, gain, AgcProcessor.AgcTypeDefault);
        } else {
            agc.gain = gain;
        }

        AiSpeechLogUtil.d(TAG, "设置 gain 值: " + gain);
        this.gain = gain;
        // AGC runs unless the gain rounds to 1.0, that is for gains outside [0.95, 1.05).
        this.useAgc = (int) (this.gain * 10 + 0.5) != 10;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Non-positive values become 1. The logged ratio is defalutMinVadEnergy over the new value,
     * e.g. 50000 logs 2.00; the text lines reach a file only when tagging is on.
     */
    public void setMinVadEnergy(long minVadEnergy) {
        if (minVadEnergy <= 0) {
            minVadEnergy = 1; // 值必须大于0
        }
        AiSpeechLogUtil.d(TAG, String.format(Locale.getDefault(), "%s setMinVadEnergy : %d(%.2f)", getKey(), minVadEnergy, (AudioChannel.defalutMinVadEnergy * 1.0 / minVadEnergy)));
        this.minVadEnergy = minVadEnergy;
        writeAsrTextToFileHandle("\n==========================\n");
        writeAsrTextToFileHandle(String.format(Locale.getDefault(), "参数添加: 16ms幅值绝对值之和: %d(%.2f)\n", minVadEnergy, (AudioChannel.defalutMinVadEnergy * 1.0 / minVadEnergy)));
        writeAsrTextToFileHandle("==========================\n\n");
    }

    /**
     * Only takes effect with VadType_New; the call goes to outputStream, which must already be
     * set.
     */
    public void setNewVadThreshold(float threshold) {
        if (vadType == VadType_New) {
            if (outputStream.setEerVadThreshold(threshold)) {
                AiSpeechLogUtil.d(TAG, "设置eer vad值: " + threshold + "成功");
            } else {
                AiSpeechLogUtil.e(TAG, "设置eer vad值: " + threshold + "失败");
            }
        } else {
            AiSpeechLogUtil.e(TAG, "只有新 vad 才支持设置 eer");
        }
    }

    public void setOutputStream(AudioVadJni outputStream) {
        this.outputStream = outputStream;
    }

    public void setPlayExcludeRole(String playExcludeRole) {
        this.playExcludeRole = playExcludeRole;
    }

    public void setPlaybackEnabled(boolean isPlaybackEnabled) {
        this.isPlaybackEnabled = isPlaybackEnabled;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setShouldGenVadTag(boolean shouldGenVadTag) {
        this.shouldGenVadTag = shouldGenVadTag;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
        this.speakerType = speaker; // 兼容性设置
    }

    /**
     * The gain is also put into optsForEngine under SpeechRequest.TTSGainValue, boxed as a Float.
     */
    public void setSpeakerGain(float gainSpeaker) {
        AiSpeechLogUtil.d(TAG, "设置Speaker的增益值：" + gainSpeaker);
        this.gainSpeaker = gainSpeaker;
        optsForEngine.put(SpeechRequest.TTSGainValue, this.gainSpeaker);
    }

    @Deprecated
    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public void setSynthesizeEnabled(boolean isSynthesizeEnabled) {
        this.isSynthesizeEnabled = isSynthesizeEnabled;
    }

    /**
     * Forces the active state without calling onVadBegin, so the listener gets no begin,
     * curPickSession keeps its old value and later packets go straight to onActivity.
     */
    public void setTriggered() {
        AiSpeechLogUtil.e(TAG, getKey() + " setTriggered vad 识别强制开始");
        this.isTriggered = true;
    }

    /**
     * Clears the trigger and both caches without notifying the listener, unlike resetVadState.
     */
    public void setUnTriggered() {
        AiSpeechLogUtil.d(TAG, getKey() + " setUnTriggered vad 识别强制停止");
        clearTrigger();
    }

    private void clearTrigger() {
        this.isTriggered = false;
        headCache.clear();
        tailCache.clear();
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /**
     * Clamped to maxHeadSize, since a begin rule needs that many packets in headCache; with the
     * initialize defaults, 40 becomes 32.
     */
    public void setVadBegin(int vadStart) {
        this.vadBeginSize = Math.min(vadStart, maxHeadSize);
    }

    public void setVadDetectPattern(int vadDetectPattern) {
        this.vadDetectPattern = vadDetectPattern;
    }

    /**
     * Sets both the tail capacity and the end window; the log counts 16 ms per packet, so 60 logs
     * 960ms.
     */
    public void setVadEnd(int vadEnd) {
        AiSpeechLogUtil.d(TAG, String.format(Locale.getDefault(), "%s setVadEnd : %dms", getKey(), vadEnd*16));
        this.maxTailSize = vadEnd;
        this.vadEndSize = vadEnd;
    }

    public void setVadType(int vadType) {
        AiSpeechLogUtil.d(TAG, "通道[" + key + "] 更新VAD算法类型 vadType:" + vadType);
        this.vadType = vadType;
    }

    /**
     * Read on every grouping in VoiceDetector.onActivity, so a change applies from the next
     * segment.
     */
    public void setVolumeCacheSize(int volumeCacheSize) {
        this.volumeCacheSize = volumeCacheSize;
    }

    public void setWriteToFile(boolean writeToFile) {
        this.writeToFile = writeToFile;
    }

    @Override
    public String toString() {
        return new StringBuilder("AudioChannel{name='")
                .append(key)
                .append("', sampleRate=")
                .append(sampleRate)

                .append(", speakerType='")
                .append(speakerType)
                .append("', recorder='")
                .append(recorder)
                .append("', speaker='")
                .append(speaker)
                .append("', role='")
                .append(role)
                .append("', canHearEcho=")
                .append(canHearEcho)
                .append(", canRecordWhenSpeaking=")
                .append(canRecordWhenSpeaking)
                .append(", srcCode='")
                .append(srcCode)
                .append("', dstCode='")
                .append(dstCode)

                .append("', paused=")
                .append(paused)
                .append(", enabled=")
                .append(enabled)
                .append(", isStreamMt=")
                .append(isStreamMt)
                .append(", streamMtSection=")
                .append(streamMtSection)
                .append(", writeToFile=")
                .append(writeToFile)
                .append(", customMtTableId=")
                .append(customMtTableId)
                .append(", wroteCount=")
                .append(wroteCount)

                .append(", useAgc=")
                .append(useAgc)
                .append(", agc=")
                .append(agc)
                .append(", gain=")
                .append(gain)

                .append(", nBytePerPacket=")
                .append(nBytePerPacket)
                .append(", maxHeadSize=")
                .append(maxHeadSize)
                .append(", maxTailSize=")
                .append(maxTailSize)
                .append(", vadBeginSize=")
                .append(vadBeginSize)
                .append(", vadEndSize=")
                .append(vadEndSize)
                .append(", minVadEnergy=")
                .append(minVadEnergy)
                .append(", isTriggered=")
                .append(isTriggered)
                .append(", curPickSession=")
                .append(curPickSession)
                .append(", shouldGenVadTag=")
                .append(shouldGenVadTag)
                .append(", vadDetectPattern=")

        .append(vadDetectPattern).append('}').toString();
    }

    /**
     * Stores the current millisecond time as a decimal string under SpeechRequest.ConversationId
     * in the engine options.
     */
    public void updateConversationId() {
        optsForEngine.put(SpeechRequest.ConversationId, "" + System.currentTimeMillis());
    }
    /**
     * ava_energy is a one-element out parameter that outputStream.isVoice fills with the packet
     * energy; when disabled, the VAD is skipped and the packet enters as non-voice with energy 0.
     */
    public void write(short[] data) {
        ++wroteCount;
        if (wroteCount % 300 == 0) {
            AiSpeechLogUtil.d(TAG, getKey() + " channel write: " + 16 * wroteCount + "ms" + (!enabled ? ", but not enabled" : ""));
        }
        long[] ava_energy = {0};
        if (enabled) {
            write(data, outputStream.isVoice(data, ava_energy), ava_energy[0]);
        } else {
            write(data, false, ava_energy[0]);
        }
    }

    public void openVad(float default_vad, int vadType) {
    }

    /**
     * For callers that supply their own voice decision; only the energy comes from outputStream.
     */
    public void write(short[] data, boolean isVoice) {
        ++wroteCount;
        if (wroteCount % 300 == 0) {
            AiSpeechLogUtil.d(TAG, getKey() + " channel write: " + 16 * wroteCount + "ms" + (!enabled ? ", but not enabled" : ""));
        }

        if (enabled) {
            write(data, isVoice, outputStream.getEnergy(data));
        } else {
            write(data, false, 0);
        }
    }

    /**
     * Order matters: the packet joins headCache before the begin check so the onVadBegin flush
     * includes it, and joins tailCache before the end check so it counts.
     */
    private void write(short[] data, boolean isVoice, long ava_energy) {
        BufferPacket packet = new BufferPacket(data, isVoice, ava_energy);
        BufferPacket dropPacket = null;

        if (!isTriggered) {
            headCache.add(packet);
            // Overflow drops the oldest pre-roll packet; it goes only to the recorders, and only
            // when this call does not trigger.
            if (headCache.size() > maxHeadSize) {
                dropPacket = headCache.poll();
            }
        }

        tailCache.add(packet);
        if (tailCache.size() > maxTailSize) {
            tailCache.poll();
        }

        if (isTriggered) {
            if (detectTriggeredInvaild(tailCache)) {
                isTriggered = false;
                AiSpeechLogUtil.d(TAG, "write: vad 唤醒已结束 " + getKey());
                // The packet that ends an utterance is still delivered before the end is reported.
                voiceDetector.onActivity(this, packet.data, packet.isVoice);
                voiceDetector.onVadEnd(this);
            } else {
                voiceDetector.onActivity(this, packet.data, packet.isVoice);
            }
        } else {
            if (detectTriggered(headCache)) {
                isTriggered = true;
                AiSpeechLogUtil.d(TAG, "write: vad 唤醒已开始 " + getKey());
                voiceDetector.onVadBegin(this);
            } else if (dropPacket != null) {
                writeActivityToFileHandle(BytesTrans.getInstance().Shorts2Bytes(dropPacket.data), dropPacket.isVoice);
                if (agcFileHandle != null) {
                    agcFileHandle.write(BytesTrans.getInstance().Shorts2Bytes(dropPacket.data));
                }
            }
        }
    }

    // 确定是否是唤醒
    private boolean detectTriggered(ConcurrentLinkedDeque<BufferPacket> cache) {
        boolean isTriggered = false;

        // Every pattern other than DoubleLevelEnergy and OnlyVoice uses the single-energy
        // rule.
        if (vadDetectPattern == VadDetectPattern_DoubleLevelEnergy) {
            isTriggered = detectTriggeredByDoubleLevelEnergy(cache);
        } else if (vadDetectPattern == VadDetectPattern_OnlyVoice) {
            isTriggered = detectTriggeredByOnlyVoice(cache);
        } else {
            isTriggered = detectTriggeredBySingleEnergy(cache);
        }

        return isTriggered;
    }

    // 双重能量阈值判断, 从后向前检查最近 vadBeginSize 个包
    private boolean detectTriggeredByDoubleLevelEnergy(ConcurrentLinkedDeque<BufferPacket> cache) {
        // Walks the newest vadBeginSize packets. It triggers when at least 4 are voice and one
        // exceeds defalutMinVadEnergy; e.g. voice packets of 50000, 60000, 70000 and 120000 among
        // 15 trigger through the last.
        if (vadBeginSize > cache.size()) {
            return false;
        }

        int count = 0, big_count = 0, sys_count = 0, remaining = vadBeginSize;
        long maxEnergy = 0;
        BufferPacket activity = null;
        Iterator<BufferPacket> iterator = cache.descendingIterator();
        do {
            if (!iterator.hasNext()) {
                return true;
            }
            activity = iterator.next();
            if (activity.isVoice) {
                if (activity.energy > defalutMinVadEnergy) {
                    big_count++;
                }
                if (activity.energy > minVadEnergy) { // 超过自定义能量阈值的个数
                    sys_count++;
                }
                if (maxEnergy < activity.energy) { //查找能量最大值
                    maxEnergy = activity.energy;
                }
                count++;
            }
        } while (--remaining > 0);

        // Second path for a lowered threshold: at least 10 voice packets and more than 5 above
        // minVadEnergy; e.g. with minVadEnergy 40000, ten voice packets with six above it trigger
        // even when none exceeds the default.
        boolean result = count >= 4 && big_count > 0;
        // 自定义阈值低于默认值时, 也可按自定义阈值触发
        if (minVadEnergy < defalutMinVadEnergy) {
            result = result || (count >= 10 && sys_count > 5);
        }
        if (result) {
            // activity is the last, oldest, packet visited; marking it tells onVadBegin where to
            // write the Begin tag.
            activity.isStart = true;
        }

        return result;
    }

    // 只看 isVoise 属性
    private boolean detectTriggeredByOnlyVoice(ConcurrentLinkedDeque<BufferPacket> cache) {
        // Triggers only if each of the newest vadBeginSize packets is voice; the oldest of them is
        // marked as the start.
        if (vadBeginSize > cache.size()) {
            return false;
        }

        int remaining = vadBeginSize;
        Iterator<BufferPacket> iterator = cache.descendingIterator();
        while (iterator.hasNext()) {
            BufferPacket activity = iterator.next();
            if (!activity.isVoice) {
                return false;
            }

            if (--remaining <= 0) {
                activity.isStart = true;
                break;
            }
        }

        return true;
    }

    // 单个能量，但是看的不是平均能量
    private boolean detectTriggeredBySingleEnergy(ConcurrentLinkedDeque<BufferPacket> cache) {
        // Needs all vadBeginSize newest packets to be voice and more than half of them above
        // minVadEnergy: with 15, eight above triggers and seven does not, because 15/2 is 7.
        if (vadBeginSize > cache.size()) {
            return false;
        }

        int count = 0, big_count = 0, remaining = vadBeginSize;
        BufferPacket activity = null;
        Iterator<BufferPacket> iterator = cache.descendingIterator();
        do {
            if (!iterator.hasNext()) {
                return true;
            }
            activity = iterator.next();
            if (activity.isVoice) {
                if (activity.energy > minVadEnergy) {
                    big_count++;
                }
                count++;
            }
        } while (--remaining > 0);

        boolean result = count >= vadBeginSize && big_count > vadBeginSize / 2;
        if (result) {
            activity.isStart = true;
        }

        return result;
    }

    // 是否结束无效的
    // 从后向前判断, 只要还有一个 valid 就代表还有效
    private boolean detectTriggeredInvaild(ConcurrentLinkedDeque<BufferPacket> cache) {
        boolean result = true;
        // Until tailCache holds vadEndSize packets the utterance stays open; with the defaults, 60
        // non-voice packets in a row, 960 ms at 16 ms each, end it.
        if (vadEndSize > cache.size()) {
            return false;
        }

        int cursor = 0;
        Iterator<BufferPacket> iterator = cache.descendingIterator();
        while (iterator.hasNext()) {
            cursor++;
            if (cursor > vadEndSize) {
                break;
            }
            BufferPacket activity = iterator.next();
            if (activity.isVoice) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * outputStream must be created before setNewVadThreshold, which calls it. Defaults set here: a
     * 32-packet pre-roll, a 15-packet begin window and a 60-packet tail and end window.
     */
    private void initialize(Context context, String key, int sampleRate, boolean writeToFile, boolean shouldGenVadTag, int vadType) {
        this.key = key;
        this.sampleRate = sampleRate;
        this.enabled = true;
        this.isStreamMt = true;
        this.vadType = vadType;
        this.outputStream = new AudioVadJni(sampleRate, vadType);
        this.headCache = new ConcurrentLinkedDeque<BufferPacket>();
        this.maxHeadSize = 32;
        this.tailCache = new ConcurrentLinkedDeque<BufferPacket>();
        this.maxTailSize = 60;
        this.vadBeginSize = 15;
        this.vadEndSize = 60;
        this.nBytePerPacket = ISpeechConstant.DefaultBytesPerPacketInMono;
        this.minVadEnergy = defalutMinVadEnergy;
        this.writeToFile = writeToFile;
        this.shouldGenVadTag = shouldGenVadTag;

        if (writeToFile) {
            createFileHandle(context, key);
        }
        if (shouldGenVadTag) {
            createTagFileHandle(context, key);
        }

        if (vadType == VadType_New) {
            setNewVadThreshold(1.08f);
        }
        // Built last, while volumeCacheSize still holds its initial 3.
        volumeCache = new ArrayList<>(volumeCacheSize);
    }

    /**
     * Counts the whole packets in raw for the periodic log and writes raw unchanged to the raw
     * recorder. The tag recorder gets a copy in which, for a buffer of exactly one packet, the
     * first sample is replaced by the Begin_CheckPoint or END value according to isVoice, marking
     * each packet's voice state.
     */
    private void writeActivityToFileHandle(byte[] raw, boolean isVoice) {
        if (writeToFile) {
            for (int i = 0; i < raw.length / nBytePerPacket; i++) {
                ++handleWroteCount;
                if (handleWroteCount % 300 == 0) {
                    AiSpeechLogUtil.e(TAG, getKey() + " handle write: " + 16 * handleWroteCount + "ms" + (!enabled ? ", but not enabled" : ""));
                }
            }
        }

        if (fileHandle != null) {
            fileHandle.write(raw);
        }
        short[] shorts = BytesTrans.getInstance().Bytes2Shorts(raw);
        if (raw.length == nBytePerPacket) {
            Arrays.fill(shorts, 0, 1, isVoice ? (short) VadTag.Begin_CheckPoint.value : VadTag.END.value);
        }
        if (tagFileHandle != null) {
            tagFileHandle.write(BytesTrans.getInstance().Shorts2Bytes(shorts));
        }
    }

    /**
     * Writes one packet-sized block filled with the tag value, only when tagging is on and the tag
     * recorder exists.
     */
    private void writeTagToFileHandle(VadTag tag) {
        if (!shouldGenVadTag || tagFileHandle == null) {
            return;
        }
        short[] data = new short[nBytePerPacket / 2];
        Arrays.fill(data, tag.value);
        tagFileHandle.write(BytesTrans.getInstance().Shorts2Bytes(data));
    }

    /**
     * Counts one packet per call whatever raw's length, and writes raw unchanged to both
     * recorders.
     */
    private void writeToFileHandle(byte[] raw) {
        if (writeToFile) {
            ++handleWroteCount;
            if (handleWroteCount % 300 == 0) {
                AiSpeechLogUtil.e(TAG, getKey() + " handle write: " + 16 * handleWroteCount + "ms" + (!enabled ? ", but not enabled" : ""));
            }
        }

        if (fileHandle != null) {
            fileHandle.write(raw);
        }

        if (tagFileHandle != null) {
            tagFileHandle.write(raw);
        }
    }

    /**
     * Prefixes the current date string and writes the bytes in the platform default charset;
     * nothing is written unless tagging is on.
     */
    public void writeAsrTextToFileHandle(String text) {
        if (!shouldGenVadTag || textFileHandle == null) {
            return;
        }
        String text_date = DateUtil.getCurrentDateString() + text;
        textFileHandle.write(text_date.getBytes());
    }

    //=================================================================================================================
    public class BufferPacket {
        /**
         * isStart is set by a begin rule on the oldest packet of the window that triggered.
         */
        boolean isVoice, isStart;
        short[] data;
        float volume;
        long session;
        /**
         * Energy as reported by AudioVadJni; 0 for packets built with the two-argument
         * constructor.
         */
        long energy;

        public BufferPacket(short[] data, boolean isVoice) {
            this.data = data;
            this.isVoice = isVoice;
        }

        public BufferPacket(short[] data, boolean isVoice, long energy) {
            this.data = data;
            this.isVoice = isVoice;
            this.energy = energy;
        }
    }

    /**
     * Values written into the tag recording to mark VAD events, either as whole packet-sized
     * blocks or as the first sample of a packet.
     */
    public enum VadTag {
        Begin_PRE((short) 0x3fff), // 提前开始
        Begin((short) 0x5fff), // 正常开始
        Begin_CheckPoint((short) 0x7fff),

        END((short) 0x8000),         //vad 结束
        END_FORCE((short) 0xc000),   //vad 强制结束
        ;
        short value;

        VadTag(short value) {
            this.value = value;
        }
    }

    /**
     * Turns VAD events into listener calls and recorder writes, reading and updating the enclosing
     * channel's caches, counters and session.
     */
    public class VoiceDetector {
        public void onActivity(AudioChannel ch, short[] data, boolean isVoice) {
            // Empty data is logged and dropped.
            if (data.length == 0) {
                AiSpeechLogUtil.e(TAG, ch.key + ", 错误 data 为空");
                return;
            }
            writeActivityToFileHandle(BytesTrans.getInstance().Shorts2Bytes(data), isVoice);

            int nShortPerPacket = nBytePerPacket / 2;
            // Ceiling division: with 256 samples per packet, 700 samples give 3 segments of 256,
            // 256 and 188.
            int segCount = (data.length + nShortPerPacket - 1) / nShortPerPacket;
            short[] activityData = new short[data.length];
            for (int i = 0; i < segCount; i++) {
                int sIdx = i * nShortPerPacket;
                int eIdx = Math.min(sIdx + nShortPerPacket, data.length);
                short[] dataSeg = Arrays.copyOfRange(data, sIdx, eIdx);
                short[] adjustSeg = new short[dataSeg.length];

                // AGC output reaches activityData, which goes to the AGC file. The listener
                // receives the adjusted adjustSeg through volumeCache.
                if (useAgc && agc != null) {
                    agc.processAgc(adjustSeg, dataSeg); // 估算音量增益
                } else {
                    adjustSeg = dataSeg;
                }

                System.arraycopy(adjustSeg, 0, activityData, sIdx, adjustSeg.length);
                ++curWroteCount;

                volumeCache.add(adjustSeg);
                // Each time more than volumeCacheSize segments are cached, the oldest
                // volumeCacheSize are joined into one block and removed; with 3, the fourth
                // segment sends the first three and stays cached itself.
                while (volumeCache.size() > volumeCacheSize) {
                    int pktSize = volumeCacheSize * nShortPerPacket;
                    short[] seg = new short[pktSize];
                    int digIdx = 0;
                    int cursor = 0;
                    Iterator<short[]> iterator = volumeCache.iterator();
                    while (iterator.hasNext()) {
                        short[] next = iterator.next();
                        // Segments never exceed a packet, so a short segment leaves zeros at the
                        // end of seg, and the volume is still computed over all pktSize samples.
                        int nCopy = Math.min(next.length, nShortPerPacket);
                        System.arraycopy(next, 0, seg, digIdx, nCopy);
                        digIdx += next.length;
                        iterator.remove();

                        if (++cursor == volumeCacheSize) {
                            break;
                        }
                    }
                    int volume = VolumeUtil.computeVolume(seg, pktSize);
                    // volumeCache is not cleared at VAD end, so leftover segments carry into the
                    // next group, even across utterances.
                    listener.onActivity(AudioChannel.this, curPickSession, seg, volume);
                }
            }
            if (agcFileHandle != null) {
                agcFileHandle.write(BytesTrans.getInstance().Shorts2Bytes(activityData));
            }
        }

        /**
         * Another way to fill the pre-roll: packets carry no energy, and the oldest beyond
         * maxHeadSize goes only to the recorders.
         */
        public void onSilence(String key, short[] data, boolean isVoice) {
            headCache.add(new BufferPacket(data, isVoice));
            if (headCache.size() > maxHeadSize) {
                BufferPacket activity = headCache.poll();
                if (null != activity) {
                    writeActivityToFileHandle(BytesTrans.getInstance().Shorts2Bytes(activity.data), activity.isVoice);
                    if (agcFileHandle != null) {
                        agcFileHandle.write(BytesTrans.getInstance().Shorts2Bytes(activity.data));
                    }
                }
            }
        }

        /**
         * The listener hears the begin before the buffered pre-roll arrives through onActivity,
         * all under the new session id.
         */
        public void onVadBegin(AudioChannel ch) {
            curWroteCount = 0;
            curPickSession = System.currentTimeMillis();
            listener.onVadBegin(ch, curPickSession);

            writeTagToFileHandle(VadTag.Begin_PRE);
            // Drains headCache completely, so the next untriggered phase starts with an empty
            // pre-roll.
            while (headCache.size() > 0) {
                BufferPacket activity = headCache.poll();
                if (activity != null) {
                    if (activity.isStart) {
                        writeTagToFileHandle(VadTag.Begin);
                    }
                    onActivity(ch, activity.data, activity.isVoice);
                }
            }
            writeTagToFileHandle(VadTag.Begin_CheckPoint);
        }

        /**
         * curPickSession is zeroed only after the callback, so the listener still receives the
         * ending session id.
         */
        public void onVadEnd(AudioChannel ch) {
            writeTagToFileHandle(VadTag.END);
            listener.onVadEnd(ch, curPickSession);
            curPickSession = 0;
        }
    }

    /**
     * Collects the fields for the deprecated Builder constructor; unset fields keep Java defaults,
     * such as sampleRate 0 and canHearEcho false.
     */
    public static class Builder {
        private String name;
        private String speakerType;
        private boolean canHearEcho;
        private String srcCode;
        private String dstCode;
        private int sampleRate;
        private AudioVadJni outputStream;

        public AudioChannel build() {
            return new AudioChannel(this);
        }

        public Builder canHearEcho(boolean canHearEcho) {
            this.canHearEcho = canHearEcho;
            return this;
        }

        public Builder dstCode(String dstCode) {
            this.dstCode = dstCode;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder outputStream(AudioVadJni outputStream) {
            this.outputStream = outputStream;
            return this;
        }

        public Builder sampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder speakerType(String speakerType) {
            this.speakerType = speakerType;
            return this;
        }

        public Builder srcCode(String srcCode) {
            this.srcCode = srcCode;
            return this;
        }
    }

    /**
     * Called synchronously from write and the reset methods; onActivity receives a grouped block
     * of audio and the volume computed for it.
     */
    public interface Listener {
        void onVadBegin(AudioChannel ch, long curPickSession);

        void onVadEnd(AudioChannel ch, long curPickSession);

        void onActivity(AudioChannel ch, long curPickSession, short[] data, float volume);
    }

    public enum Role {
        Self, Other
    }
}
