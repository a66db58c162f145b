/*
 * Routes multichannel audio blocks from a subclass's recognition engine to a RecordListener, one
 * speaking channel at a time. Channels are registered by key; each keeps a rolling cache of recent
 * blocks with their energy. In auto mode, processAuto promotes the loudest channel to active once
 * enough voiced blocks are cached, and ends the utterance after a run of silence. In manual mode,
 * startPicking, processManual and stopPicking form a small state machine for push-to-talk.
 * Playback, raw-file recording and debug dumps share the same channel keys.
 */
package com.brirerix.speech;

import android.content.Context;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;
import com.utils.MyLog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Subclasses feed blocks into processAuto or processManual and must call start first, because both
 * paths call the listener without checking it for null.
 */
public abstract class BaseRecorder {

    private static final String TAG = "BaseRecorder";
    /**
     * Work modes are chosen through setMode. Queue mode is handled like auto by startPicking, and
     * it is the one mode in which phone playback does not reset mDropSampleCount.
     */
    public static final int MODE_WORK_AUTO = 0;// 自动模式
    public static final int MODE_WORK_MANUAL = 1;// 手动模式
    public static final int MODE_WORK_QUEUE = 2;

    public static final int PLAY_STREAM_MUSIC = 0;  // 手机喇叭播放
    public static final int PLAY_STREAM_BLUETOOTH = 1;  // 蓝牙播放

    /**
     * Manual states go from NONE to START on startPicking, then to PICKING on the next
     * processManual block, then to END on stopPicking once picking has begun; END goes back to
     * NONE on the block after that.
     */
    private static final int MODE_MANUAL_NONE = -1;// 未拾音
    private static final int MODE_MANUAL_START = 0;// 开始拾音
    private static final int MODE_MANUAL_PICKING = 1;// 持续拾音
    private static final int MODE_MANUAL_END = 2;// 结束拾音
    private int mPlayStreamType = PLAY_STREAM_MUSIC;  // 音频流发送方式    默认是手机播放
    private String mEngineName;
    protected Context mContext;
    private int mWorkMode;
    private boolean mPause = false;
    private long mStartTimestamp = 0;
    private RecordListener mRecordListener;
    private RecordChannel mRecordChannel = null;
    private ArrayList<Channel> mChannelList;
    private int mPickState = MODE_MANUAL_NONE;//手动当前状态
    /**
     * Upper bound for each channel's headCache; pushHead explains how many blocks actually remain.
     */
    private int mMaxHeadCacheCount = 50;
    /**
     * Number of consecutive silent blocks on the active channel after which processAuto ends the
     * utterance.
     */
    private int mMaxNoneVoiceCount = 120;
    private int mMaxAbsSimpleValue = 3000;// 最大音量
    protected int mDropSampleCount = 10;// 需要丢弃的语音数据
    /**
     * The single channel whose audio currently reaches the listener, shared by the auto and manual
     * paths; null means no channel is speaking.
     */
    private Channel mActivateChannel = null;
    private boolean mWorking;

    /**
     * 设置音频流传输回调方式
     *
     * @param streamType
     */
    public void setPlayStreamType(int streamType) {
        mPlayStreamType = streamType;
        switch (mPlayStreamType) {
            case PLAY_STREAM_MUSIC:
                MyLog.e(TAG, getName() + "通过手机播放");
                break;
            case PLAY_STREAM_BLUETOOTH:
                MyLog.e(TAG, getName() + "通过蓝牙播放");
                break;
        }
    }

    public BaseRecorder(Context context, String engineName) {
        mContext = context;
        mEngineName = engineName;
        mChannelList = new ArrayList<>();
    }

    public String getName() {
        return mEngineName;
    }

    public void setMaxHeadCacheCount(int max) {
        mMaxHeadCacheCount = max;
    }

    public int getMaxHeadCacheCount() {
        return mMaxHeadCacheCount;
    }

