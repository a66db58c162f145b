package co.rendania.speech.recorder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import co.rendania.speech.utils.RingBuffer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BLE 双 UID 录音补偿调度器（运行在 HandlerThread 内）。
 * <p>
 * 设计目标：
 * 1) 每路 UID 独立缓存/独立补偿，避免 UID1/UID2 互相拖累。
 * 2) 使用累计帧误差（owedFrames）按墙钟补偿，避免 sleep jitter 长期累计。
 * 3) 当缓存帧数超水位时，额外快速补发，降低积压延迟。
 * <p>
 * 关键约束：
 * - 每个分片按 16ms 音频计算。
 * - appendAudioData()/start()/stopAll() 只负责入队/拉起线程，真正的 buffer 操作都在 handler 线程内执行。
 */
public class BleDualUidSilenceMakeupHandler {
  /** 一个分片的字节数。 */
  private final int packetLength;
  /** tick 的理想间隔（ms）。 */
  private final long silenceIntervalMs;
  /** 心跳模式触发阈值：连续多少次 tick 没收到任何音频就进入补静音。 */
  private static final int NO_INPUT_SILENCE_START_TICKS = 15;
  /** 每个 UID 的缓存水位（frame 数）。超过该值会额外补发，降低最新数据延迟。 */
  private static final int CATCHUP_WATERMARK_FRAMES = 19;
  /** 单次 tick 最多额外追赶补发多少个 frame（避免一次性补太多导致卡顿/积压）。 */
  private static final int MAX_CATCHUP_FRAMES_PER_TICK = 8;

  /** 固定理论帧时长：每个分片 ~16ms。 */
  private static final double FRAME_MS = 16.0;

  /**
   * 每路 UID 的状态：缓存 + 时间/补偿累积。
   */
  public static class ChannelState {
    /** 渠道 id（最后一次 appendAudioData 写入的值）。 */
    int channel = 0;
    /** 缓存未消费的录音字节（PCM16）。 */
    final RingBuffer cache;
    /**
     * 上一次 tick 换算帧数后剩余的小数部分，以及未能发出的应发帧数。
     * <p>
     * 跨 tick 累积，用来抵消 sleep jitter（舍入误差）。
     */
    double owedFrames = 0.0;
    /** 上一次处理 tick 的时间戳（SystemClock.elapsedRealtime）。 */
    long lastTickAtMs = 0L;
    /** 该路本轮录音的 vadEnd 状态（最后一次 appendAudioData 写入时带来的 vadEnd）。 */
    boolean vadEnd = false;
    /** 该路本轮录音的“连续无数据 tick”计数。 */
    int noInputTicks = 0;

    /**
     * 每路独立缓存，避免 UID1/UID2 互相拖累。
     *
     * @param capacity 缓存容量（字节）
     */
    public ChannelState(int capacity) {
      this.cache = new RingBuffer(capacity);
    }
  }

  /**
   * 发射回调（运行在 handler 线程）。
   */
  public interface EmitCallback {
    /**
     * 输出一个 frame。
     *
     * @param startTime 通道状态 key
     * @param channel 渠道 id
     * @param audioData 固定 packetLength 字节
     * @param isSilence true=补静音；false=真实录音
     */
    void emit(String startTime, int channel, byte[] audioData, boolean isSilence);
  }

  private final EmitCallback emitCallback;
  /** 静音包模板（只读），每次补静音 clone 一份，避免共享可变数组。 */
  private final byte[] silencePacket;

  /** 每路状态表：key=通道 key，value=ChannelState。 */
  private final Map<String, ChannelState> states = new ConcurrentHashMap<>();

  private HandlerThread thread;
  private Handler handler;
  private volatile boolean running = false;
  private Runnable tickRunnable;

  /**
   * 构造器。
   *
   * @param packetLength 每帧固定长度（字节）
   * @param silenceIntervalMs tick 间隔（ms）
   * @param emitCallback 帧输出回调
   */
  public BleDualUidSilenceMakeupHandler(int packetLength, long silenceIntervalMs, EmitCallback emitCallback) {
    this.packetLength = packetLength;
    this.silenceIntervalMs = silenceIntervalMs;
    this.emitCallback = emitCallback;
    this.silencePacket = new byte[packetLength];
  }

  /**
   * 清空所有 uid 的缓存。
   */
  private void clearAllChannelCaches() {
    for (ChannelState st : states.values()) {
      st.cache.clear();
    }
  }

  /**
   * 清空某个 uid 的缓存，并标记 vadEnd、重置无数据计数。
   *
   * @param key 通道 key
   */
  private void resetChannelState(String key) {
    ChannelState st = states.get(key);
    if (st != null) {
      st.cache.clear();
      st.vadEnd = true;
      st.noInputTicks = 0;
    }
  }

