/*
 * Buffers PCM chunks per subscribeId and delivers them to a callback at a fixed tick rate.
 * addHandler creates one queue per subscribeId, and producers push chunks into it with append.
 * startAll launches a single daemon thread that, every interval milliseconds, drains each queue
 * into one merged array and passes it to the callback, or passes null when the queue is empty. The
 * handler map is shared between callers and that thread, so handlers added while it runs are
 * picked up on the next tick. stopAll clears the running flag, interrupts the thread and empties
 * every queue.
 */
package co.rendania.w4

import app.log.Logger2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @brief 基于 uid 的音频缓冲池
 */
object DualUidAudioBufferPool {
    private const val TAG = "DualUidAudioPool"

    interface Callback {
        fun onReadAudioData(subscribeId: String, trackId: Int, audioData: ByteArray?)
    }

    /**
     * @brief 处理器
     */
    data class Handler(
        val subscribeId: String,
        val trackId: Int,
        val buffer: ConcurrentLinkedQueue<ByteArray> = ConcurrentLinkedQueue(),
    )
    /**
     * Keyed by subscribeId, so at most one queue exists per subscriber.
     */
    private val handlers = ConcurrentHashMap<String, Handler>()

    private val running = AtomicBoolean(false)
    private var consumerThread: Thread? = null

    /**
     * @brief 收集数据
     */
    private fun collectData(
        buffer: ConcurrentLinkedQueue<ByteArray>,
        targetSize: Int,
    ): ByteArray? {
        val list = mutableListOf<ByteArray>()
        var total = 0
        // Whole chunks are taken until the target is reached, so the result can exceed it: a
        // 640-byte target fed 600-byte chunks yields 1200 bytes.
        while (total < targetSize) {
            val data = buffer.poll() ?: break
            list.add(data)
            total += data.size
        }
        // An empty queue gives null, which runConsumer still hands to the callback.
        if (list.isEmpty()) return null
        val merged = ByteArray(total)
        var offset = 0
        list.forEach { chunk ->
            System.arraycopy(chunk, 0, merged, offset, chunk.size)
            offset += chunk.size
        }
        return merged
    }

    private fun runConsumer(
        sampleRate: Int,
        interval: Int,
        callback: Callback,
    ) {
        // Bytes per tick at 2 bytes per sample: sampleRate 16000 and interval 20 give 320 samples,
        // 640 bytes.
        val bytesPerSecond = sampleRate * interval / 1000 * 2
        val intervalNanos = interval * 1_000_000L
        // Deadlines advance from a fixed start, so time spent in callbacks does not add drift
        // between ticks.
        var nextTime = System.nanoTime() + intervalNanos
        while (running.get()) {
            handlers.values.forEach { handler ->
                val audioData = collectData(handler.buffer, bytesPerSecond)
                callback.onReadAudioData(handler.subscribeId, handler.trackId, audioData)
            }
            val sleepNanos = nextTime - System.nanoTime()
            if (sleepNanos > 0) {
                try {
                    // Splits the wait into milliseconds and leftover nanoseconds: 15_500_000 ns
                    // becomes 15 ms plus 500_000 ns.
                    Thread.sleep(sleepNanos / 1_000_000L, (sleepNanos % 1_000_000L).toInt())
                } catch (ie: InterruptedException) {
                    // Restores the interrupt flag and leaves the loop; stopAll interrupts this
                    // thread to end a sleep early.
                    Thread.currentThread().interrupt()
                    break
                }
            } else {
                // When a tick runs late, the schedule restarts from now instead of firing several
                // ticks back to back to catch up.
                nextTime = System.nanoTime()
            }
            nextTime += intervalNanos
        }
    }

    /** 新增/更新处理器 */
    fun addHandler(subscribeId: String, trackId: Int) {
        // Replacing an entry drops any data still queued in the old handler.
        handlers[subscribeId] = Handler(subscribeId, trackId)
        Logger2.log(TAG, "addHandler subscribeId=$subscribeId, trackId=$trackId")
    }

    /** 添加音频数据 */
    fun append(subscribeId: String, data: ByteArray) {
        // Data for a subscribeId with no handler is discarded.
        handlers[subscribeId]?.buffer?.offer(data)
    }

    /** 启动总循环 */
    fun startAll(interval: Int, sampleRate: Int, callback: Callback) {
        // Only the first call while stopped starts a thread; later calls just log.
        if (!running.compareAndSet(false, true)) {
            Logger2.log(TAG, "已经在运行中")
            return
        }
        Logger2.log(TAG, "startAll interval=$interval, sampleRate=$sampleRate")
        consumerThread = Thread { runConsumer(sampleRate, interval, callback) }.apply {
            name = "DualUidAudioConsumer"
            isDaemon = true
            start()
        }
    }

    /** 停止并清理资源 */
    fun stopAll() {
        // Does nothing unless startAll succeeded earlier.
        if (running.compareAndSet(true, false)) {
            consumerThread?.interrupt()
            consumerThread = null
            handlers.values.forEach { it.buffer.clear() }
            handlers.clear()
            Logger2.log(TAG, "stopAll")
        }
    }
}