    public void setMaxNoneVoiceCount(int max) {
        mMaxNoneVoiceCount = max;
    }

    public int getMaxNoneVoiceCount() {
        return mMaxNoneVoiceCount;
    }

    /**
     * 拾音变化
     */
    public interface RecordListener {
        void onVoiceStart(BaseRecorder.Channel channel, byte[] data);

        void onVoicePartial(BaseRecorder.Channel channel, byte[] data);

        void onVoiceEnd(BaseRecorder.Channel channel, boolean isManual);

        void onVolumeChanged(float volume);
    }

    /**
     * Only one recording is open at a time. The previous file is closed before a new one is
     * created for key, and its path is returned even if the file could not be opened.
     */
    public String setRecordChannel(String key) {//启动录音数据
        if (mRecordChannel != null) {
            mRecordChannel.end();
        }
        mRecordChannel = new RecordChannel(key);
        return mRecordChannel.path;
    }

    /**
     * Blocks for any other key, or blocks that arrive when no recording is set, are dropped.
     */
    protected void processRecord(String key, byte[] data) {
        if (mRecordChannel != null && mRecordChannel.key.equals(key)) {
            mRecordChannel.write(data);
        }
    }

    private void endRecording(String key) {
        if (mRecordChannel != null && mRecordChannel.key.equals(key)) {
            mRecordChannel.end();
        }
    }

    /**
     * Works as add-or-update. An existing key keeps its list position, enabled flag and cached
     * blocks, and only its language, pronounce and tts settings change.
     */
    public void addChannel(String key, String fromLanguage, String toLanguage, int pronounce, boolean isTts) { //添加通道
        if (getChannel(key) == null) {
            Channel newChannel = new Channel(key);
            newChannel.isTts = isTts;
            newChannel.fromLanguage = fromLanguage;
            newChannel.toLanguage = toLanguage;
            newChannel.pronounce = pronounce;
            mChannelList.add(newChannel);
            MyLog.e(TAG, "add channel " + key + " " + fromLanguage + " " + toLanguage);
        } else {
            Channel channel = getChannel(key);
            channel.isTts = isTts;
            channel.fromLanguage = fromLanguage;
            channel.toLanguage = toLanguage;
            channel.pronounce = pronounce;
            MyLog.e(TAG, "set channel " + key + " " + fromLanguage + " " + toLanguage);
        }
    }

    /**
     * Unlike addChannel, an unknown key is ignored here.
     */
    public void setChannel(String key, String fromLanguage, String toLanguage, int pronounce, boolean isTts) {
        Channel channel = getChannel(key);
        if (channel != null) {
            channel.isTts = isTts;
            channel.fromLanguage = fromLanguage;
            channel.toLanguage = toLanguage;
            channel.pronounce = pronounce;
            MyLog.e(TAG, "set channel " + key + " " + fromLanguage + " " + toLanguage);
        }
    }

    public void removeChannel(String key) { //移除通道
        // The break right after remove is required, because continuing a for-each over the
        // modified ArrayList would throw ConcurrentModificationException. Only the first match is
        // removed.
        for (Channel channel : mChannelList) {
            if (channel.key.equals(key)) {
                mChannelList.remove(channel);
                break;
            }
        }
    }

    /**
     * 移除所有通道
     */
    public void removeAllChannel() {
        // The list is replaced rather than cleared, so a list obtained earlier from getAllChannels
        // still holds the old channels.
        mChannelList = new ArrayList<>();
    }

    protected Channel getChannel(String key) { //获取当前key值的通道
        for (Channel channel : mChannelList) {
            if (channel.key.equals(key)) {
                return channel;
            }
        }
        return null;
    }

    /**
     * 获取通道
     *
     * @param position 位置
     */
    public Channel getChannel(int position) {
        // Positions at or past the end give null instead of throwing.
        if (position >= mChannelList.size()) {
            return null;
        } else {
            return mChannelList.get(position);
        }
    }