  /**
   * 初始化 uid 列表（清空旧状态）。
   *
   * @param keys uid 列表
   */
  private void initChannels(List<String> keys) {
    states.clear();
    if (keys != null) {
      for (String k : keys) {
        // 每路最多缓存 64 个 packet（ring buffer），避免长时间没消费导致内存无限增长
        ChannelState st = new ChannelState(packetLength * 64);
        states.put(k, st);
      }
    }
  }

  /**
   * 核心 tick 处理：按时序输出固定帧。
   * <p>
   * 设计目标：
   * - 保持每路独立缓存/独立补偿（避免 uid1/uid2 互相拖累）。
   * - 有真实音频：按时钟输出。
   * - 无真实音频：按规则补静音（心跳）。
   * <p>
   * 实现要点：
   * 1) 使用累计帧误差（owedFrames）把 elapsed 转换成“应发帧数”，避免 sleep jitter 累积偏差。
   * 2) 先补发真实数据（只要缓存够），不足时再决定是否补静音。
   * 3) 当缓存超过水位时，额外快速追赶 flush（降低延迟）。
   */
  private void processTick() {
    if (!running) return;
    if (states.isEmpty()) return;

    long now = SystemClock.elapsedRealtime();

    for (Map.Entry<String, ChannelState> entry : states.entrySet()) {
      String key = entry.getKey();
      ChannelState st = entry.getValue();

      // 1) 计算距离上次 tick 过去了多少时间
      // - 首次 tick 没有 lastTickAtMs，给一个理论值，避免一上来就分配很大 elapsed
      long elapsed = st.lastTickAtMs == 0L ? silenceIntervalMs : (now - st.lastTickAtMs);
      st.lastTickAtMs = now;

      // - 给异常情况一个安全上限，避免一次性补太多
      if (elapsed > 80L) {
        // The cap is 80 ms, which is 5 frames at 16 ms. It limits the burst after a long stall.
        // The first tick uses silenceIntervalMs instead of a huge gap.
        elapsed = 80L;
      }

      // 2) 把 elapsed 转成“本次应该至少补发多少个帧”
      // - owedFrames 包含历史累积的剩余量
      // - dueFrames 是 elapsed / 16ms
      double dueFrames = elapsed / FRAME_MS;
      // Example: 0.75 owed plus 20 ms gives 0.75 + 1.25 = 2.0, so 2 frames are due and 0 stays
      // owed.
      double totalFrames = st.owedFrames + dueFrames;

      // - dueInt 表示“这次必须处理的整帧数”
      final int dueInt = (int) totalFrames;

      // 更新 owedFrames 为“剩余小数部分”
      // - 这个剩余量会跨 tick 累积，用来抵消 sleep jitter（舍入误差）
      st.owedFrames = totalFrames - dueInt;

      // 3) 超水位追赶
      // - 当缓存里积压的帧数超过 CATCHUP_WATERMARK_FRAMES 时，一次 tick 最多多补发 MAX_CATCHUP_FRAMES_PER_TICK 帧
      // - catchUpInt 是“为了控延迟额外补发的帧数”；它不替代 dueInt，而是叠加在 dueInt 上
      final int totalNow = st.cache.readable();
      int catchUpInt = 0;
      // Integer division, so a trailing partial packet is neither counted nor emitted until it is
      // completed.
      int framesAvail = totalNow / packetLength;
      if (framesAvail > CATCHUP_WATERMARK_FRAMES) {
        int excessFrames = framesAvail - CATCHUP_WATERMARK_FRAMES;
        // Example: 30 cached frames gives an excess of 11, but only 8 extra frames are sent this
        // tick.
        catchUpInt = Math.min(excessFrames, MAX_CATCHUP_FRAMES_PER_TICK);
      }

      // - dueCeil 表示“这次总共要尝试处理的帧数上限”
      int dueCeil = dueInt + catchUpInt;
      // A skipped tick also leaves noInputTicks unchanged, so only ticks that owe a frame count
      // toward the heartbeat.
      if (dueCeil <= 0) {
        // 本轮既没有时间应发帧（dueInt==0）也没有追赶帧（catchUpInt==0），直接跳过
        continue;
      }

      // 4) 更新连续无数据 tick 计数（用于“是否允许补静音”的判断）
      if (st.vadEnd) {
        st.noInputTicks = 0;
      } else {
        // This counter is reset by appendAudioData. It rises on every due tick here, even while
        // cached data remains.
        st.noInputTicks++;
      }

      // 5) 是否允许补静音的两条规则：
      // A) vadEnd==true：立刻补（严格按时钟）
      // B) vadEnd==false：心跳——仅当“连续 NO_INPUT_SILENCE_START_TICKS 次 tick 无数据”后才开始补
      final boolean forceSilence = st.vadEnd || st.noInputTicks >= NO_INPUT_SILENCE_START_TICKS;

      // Real data is always preferred. Silence fills a gap only when forceSilence holds, and
      // otherwise the loop stops.
      for (int j = 0; j < dueCeil; j++) {
        // A fresh array per frame, because the callback receives it and it must not be overwritten
        // by the next read.
        final byte[] pkt = new byte[packetLength];
        int avail = st.cache.readable();
        if (avail >= packetLength) {
          st.cache.read(pkt);
          emitCallback.emit(key, st.channel, pkt, false);
        } else {
          // 无真实数据可发，按 forceSilence 决定是否补静音（心跳语义）
          if (!forceSilence) {
            int due_ = dueInt;
            // Only time-owed frames are returned to owedFrames, not catch-up frames. Example:
            // dueInt 2 and break at j=1 gives 1; break at j>=2 gives 0.
            int extra_ = due_ - Math.min(j, due_);

            // 本轮未发出的应发帧数记回 owedFrames，留到后续 tick 再补
            st.owedFrames += extra_;
            break;
          }
          // The template is cloned so the receiver cannot alter the shared zero packet.
          emitCallback.emit(key, st.channel, silencePacket.clone(), true);
        }
      }
    }
  }

  /**
   * 调度下一次 tick：用 postDelayed 保持固定间隔。
   * <p>
   * 注意：具体补发帧数与是否补静音由 processTick 里的 owedFrames 与 vadEnd 决定。
   */
  private void scheduleTick() {
    final Handler tickHandler = handler;
    tickRunnable = new Runnable() {
      @Override
      public void run() {
        if (!running || handler != tickHandler) return;
        processTick();
        if (!running || handler != tickHandler) return;
        // Checked again after processTick so a tick that ran during stopAll does not re-post
        // itself.
        tickHandler.postDelayed(this, silenceIntervalMs);
      }
    };
    tickHandler.postDelayed(tickRunnable, silenceIntervalMs);
  }

  /**
   * 启动补偿器：
   * - 创建独立 HandlerThread（避免阻塞业务线程）
   * - 初始化 per-uid 状态（缓存 + 时间线）
   * - 启动 tick 调度
   *
   * @param uidKeys uid 列表（用于初始化每路的 ring buffer）
   */
  public synchronized void start(List<String> uidKeys) {
    if (this.running)
      return;
    this.thread = new HandlerThread("ble-dualuid-silence");
    this.thread.start();
    this.handler = new Handler(this.thread.getLooper());
    this.running = true;
    // Posted before the first delayed tick, so channels exist before any tick runs. It also
    // replaces any previous states.
    this.handler.post(() -> initChannels(uidKeys));
    scheduleTick();
  }

  /**
   * 停止补偿器并释放资源（停止 tick、停止 HandlerThread、清理状态）。
   */
  public synchronized void stopAll() {
    this.running = false;
    if (this.handler != null) {
      // This drops pending ticks and queued appends and resets together.
      this.handler.removeCallbacksAndMessages(null);
    }
    if (this.thread != null) {
      this.thread.quitSafely();
      this.thread = null;
    }
    this.handler = null;
    this.states.clear();
  }

  /**
   * 异步入队：appendAudioData 必须放到 handler 线程执行，避免多线程同时操作 RingBuffer 导致游标错乱。
   *
   * @param key 通道 key
   * @param data PCM16 字节（可能为 null，表示这轮没数据）
   * @param vadEnd true=最后一段；false=中间段
   */
  public void appendAudioData(byte[] data, String key, int channel, boolean vadEnd) {
    if (!running) return;
    // A local copy, because stopAll can null the field between the check and post().
    Handler handler = this.handler;
    if (handler == null) return;
    handler.post(() -> {
      ChannelState st = states.get(key);
      if (st == null) {
        // A key not passed to start gets a channel on first append, with the same 64-packet
        // capacity.
        st = new ChannelState(packetLength * 64);
        states.put(key, st);
      }

      // 记录渠道写入
      st.channel = channel;
      st.vadEnd = vadEnd;

      if (data != null && data.length > 0) {
        // 最后一段可能不是整包，先直接写入缓存，读取时再处理
        st.cache.write(data);
        // 有真实数据，说明“输入在线”，重置连续无数据计数
        st.noInputTicks = 0;
      } else if (!vadEnd) {
        // An empty append without vadEnd still counts as live input. An empty append with vadEnd
        // leaves the counter alone, and processTick zeroes it anyway while vadEnd holds.
        st.noInputTicks = 0;
      }
    });
  }

  /**
   * 清空所有 uid 的缓存（异步到 handler 线程执行）。
   */
  public void resetAllChannels() {
    if (!running) return;
    Handler handler = this.handler;
    if (handler == null) return;
    handler.post(() -> clearAllChannelCaches());
  }

  /**
   * 重置某一路 uid 的缓存与状态（异步到 handler 线程执行）。
   *
   * @param key 通道 key
   */
  public void resetChannel(String key) {
    if (!running) return;
    Handler handler = this.handler;
    if (handler == null) return;
    handler.post(() -> resetChannelState(key));
  }
}