    protected boolean isEmpty() {
        return mChannelList.isEmpty();
    }

    /**
     * Returns the live list, not a copy, so callers that change it change the recorder.
     */
    public ArrayList<Channel> getAllChannels() { // 获得通道集合
        return mChannelList;
    }

    protected void enableTts() {
        for (Channel channel : mChannelList) {
            channel.isTts = true;
        }
    }

    protected void disableTts() {
        for (Channel channel : mChannelList) {
            channel.isTts = false;
        }
    }

    protected void cleanAllChannel() {
        for (Channel channel : mChannelList) {
            channel.clean();
        }
    }

    /**
     * Resets each channel's counters and cache and drops the active channel. The channels
     * themselves and their enabled flags stay.
     */
    public void cleanScene() { // 清除场景
        cleanAllChannel();
        mActivateChannel = null;
    }

    /**
     * The start time anchors every Channel.timestamp, which is later set as milliseconds since
     * this call. This base version returns null.
     */
    public String start(ReadableMap params, RecordListener listener) { //启动
        mRecordListener = listener;
        mStartTimestamp = System.currentTimeMillis();
        return null;
    }

    public abstract void stop();

    public void play(final byte[] data, final SpeechListener listener) { //播放语音数据
        Log.e(TAG, "play()");
        Log.e(TAG, "mPlayStreamType = " + mPlayStreamType);
        // A type other than the two constants matches no case, so nothing plays and the listener
        // is never called. On the phone path the listener is wrapped, so it must be non-null.
        switch (mPlayStreamType) {
            case PLAY_STREAM_MUSIC:
                // 手机播放
                VoicePlayer.playStreamMusicWithCallback(mContext, data, new SpeechListener() {
                    @Override
                    public void onSoundPlayCompleted() {
                        // After phone playback outside queue mode, mDropSampleCount goes back to
                        // 10 before the caller is notified.
                        if (mWorkMode == MODE_WORK_AUTO || mWorkMode == MODE_WORK_MANUAL) { // 如果不是队列模式
                            mDropSampleCount = 10;// 需要丢弃的语音数据
                        }
                        listener.onSoundPlayCompleted();
                    }
                });
                break;
            case PLAY_STREAM_BLUETOOTH:
                // 蓝牙播放
                VoicePlayer.playStreamBlueTooth(mContext, data, null, listener);
                break;
        }
    }

    /**
     * Same routing as play, but without the wrapper, so mDropSampleCount is left as it is. On the
     * Bluetooth path key is passed on, where play passes null.
     */
    public void playExcept(final byte[] data, String key, SpeechListener listener) {
        switch (mPlayStreamType) {
            case PLAY_STREAM_MUSIC:
                // 手机播放
                VoicePlayer.playStreamMusicWithCallback(mContext, data, listener);
                break;
            case PLAY_STREAM_BLUETOOTH:
                // 蓝牙播放
                VoicePlayer.playStreamBlueTooth(mContext, data, key, listener);
                break;
        }
    }

    public void set(com.facebook.react.bridge.ReadableMap params) {
    }

    protected void setMaxAbsSimpleValue(int value) { // 设置引擎拾音时最大的采样
        mMaxAbsSimpleValue = value;
    }

    /**
     * 清除除指定通道外的所有通道
     */
    public synchronized void cleanAllExceptChannel(Channel channel) {
        // Channels are compared by key, so the kept channel need not be the same object, but it
        // must be non-null.
        for (Channel channelTemp : mChannelList) {
            if (!(channelTemp.key.equals(channel.key))) {
                channelTemp.clean();
            }
        }
    }

    /**
     * With exactly one channel, that channel is returned whatever its energy. Otherwise the
     * highest average voiced-block energy wins and ties keep the earlier channel. Null comes back
     * for an empty list or when no average is positive. For example, averages 0, 900, 900 select
     * the second channel.
     */
    public synchronized Channel findMaxEnergyChannel() {
        long maxEnergy = 0;
        Channel result = null;
        if (mChannelList.size() == 1) {
            return mChannelList.get(0);
        } else {
            for (Channel channel : mChannelList) {
                long averageEnergyChannel = channel.getAverageEnergy();
                Log.e(TAG, channel.key + " energy:" + channel.getEnergy() + " max:" + channel.getMaxEnergy() + " average:" + channel.getAverageEnergy());
                if (averageEnergyChannel > maxEnergy) {
                    maxEnergy = averageEnergyChannel;
                    result = channel;
                }
            }
        }
        if (result != null) {
            Log.e(TAG, "max 能量值最大通道: " + result.key + " " + mActivateChannel);
        }
        return result;
    }

    /**
     * Gate for subclasses: it returns false while another channel is active, false in manual mode
     * while none is active, and true otherwise, including auto mode with no active channel.
     */
    protected boolean isProcessActivated(String key) { // 判断最大通道是否被激活
        if (mActivateChannel != null && !key.equals(mActivateChannel.key)) {
            // 如果通道被激活并且不是当前的激活通道
            return false;
        } else {
            // 如果这个通道是激活通道
            if (mActivateChannel == null && MODE_WORK_MANUAL == mWorkMode) {// 激活通道被设置为空并且是手动模式
                // 手动模式中，通道都不被激活
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The isActivity check runs on a channel's first voiced block while nothing is active. It
     * looks only at blocks cached before this one. When it passes, the loudest channel by average
     * energy becomes active, receives onVoiceStart, and has its cached blocks replayed as
     * partials, so speech from before the trigger reaches the listener.
     */
    protected synchronized void processAuto(Channel channel, byte[] data, boolean voice) { // 当前工作模式为自动拾音模式 (channel:当前操作的通道,data:当前的拾音数据,是否有声音)
        if (channel == null || !channel.enabled) return;

        if (voice) {
            // 重置静音计数
            channel.noneVoiceCount = 0;
            mRecordListener.onVolumeChanged(50.f);
            if (!channel.isTriggered && mActivateChannel == null) {
                // 通道第一次发出声音,并且当前没有激活通道
                if (channel.isActivity()) {
                    Channel maxChannel = findMaxEnergyChannel();
                    if (maxChannel != null) {
                        mActivateChannel = maxChannel;
                        Log.e(TAG, maxChannel.key + " 声道开始有音 max " + mActivateChannel.key);
                        mActivateChannel.noneVoiceCount = 0;
                        mActivateChannel.isTriggered = true;
                        mActivateChannel.timestamp = System.currentTimeMillis() - mStartTimestamp;
                        mRecordListener.onVoiceStart(mActivateChannel, null);
                        for (Block head : mActivateChannel.headCache) {
                            mRecordListener.onVoicePartial(mActivateChannel, head.data);
                        }
                    }
                }
            }
        } else { // 当前数据为静音数据
            // Silence counts toward ending only on the active channel; other channels just cache
            // the block.
            if (mActivateChannel != null && mActivateChannel.key.equals(channel.key)) {
                mActivateChannel.noneVoiceCount += 1;
                // With the default of 120, the 120th consecutive silent block ends the utterance:
                // caches are emptied, onVoiceEnd(false) fires and the active slot is freed. Any
                // voiced block before that resets the count to zero.
                if (mActivateChannel.isTriggered && mActivateChannel.noneVoiceCount >= mMaxNoneVoiceCount) {
                    // 清除每一个通道的语音数据
                    for (Channel temp : mChannelList) {
                        temp.cleanBlocks();
                    }
                    mActivateChannel.isTriggered = false;
                    mRecordListener.onVoiceEnd(mActivateChannel, false);
                    mRecordListener.onVolumeChanged(0.0f);
                    Log.e(TAG, mActivateChannel.key + "声道 max 开始静音");
                    mActivateChannel = null;
                    for (Channel temp : mChannelList) { // 重置每个通道数据
                        temp.cleanBlocks();
                    }
                }
            }
        }

        // 给前端发送数据
        if (channel.isTriggered) {
            mRecordListener.onVoicePartial(channel, data);
            if (voice) {
                mRecordListener.onVolumeChanged(50.f);
            }
        }
        // Pushed last, so the cache holds only earlier blocks when the next decision is made.
        channel.pushHead(data, voice, mMaxHeadCacheCount); // (循环添加语音数据=>隐藏的数据)
    }

    /**
     * Refused while paused. In manual mode a second pick is refused while one is active. In auto
     * and queue modes the active channel's state is wiped first. Unknown or disabled keys return
     * false.
     */
    public synchronized boolean startPicking(String key) { //开始检查数据
        if (isPause()) {
            MyLog.e(TAG, "当前处于暂停状态,取消拾音");
            return false;
        }
        if (mActivateChannel != null) {
            if (mWorkMode == MODE_WORK_MANUAL) {
                Log.e(TAG, "当前处于录音状态");
                return false;
            } else if (mWorkMode == MODE_WORK_AUTO || mWorkMode == MODE_WORK_QUEUE) {
                mActivateChannel.clean();
            }
        }
        Channel channel = getChannel(key);
        if (channel != null && channel.enabled) {
            MyLog.e(TAG, key + "通道开始拾音.");
            mActivateChannel = channel;
            // Zeroed here; processManual sets the real start time when the first block arrives.
            mActivateChannel.timestamp = 0;
            mPickState = MODE_MANUAL_START;
            return true;
        }

        return false;
    }

    /**
     * Only the active channel in manual mode can be stopped this way. If no block arrived since
     * startPicking, the end is reported at once with isManual true; otherwise END is set and
     * processManual reports it with the next block. Every other call closes the recording for key
     * if it is the one being written, then returns false.
     */
    public synchronized boolean stopPicking(String key) { // 结束检查数据
        if (mActivateChannel != null && mWorkMode == MODE_WORK_MANUAL && mActivateChannel.key.equals(key)) {
            if (mPickState == MODE_MANUAL_START) {
                mRecordListener.onVoiceEnd(mActivateChannel, true);
                mPickState = MODE_MANUAL_NONE;
                mActivateChannel = null;
            } else {
                mPickState = MODE_MANUAL_END;
            }
            MyLog.e(TAG, key + "通道结束拾音.");
            return true;
        }
        endRecording(key);
        return false;
    }

    /**
     * Blocks carry no key here, so each block goes to the active channel regardless of its source.
     */
    protected void processManual(byte[] data) { // 手动拾音模式(显示的数据是正在拾音的通道)
        if (mActivateChannel != null && mPickState != MODE_MANUAL_NONE) {
            if (mPickState == MODE_MANUAL_START) {
                // 如果当前拾音通道刚被激活
                MyLog.e(TAG, mActivateChannel.key + "通道开始拾音 MODE_MANUAL_START");
                mPickState = MODE_MANUAL_PICKING;
                mActivateChannel.timestamp = System.currentTimeMillis() - mStartTimestamp;
                mRecordListener.onVoiceStart(mActivateChannel, data);
                mRecordListener.onVolumeChanged(0.0f);
            } else if (mPickState == MODE_MANUAL_PICKING) {
                // 如果当前拾音通道正在持续拾音
                mRecordListener.onVoicePartial(mActivateChannel, data);
                mRecordListener.onVolumeChanged(50.f);
            } else if (mPickState == MODE_MANUAL_END) {
                // 如果当前拾音通道正准备取消拾音
                MyLog.e(TAG, mActivateChannel.key + "通道结束拾音 MODE_MANUAL_END");
                // In END state the final block is still delivered before onVoiceEnd.
                mRecordListener.onVoicePartial(mActivateChannel, data);//多一次调用
                mRecordListener.onVoiceEnd(mActivateChannel, false);
                mRecordListener.onVolumeChanged(0.0f);
                mPickState = MODE_MANUAL_NONE;
                mActivateChannel = null;
            }
        }
    }

    /**
     * Only sets the flag; startPicking is the method here that reads it.
     */
    protected synchronized void pause() { // 设置暂停标志
        mPause = true;
    }

    /**
     * Also clears every channel and the active channel, so an utterance cut off by the pause does
     * not carry over.
     */
    protected synchronized void resume() { // 恢复初始运行状态
        cleanAllChannel();
        mActivateChannel = null;
        mPause = false;
    }

    public synchronized void cleanActivateChannel() { // 清除当前激活通道
        mActivateChannel = null;
    }

    /**
     * Only a real change has effect: it resets as resume does, which also unpauses, and returns
     * the manual state to NONE.
     */
    protected synchronized void setMode(int mode) { // 设置引擎的模式
        if (mWorkMode != mode) {
            mWorkMode = mode;
            resume();
            mPickState = MODE_MANUAL_NONE;
        }
    }

    /**
     * key must be non-null. Disabled channels stay in the list but are skipped by processAuto and
     * refused by startPicking.
     */
    public void disableChannelExcept(String key) {
        for (Channel channel : mChannelList) {
            if (!(key.equals(channel.key))) {
                channel.enabled = false;
            }
        }
    }

    public void enableAllChannel() {
        for (Channel channel : mChannelList) {
            channel.enabled = true;
        }
    }

    public void enableChannel(String key) {
        Channel channel = getChannel(key);
        if (channel != null) {
            channel.enabled = true;
        }
    }

    public void disableChannel(String key) {
        Channel channel = getChannel(key);
        if (channel != null) {
            channel.enabled = false;
        }
    }

    public int getMode() {
        return mWorkMode;
    }

    /**
     * Clearing the flag drops any active channel and manual pick without calling the listener.
     */
    protected void setWorkingFlag(boolean working) {
        mWorking = working;
        if (!mWorking) {
            mActivateChannel = null;
            mPickState = MODE_MANUAL_NONE;
        }
    }

    public boolean isWorking() {
        return mWorking;
    }

    public boolean isPause() {
        return mPause;
    }

    /**
     * Per-channel state: settings from addChannel, the enabled gate, the silence counter, the
     * triggered flag, and a rolling cache of recent blocks used to judge activity and to replay
     * the start of speech.
     */
    public class Channel {
        public String key;

        public String fromLanguage;
        public String toLanguage;
        public int pronounce;
        public boolean isTts;

        public boolean enabled;
        public int noneVoiceCount;
        public boolean isTriggered;
        /**
         * Milliseconds since start() at which this channel's voice began; 0 from startPicking
         * until the first manual block.
         */
        public long timestamp;

        public LinkedList<Block> headCache = new LinkedList<Block>();

        public Channel(String key) {
            this.key = key;
            this.enabled = true;
            this.noneVoiceCount = 0;
            this.isTriggered = false;
        }

        /**
         * Unlike cleanBlocks, this also resets the silence counter and the triggered flag.
         */
        public void clean() { //清空暂存数据
            noneVoiceCount = 0;
            isTriggered = false;
            headCache.clear();
        }

        public void cleanBlocks() {
            headCache.clear();
        }

        /**
         * The data is copied, so later reuse of the caller's buffer cannot change cached blocks.
         * Energy is the sum of the absolute values of signed 16-bit little-endian samples; a
         * trailing odd byte is ignored.
         */
        public void pushHead(byte[] data, boolean voice, int max) {
            Block head = new Block();
            head.isVoice = voice;
            head.data = new byte[data.length];
            System.arraycopy(data, 0, head.data, 0, data.length);
            head.energy = 0;
            for (int j = 0; j < data.length / 2; j++) {
                // Masking the low byte stops sign extension, and the high byte carries the sign.
                // For bytes 0x10 and 0xFF: -1 shifted gives -256, OR 0x10 gives -240, so energy
                // grows by 240.
                int simple = (data[j * 2 + 1] << 8) | (data[j * 2] & 0xff);
                head.energy += Math.abs(simple);
            }
            headCache.offer(head);

            // Trims whenever the size reaches max or more. The cache then settles
            // at max-1 blocks, which is 49 for the default of 50.
            while (!headCache.isEmpty() && headCache.size() >= max) {
                headCache.poll();
            }
        }

        // 判断是否活动
        public boolean isActivity() {
            int count = 0;
            long sum = 0;
            long max = 0;
            for (Block head : headCache) {
                if (head.isVoice) {
                    count++;
                    sum += head.energy;
                    if (head.energy > max) {
                        max = head.energy;
                    }
                }
            }
            if (count >= 20) {
                long average = sum / count;
                Log.e(TAG, key + ": "  + System.currentTimeMillis() + " " + " energy:" + sum + " maxEnergy:" + max + " average:" + average);
            }
            return (count >= 20);
        }

        public long getEnergy() {
            long energy = 0;
            for (Block head : headCache) {
                if (head.isVoice) {
                    energy += head.energy;
                }
            }
            return energy;
        }

        public long getMaxEnergy() {
            long maxEnergy = 0;
            for (Block head : headCache) {
                if (head.isVoice) {
                    if (head.energy > maxEnergy) {
                        maxEnergy = head.energy;
                    }
                }
            }
            return maxEnergy;
        }

        /**
         * Uses integer division and returns 0 when no block is voiced, so a channel with only
         * silence never wins findMaxEnergyChannel.
         */
        public long getAverageEnergy() {
            long energy = 0;
            int count = 0;
            long averageEnergy = 0;
            for (Block head : headCache) {
                if (head.isVoice) {
                    count++;
                    energy += head.energy;
                }
            }
            if (count > 0) {
                averageEnergy = energy / count;
            }
            return averageEnergy;
        }
    }

    public class Block {//声道单个数据内容
        public byte[] data;
        public long energy;
        public boolean isVoice;
    }

    /**
     * Writes raw block bytes for one channel key to a file in external storage.
     */
    public class RecordChannel {//录音
        public String key;
        public String path;
        public FileOutputStream os = null;

        public RecordChannel(String key) {
            this.key = key;

            Time t = new Time();
            t.setToNow();
            String fileKey = key.replace(":", "");
            String timestamp = t.format("%Y%m%d%H%M%S");
            // Colons are stripped from the key for the file name. The timestamp has one-second
            // resolution, so two recordings for one key within the same second get the same path.
            this.path = Environment.getExternalStorageDirectory() + "/" + fileKey + "_" + timestamp + ".raw";
            try {
                // If opening fails, os stays null and write and end do nothing.
                os = new FileOutputStream(this.path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        public void write(byte[] record) {
            if (os != null) {
                try {
                    os.write(record);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public void end() {
            if (os == null) {
                return;
            }
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty data returns "" without creating a file. Otherwise the bytes go to a debug_ .pcm file
     * and its path is returned; errors are only printed, and the path is returned either way.
     */
    protected String flush(byte[] mData, String key) {
        if (mData.length == 0) {
            MyLog.e(TAG, "<" + key + ">声道没有音频数据");
            return "";
        }

        Time t = new Time();
        t.setToNow();
        String timestamp = t.format("%Y%m%d%H%M%S");
        String _file = Environment.getExternalStorageDirectory() + "/" + "debug_" + key.replace(":", "") + "_" + timestamp + ".pcm";
        MyLog.e(TAG, "写入录音数据:" + mData.length + " " + _file);
        // try-with-resources closes the stream even when the write throws.
        try (FileOutputStream os = new FileOutputStream(_file)) {
            os.write(mData, 0, mData.length);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return _file;
    }
}
