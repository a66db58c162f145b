/*
 * Turns 16-bit mono PCM byte arrays into Opus packets and streams them to one BLE device, using
 * name as the write's specific address. Play and stop requests arrive as EventBus maps in
 * onHandleEvent and become Task objects in a blocking queue. The first addTask starts one
 * coroutine loop chosen by product type. That loop takes tasks one at a time, encodes 640-byte
 * chunks, adds headers, groups the packets and paces writes against a 20 ms-per-packet clock. stop
 * and stopWorker share the queue, workingTasks, shouldCurTaskStop and each Task's invalid flag
 * with that loop, and they cancel playback by setting flags.
 */
package co.rendania.blemanager.device

import opus.OpusEncoder
import app.log.Logger2

import co.rendania.ble.Ble
import co.rendania.ble.bean.DeviceCharacteristicInfo
import co.rendania.ble.bean.WriteOptions
import co.rendania.ble.error.BleUtilError
import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.cmd.BleCmd
import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.util.CoroutineHelper
import co.rendania.blemanager.util.DataTransferUtil
import co.rendania.blemanager.util.DotHelper
import co.rendania.blemanager.util.ProductType
import co.rendania.blemanager.util.ResampleProcessor
import co.rendania.blemanager.util.UUIDHelper

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.function.Function

import kotlinx.coroutines.launch

import org.concentus.OpusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Speaker {
    private val name: String
    /**
     * Bytes of PCM fed to the encoder per packet: 320 samples of 2 bytes, which is 20 ms at the 16
     * kHz rate of opusEncoder (the log in startW4 uses 32 bytes per ms).
     */
    val nBytePerOpusDecodePacket = 640

    /**
     * Number of encoded packets that sendDataToPeripheral collects in cache before one BLE write
     * on the start2 path.
     */
    val packetCount: Int = 4

    /**
     * Shared buffer for the start2 path only. start and startW4 declare a local cache that shadows
     * it. It must be reset after every flush, or the next group would carry old packets.
     */
    var cache = ByteArrayOutputStream()

    /**
     * Guards addTask so only one loop coroutine is launched. startW4 sets it back to false when it
     * ends, so a later addTask can launch a new loop.
     */
    @Volatile
    var looper: Boolean = false

    private var encoder: OpusEncoder? = null
    private val encoderLock = Any()
    /**
     * Separate 8 kHz mono encoder, created on first use. It has the same mode and format settings
     * as the 16 kHz encoder and is exposed through opusEncoder8k.
     */
    private val encoder8k: OpusEncoder by lazy {
        OpusEncoder(8000, 1).apply {
            config.control.mode = 2
            config.settings.format = 2
        }
    }
    private val resampler: ResampleProcessor by lazy { ResampleProcessor() }
    private val productType: ProductType

    constructor(name: String, workRole: String, productType: ProductType) {
        this.name = name
        this.workRole = workRole
        this.productType = productType
    }

    /**
     * Runs on the posting thread and is synchronized with addTask and the start methods. Maps
     * without the event-name key are ignored. A PLAY map needs a Long task id and a ByteArray
     * sound, or the casts throw. A missing id makes PLAY a no-op but turns PLAY_STOP into a full
     * stop(), which can block this thread for up to about one second.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    @Synchronized
    fun onHandleEvent(map: Map<String, Any>) {
        if (!map.containsKey(BLE_EVENT_NAME_KEY)) return
        LogUtil.d(TAG, "$name onHandlerMsg: $map")

        val eventName = map[BLE_EVENT_NAME_KEY] as String?
        if (eventName == null) return

        when (eventName) {
            BLE_EVENT_NAME_PLAY -> {
                val taskId = map[BLE_EVENT_PLAY_TASKID_KEY]
                if (taskId != null) {
                    // Missing sound data is not tolerated: a null here fails the non-null cast.
                    // Tasks built here keep the default isNeedSleep of true.
                    val sound = map[BLE_EVENT_PLAY_SOUND_KEY] as ByteArray
                    val extRole = map[BLE_EVENT_PLAY_EXCEPT_KEY] as String?
                    val beginCb = map[BLE_EVENT_PLAY_BEGINCALLBACK_KEY] as Function<Long, Any>?
                    val endCb = map[BLE_EVENT_PLAY_ENDCALLBACK_KEY] as Function<Long, Any>?
                    addTask(Task<Long>(taskId as Long, sound, extRole, beginCb, endCb))
                }
            }

            BLE_EVENT_NAME_PLAY_STOP -> {
                val taskId = map[BLE_EVENT_PLAY_TASKID_KEY]
                if (taskId != null) {
                    stopWorker(taskId as Long)
                } else {
                    stop()
                }
            }
        }
    }

    /**
     * Builds the 2+2 byte big-endian header used by the start2 path: a 1-based sequence number,
     * then the total packet count. For example, index 0 with amount 300 gives 00 01 01 2C. Values
     * above 65535 are cut to their low 16 bits.
     */
    private fun genHeader(index: Int, amount: Int): ByteArray {
        val n = index + 1
        return byteArrayOf(
            ((n shr 8) and 0xff).toByte(),
            (n and 0xff).toByte(),
            ((amount shr 8) and 0xff).toByte(),
            (amount and 0xff).toByte()
        )
    }

    /**
     * Encodes one PCM chunk through encodePcm, with chunk.size / 2 as the sample count, into a
     * buffer as large as the input. It returns the header followed by only the encoded bytes, so a
     * 640-byte chunk that encodes to 60 bytes gives a 64-byte packet.
     */
    private fun genPacketByConcatOpusEncodeData(
        opusEncoder: OpusEncoder,
        header: ByteArray,
        chunk: ByteArray?
    ): ByteArray {
        checkNotNull(chunk) { "chunk为空, 期望不为空" }
        val outBuf = ByteArray(chunk.size)
        val retryEncodeByteLength =
            encodePcm(chunk, chunk.size / 2, outBuf)
        val byte20msOpusData = ByteArray(header.size + retryEncodeByteLength)
        System.arraycopy(header, 0, byte20msOpusData, 0, header.size)
        System.arraycopy(outBuf, 0, byte20msOpusData, header.size, retryEncodeByteLength)
        return byte20msOpusData
    }

    /**
     * Returns null only when encoding throws OpusException. start2 then skips that chunk without
     * advancing its sequence index.
     */
    private fun genPacketFormPcm(index: Int, amount: Int, chunk: ByteArray?): ByteArray? {
        checkNotNull(chunk) { "chunk为空, 期望不为空" }
        try {
            val header = genHeader(index, amount)
            return genPacketByConcatOpusEncodeData(opusEncoder, header, chunk)
        } catch (e: OpusException) {
            e.printStackTrace()
        }
        return null
    }

    @get:Throws(OpusException::class)
    val opusEncoder8k: OpusEncoder
        get() = encoder8k

    /**
     * Halves the sample count. A 640-byte chunk becomes 320 input shorts, and ResampleProcessor
     * writes 160 output shorts, which are returned as 320 bytes.
     */
    private fun resample16kTo8k(chunk: ByteArray?): ByteArray {
        checkNotNull(chunk) { "chunk为空, 期望不为空" }
        val input = DataTransferUtil.bytes2Shorts(chunk)
        val outSamples = ShortArray(chunk.size / 2 / 2)
        val len = chunk.size / 2
        resampler.process(outSamples, input, 16000, 8000, len)
        return DataTransferUtil.shorts2Bytes(outSamples)
    }

    /**
     * Adds one packet to the shared cache and writes it out when forced or when the cache holds
     * exactly packetCount times this packet's size. After each write it sleeps to keep pace with
     * 20 ms per packet. Example: packetIndex 40 is 800 ms of audio; after 500 ms elapsed the
     * remaining 300 ms is over 100, so it sleeps 240 ms. After 900 ms elapsed the remaining -100
     * ms is below -50, so it sleeps 20 ms. Otherwise it sleeps 40 ms.
     */
    private fun sendDataToPeripheral(
        startMillis: Long,
        packetIndex: Int,
        byte20msOpusData: ByteArray,
        forceSend: Boolean
    ) {
        try {
            cache.write(byte20msOpusData)
            if (forceSend || cache.size() == byte20msOpusData.size * packetCount) {
                val byte20msAllOpusData = cache.toByteArray()
                sendSound(byte20msAllOpusData, packetIndex)
                cache.reset()

                val currentMillis = System.currentTimeMillis()
                val remainingMills = (packetIndex * 20 - (currentMillis - startMillis)).toDouble()
                if (remainingMills > 100) {
                    Thread.sleep((remainingMills * 0.8).toLong())
                } else if (remainingMills < -50) {
                    Thread.sleep((10 * packetCount / 2.0).toLong())
                } else {
                    Thread.sleep((10 * packetCount).toLong())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * W4, W4Pro, W4Plus and IxleFen take the "PlayData" command from the W4Pro table; every other
     * product takes it from the W3 table. When no such command exists, the audio is dropped after
     * an error log.
     */
    private fun sendSound(sound: ByteArray, packetIndex: Int = 0) {
        var cmdSend: BleCmd? = null
        if (productType == ProductType.W4Pro || productType == ProductType.W4 || productType == ProductType.W4Plus || productType == ProductType.IxleFen) {
            for (cmd in W4ProBleDevice.CMD) {
                if (cmd.id == "PlayData") {
                    cmdSend = cmd
                    break
                }
            }
        } else {
            for (cmd in W3BleDevice.CMD) {
                if (cmd.id == "PlayData") {
                    cmdSend = cmd
                    break
                }
            }
        }
        if (cmdSend == null) {
            LogUtil.e(TAG, "找不到指令：Play")
            return
        }
        // A fresh session id ties the start, success and failure dot events of this one write
        // together.
        val sessionId = UUID.randomUUID().toString()
        DotHelper.dot?.dotSoundStart(
            name, sessionId, cmdSend.id, System.currentTimeMillis()
        )
        // The write is only queued here, with one retry. Success and failure arrive later in the
        // callbacks, so the pacing sleeps are not tied to when the write completes.
        Ble.enqueueWriteRequest(
            DeviceCharacteristicInfo(
                UUIDHelper.uuidFromString(cmdSend.service),
                UUIDHelper.uuidFromString(cmdSend.characteristic),
                sound,
                specificAddress = name
            ),
            WriteOptions(
                retryCount = 1
            ),
            { _: ByteArray ->
                DotHelper.dot?.dotSoundSuccess(name, sessionId, System.currentTimeMillis())
            },
            { err: BleUtilError ->
                LogUtil.e(TAG, "${name} 发送音频失败：$err")
                DotHelper.dot?.dotSoundFail(
                    name, sessionId, err.toString(), System.currentTimeMillis()
                )
            }
        )
    }

    /**
     * Pending tasks in arrival order. The loop blocks on take(), so an empty queue parks the loop
     * coroutine.
     */
    var queue: LinkedBlockingQueue<Task<Long>> = LinkedBlockingQueue()
    /**
     * Tasks currently playing, keyed by task id. stop() polls this map until the loop has removed
     * its entries.
     */
    var workingTasks: ConcurrentHashMap<Any, Task<Long>> = ConcurrentHashMap()
    /**
     * Set only while stop() runs. Every loop checks it between chunks and groups, so the current
     * task ends early and tasks taken during the stop are dropped.
     */
    var shouldCurTaskStop: Boolean = false

    /**
     * A task whose extRole equals this value is taken from the queue and discarded. Tasks with a
     * null extRole are always played.
     */
    @Volatile
    var workRole: String

    /**
     * Cancels by id in two places. It removes the first matching queued task, and it flags the
     * matching playing task and removes it from workingTasks. The loop sees invalid at its next
     * check, skips the rest of the audio and still runs endCb.
     */
    private fun stopWorker(id: Long) {
        LogUtil.d(TAG, "stopWorker: $id")

        val iterator: MutableIterator<Task<Long>?> = queue.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (id == task!!.id) {
                task.invalid = true
                val remove = queue.remove(task)
                LogUtil.d(
                    TAG,
                    "stopWorker: 停止播放任务(队列中) " + id + " " + "移除任务:" + remove
                )
                break
            }
        }

        for (task in workingTasks.values) {
            if (id == task!!.id) {
                task.invalid = true
                workingTasks.remove(id)
                LogUtil.d(TAG, "stopWorker: 停止播放任务(播放中) $id")
                break
            }
        }
    }

    /**
     * Synchronized, so two concurrent first calls cannot both see looper false and start two
     * loops. put() on an unbounded queue does not block.
     */
    @Synchronized
    fun addTask(task: Task<Long>) {
        if (!looper) {
            looper = true
            // W4, W4Pro, W4Plus and IxleFen use the grouped W4 loop; every other product uses
            // start2. The same split picks the command table in sendSound.
            if (productType == ProductType.W4Pro || productType == ProductType.W4 || productType == ProductType.W4Plus || productType == ProductType.IxleFen) {
                startW4() // W4系列
            } else {
                start2() // W3系列
            }
        }

        try {
            queue.put(task)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Serialises every encode on encoderLock. An AssertionError from the encoder clears the cached
     * instance, so the next opusEncoder access builds a fresh one. The error is rethrown as
     * OpusException with the original as its cause, so callers handle a single exception type.
     */
    @Throws(OpusException::class)
    internal fun encodePcm(chunk: ByteArray, frames: Int, output: ByteArray): Int {
        return synchronized(encoderLock) {
            try {
                opusEncoder.encode(chunk, frames, output)
            } catch (e: AssertionError) {
                // Don't expose broken encoder state
                encoder = null

                val exception = OpusException("Opus encoder assertion; discarded encoder state")
                exception.initCause(e)
                throw exception
            }
        }
    }

    /**
     * Creates the 16 kHz mono encoder on demand under encoderLock. It is created again after
     * encodePcm has discarded it.
     */
    @get:Throws(OpusException::class)
    val opusEncoder: OpusEncoder
        get() = synchronized(encoderLock) {
            var enc = encoder
            if (enc == null) {
                enc = OpusEncoder(16000, 1)
                enc.config.control.mode = 2
                enc.config.settings.format = 2
                encoder = enc
            }
            enc
        }

    /**
     * Shared barrier helper. startW4 registers a task by its hashCode string, may wait on it, and
     * unregisters it. start2 only registers and unregisters.
     */
    val soundSyncUtil: SyncUtil = SyncUtil.instance

    /**
     * Per task, start2 checks the skip and stop flags, calls beginCb, and encodes 640-byte chunks
     * (the last one zero-padded) with a 4-byte header. Packets go through sendDataToPeripheral,
     * which groups them four at a time and paces them. Any packets left in cache are flushed at
     * the end. Then endCb runs and the task leaves workingTasks. A task flagged before it starts
     * is dropped without begin or end callbacks.
     */
    @Synchronized
    fun start2() {
        CoroutineHelper.ioScope.launch {
            LogUtil.d(TAG, "$name(ble设备) 开启音频 Looper($this)")
            var task: Task<Long>

            while (true) {
                try {
                    task = queue.take() // 等待拿出任务
                    while (task.extRole != null && task.extRole == workRole) {
                        LogUtil.d(TAG, "start: 不播放当前此角色任务: $workRole")
                        task = queue.take()
                    }

                    workingTasks.put(task.id, task)
                    if (shouldCurTaskStop || task.invalid) {
                        workingTasks.remove(task.id)
                        continue
                    }
                    if (task.beginCb != null) {
                        task.beginCb.apply(task.id)
                    }

                    val startWorkerMillis = System.currentTimeMillis()

                    val sound = task.sound
                    val pcmTotalSize = sound.size
                    // Round-up division. For example, 1500 bytes gives 2 full chunks plus 220
                    // bytes, so 3 packets.
                    var packetAmount = sound.size / nBytePerOpusDecodePacket
                    if (sound.size % nBytePerOpusDecodePacket > 0) {
                        packetAmount++
                    }

                    soundSyncUtil.register(task.hashCode().toString())

                    var i = 0
                    var index = 0
                    while (i < pcmTotalSize) {
                        if (shouldCurTaskStop || task.invalid) {
                            break
                        }

                        val chunkSize = Math.min(pcmTotalSize - i, nBytePerOpusDecodePacket)
                        // A new zero-filled 640-byte buffer for each chunk. A short last chunk is
                        // padded with silence up to a full frame.
                        val pcmChunk = ByteArray(nBytePerOpusDecodePacket)
                        System.arraycopy(sound, i, pcmChunk, 0, chunkSize)
                        i += chunkSize

                        val byte20msOpusData = genPacketFormPcm(index, packetAmount, pcmChunk)
                        if (byte20msOpusData != null) {
                            // The index is pre-incremented so the packet numbered packetAmount
                            // forces a send. If any encode failed, this is never reached, and the
                            // block after the loop flushes the rest.
                            val isLastPacket = (++index == packetAmount)
                            sendDataToPeripheral(
                                startWorkerMillis,
                                index,
                                byte20msOpusData,
                                isLastPacket
                            )
                        }
                    }

                    // Leftovers are sent only if the task was not cancelled. The cache is reset in
                    // both cases, so the next task starts empty.
                    if (cache.size() > 0) {
                        if (!shouldCurTaskStop && !task.invalid) {
                            sendSound(cache.toByteArray(), index)
                        }
                        cache.reset()
                    }
                    if (task.endCb != null) {
                        task.endCb.apply(task.id)
                    }
                    workingTasks.remove(task.id)

                    if (soundSyncUtil.isRegistered(task.hashCode().toString())) {
                        LogUtil.d(TAG, "finally，释放同步屏障")
                        soundSyncUtil.unregister(task.hashCode().toString())
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Grouped variant in which every 640-byte chunk carries its own header (1-based sequence
     * number and total). Four packets go into each write. After each write it sleeps 10 ms per
     * packet. Once everything is sent, it sleeps until the full audio length (20 ms per packet)
     * has passed since start, and WT2 waits an extra 1500 ms before endCb. A task found flagged
     * before it starts ends the whole coroutine, so no later task is taken by this loop.
     */
    @Synchronized
    fun start() {
        CoroutineHelper.ioScope.launch {
            LogUtil.d(TAG, "$name(ble设备) 开启音频 Looper($this)")
            var task: Task<Long>? = null

            while (true) {
                try {
                    task = queue.take() // 等待拿出任务
                    while (task!!.extRole != null && task.extRole == workRole) {
                        Logger2.w(
                            TAG,
                            "start: $name 不播放当前此角色任务: $workRole"
                        )
                        task = queue.take()
                    }

                    val finalTask: Task<Long> = task
                    workingTasks.put(finalTask.id, finalTask)
                    if (shouldCurTaskStop || finalTask.invalid) {
                        return@launch
                    }
                    if (finalTask.beginCb != null) {
                        finalTask.beginCb.apply(finalTask.id)
                    }
                    val workerStartSendingTime = System.currentTimeMillis()

                    // 需要传输的音频数据
                    val sound = finalTask.sound
                    val soundLength = sound.size

                    // 根据包数分组发送
                    var pos = 0
                    val packetNumberPerGroup = 4
                    var totalPackets = sound.size / 640
                    if (sound.size % 640 > 0) {
                        totalPackets++
                    }

                    var currentSentPackets = 0
                    while (!shouldCurTaskStop && !finalTask.invalid) {
                        // 1. 打包 packetNumberPerGroup 个数据包到一个group
                        val cache = ByteArrayOutputStream()
                        var currentPacketInGroup = 0
                        while (currentPacketInGroup < packetNumberPerGroup && currentSentPackets < totalPackets) {
                            val rawChunkSize = if ((soundLength - pos) >= 640) 640 else soundLength - pos
                            val rawChunk = ByteArray(640)
                            System.arraycopy(sound, pos, rawChunk, 0, rawChunkSize)
                            // 1-2. 拼数据头(2+2字节)
                            // - 本次发送的序号(第一个字节序号从1开始) 2字节
                            // - 总数据包数  2字节
                            currentSentPackets++

                            val header = byteArrayOf(
                                ((currentSentPackets shr 8) and 0xff).toByte(),
                                (currentSentPackets and 0xff).toByte(),
                                ((totalPackets shr 8) and 0xff).toByte(),
                                (totalPackets and 0xff).toByte()
                            )

                            // 1-3. 按照byte20msOpusData规则添加数据段
                            val opusPacketData = ByteArray(640)
                            var retryEncodeByteLength = 0
                            try {
                                // If encoding throws here, retryEncodeByteLength stays 0 and the
                                // packet is written as a header with no audio.
                                retryEncodeByteLength = this@Speaker.opusEncoder.encode(
                                    rawChunk,  // pcm input data
                                    320,  // pcm. num samples
                                    opusPacketData // opus out data
                                )
                            } catch (e: OpusException) {
                                e.printStackTrace()
                            }

                            // 头+opus 的完整一包
                            val completePacketData = ByteArray(header.size + retryEncodeByteLength)
                            System.arraycopy(header, 0, completePacketData, 0, header.size)
                            System.arraycopy(
                                opusPacketData,
                                0,
                                completePacketData,
                                header.size,
                                retryEncodeByteLength
                            )

                            try {
                                cache.write(completePacketData)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                            // 数据往前跑
                            pos += rawChunkSize

                            currentPacketInGroup++
                        }

                        // Audio time queued so far minus elapsed time. For example, 8 packets (160
                        // ms) sent after 20 ms means 140 ms ahead, which is over 100, so it sleeps
                        // 112 ms before writing.
                        var nextSendPacketGroupTime =
                            (20 * currentSentPackets).toFloat() - (System.currentTimeMillis() - workerStartSendingTime)
                        // 领先进度超过100ms时先休眠
                        if (nextSendPacketGroupTime > 100) {
                            Thread.sleep((nextSendPacketGroupTime * 0.8).toLong())
                        }

                        if (shouldCurTaskStop || finalTask.invalid) {
                            break
                        }
                        LogUtil.d(
                            TAG,
                            "$name($workRole) sendSound in ${System.currentTimeMillis()} ms"
                        )
                        sendSound(cache.toByteArray()) // 发送一组数据

                        // Rough pause per group: 4 packets give 40 ms. A short last group gives
                        // less.
                        Thread.sleep((10.0 * currentPacketInGroup).toLong())

                        if (currentSentPackets >= totalPackets) {
                            break
                        }
                    }

                    if (!shouldCurTaskStop && !finalTask.invalid) {
                        // 按照数据包计算播放时间
                        val packetTime =
                            (totalPackets * 20).toFloat() - (System.currentTimeMillis() - workerStartSendingTime)

                        if (packetTime > 0) {
                            Thread.sleep(packetTime.toLong())
                        }

                        if (productType == ProductType.WT2) {
                            Thread.sleep(1500)
                        } else if (productType == ProductType.WT2Edge) {
                        }
                    }
                    if (finalTask.endCb != null) {
                        finalTask.endCb.apply(finalTask.id)
                    }
                    workingTasks.remove(finalTask.id)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Loop used for the W4 family. Each write starts with one 4-byte big-endian sequence number
     * for the group's first packet, followed by the raw Opus frames of up to packetNumberPerSend
     * chunks with no per-packet headers. For example, 5 packets in groups of 2 are sent as groups
     * numbered 1, 3 and 5. With isNeedSleep, pacing sleeps and the sync barrier are active;
     * without it, groups are written back to back.
     */
    @Synchronized
    fun startW4() {
        // 从队列中获取数据
        CoroutineHelper.ioScope.launch {
            LogUtil.d(TAG, "$name(ble设备) 开启音频 Looper($this)")
            var task: Task<Long>? = null

            while (true) {
                try {
                    task = queue.take() // 等待拿出任务
                    while (task!!.extRole != null && task.extRole == workRole) {
                        Logger2.w(
                            TAG,
                            "start: $name 不播放当前此角色任务: $workRole"
                        )
                        task = queue.take()
                    }

                    val finalTask: Task<Long> = task
                    workingTasks.put(finalTask.id, finalTask)
                    if (shouldCurTaskStop || finalTask.invalid) {
                        // Clearing looper before the coroutine ends lets the next addTask start a
                        // fresh loop.
                        looper = false
                        return@launch
                    }
                    if (finalTask.beginCb != null) {
                        finalTask.beginCb.apply(finalTask.id)
                    }
                    val workerStartSendingTime = System.currentTimeMillis()

                    // 需要传输的音频数据
                    val sound = finalTask.sound
                    val soundLength = sound.size

                    // 根据包数分组发送
                    var pos = 0
                    // Read once per task from the companion object, so a change affects only tasks
                    // started later, but it applies to every Speaker.
                    val packetNumberPerGroup = Speaker.packetNumberPerSend

                    var totalPackets = sound.size / 640
                    if (sound.size % 640 > 0) {
                        totalPackets++
                    }

                    // Only paced tasks join the barrier. The key is the task's hashCode string,
                    // which the same task uses again for wait and unregister.
                    if (finalTask.isNeedSleep) {
                        soundSyncUtil.register(
                            finalTask.hashCode().toString()
                        )
                    }

                    var currentSentPackets = 0
                    while (!shouldCurTaskStop && !finalTask.invalid) {
                        // 1. 打包 packetNumberPerGroup 个数据包到一个group
                        val cache = ByteArrayOutputStream()
                        val currentSeqNo: Int = currentSentPackets + 1

                        // 1-2. 拼数据头(4字节)
                        // - 本次发送的序号
                        cache.write(
                            byteArrayOf(
                                ((currentSeqNo shr 24) and 0xff).toByte(),
                                ((currentSeqNo shr 16) and 0xff).toByte(),
                                ((currentSeqNo shr 8) and 0xff).toByte(),
                                (currentSeqNo and 0xff).toByte()
                            ), 0, 4
                        )
                        var currentPacketInGroup = 0
                        while (currentPacketInGroup < packetNumberPerGroup && currentSentPackets < totalPackets) {
                            // 1-3. 按照byte20msOpusData规则添加数据段
                            val rawChunkSize =
                                if ((soundLength - pos) >= 640) 640 else soundLength - pos
                            val rawChunk = ByteArray(640)
                            System.arraycopy(sound, pos, rawChunk, 0, rawChunkSize)
                            val opusPacketData = ByteArray(640)
                            val numSamples = 640 / 2
                            var retryEncodeByteLength = 0
                            try {
                                retryEncodeByteLength = this@Speaker.encodePcm(
                                    rawChunk,  // pcm input data
                                    numSamples,  // pcm. num samples
                                    opusPacketData // opus out data
                                )
                            } catch (e: OpusException) {
                                // An encode failure ends the task. The flag makes the check below
                                // break out before this partial group is sent, and endCb still
                                // runs.
                                e.printStackTrace()
                                finalTask.invalid = true
                                break
                            }
                            cache.write(opusPacketData, 0, retryEncodeByteLength)

                            // 数据往前跑
                            pos += rawChunkSize
                            currentSentPackets++
                            currentPacketInGroup++
                        }

                        val currentTimeMillis = System.currentTimeMillis()

                        val nextSendPacketGroupTime =
                            (20 * currentSentPackets).toFloat() - (currentTimeMillis - workerStartSendingTime)

                        // 领先进度超过100ms时先休眠
                        if (nextSendPacketGroupTime > 100 && finalTask.isNeedSleep) {
                            Thread.sleep((nextSendPacketGroupTime * 0.8).toLong())
                        }

                        if (shouldCurTaskStop || finalTask.invalid) {
                            break
                        }

                        // 第26包发送前等待其他同步任务
                        if (finalTask.isNeedSleep && currentSentPackets == 26) {
                            LogUtil.d(
                                TAG,
                                "同步屏障：${finalTask.hashCode()} 开始等待 ，参与者数量：${soundSyncUtil.registeredCount}"
                            )
                            soundSyncUtil.waitForOthers(finalTask.hashCode().toString())
                            LogUtil.d(
                                TAG,
                                "同步屏障：${finalTask.hashCode()} 开始发送第26包"
                            )
                            soundSyncUtil.unregister(finalTask.hashCode().toString())
                        }
                        sendSound(cache.toByteArray(), currentSentPackets) // 发送一组数据

                        DotHelper.dot?.dotSoundSendTime(name, cache.size())
                        // Pause of 15 ms per packet in the group, halved when more than 50 ms
                        // behind. For example, 2 packets give 30 ms, or 15 ms when behind.
                        if (finalTask.isNeedSleep) {
                            if (nextSendPacketGroupTime < -50) {
                                Thread.sleep((15.0 * currentPacketInGroup).toLong() / 2)
                            } else {
                                Thread.sleep((15.0 * currentPacketInGroup).toLong())
                            }
                        }

                        if (currentSentPackets >= totalPackets) {
                            break
                        }
                    }
                    val now = System.currentTimeMillis()

                    Logger2.w(
                        TAG,
                        "success on doWrite: 播放音频长度:${finalTask.sound.size}(${finalTask.sound.size / 32}ms) 耗时:${now - workerStartSendingTime}ms"
                    )
                    if (finalTask.endCb != null) {
                        finalTask.endCb.apply(finalTask.id)
                    }
                    workingTasks.remove(finalTask.id)

                    // Releases the barrier if the task ended before packet 26, for example when it
                    // was short or cancelled, so other participants are not left waiting on it.
                    if (finalTask.isNeedSleep && soundSyncUtil.isRegistered(finalTask.hashCode().toString())) {
                        LogUtil.d(TAG, "finally，释放同步屏障")
                        soundSyncUtil.unregister(finalTask.hashCode().toString())
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Blocks the caller while it empties the queue, flags every playing task and raises
     * shouldCurTaskStop. It then polls every 50 ms for up to 1000 ms until the loop has removed
     * its tasks. Finally it clears the map and lowers the flag so later tasks can play. The wait
     * is logged only if at least one poll ran.
     */
    fun stop() {
        queue.clear()

        for (task in workingTasks.values) {
            task!!.invalid = true
        }
        shouldCurTaskStop = true

        var wait = 1000L
        while (workingTasks.size > 0 && wait > 0) {
            try {
                Thread.sleep(50)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            wait -= 50
        }
        if (wait != 1000L) {
            LogUtil.d(TAG, "stop: 等待任务已结束 wait: " + (1000 - wait))
        }

        workingTasks.clear()
        shouldCurTaskStop = false
    }

    /**
     * One playback request. beginCb and endCb receive the task id. The id is also the key in
     * workingTasks and the value matched by stopWorker.
     */
    class Task<T>(
        val id: T, val sound: ByteArray, val extRole: String? = null,
        val beginCb: Function<T, Any>? = null,
        val endCb: Function<T, Any>? = null,
        val isNeedSleep: Boolean = true
    ) {
        /**
         * Written by stop and stopWorker from other threads and read by the loop between chunks,
         * so it is volatile.
         */
        @Volatile
        var invalid: Boolean = false
    }

    /**
     * Event map keys and names read by onHandleEvent. The keys must match exactly what the poster
     * puts in the map.
     */
    companion object {
        private const val TAG = "Speaker"
        const val BLE_EVENT_NAME_KEY: String = "BLE_EVENT_NAME_KEY"

        const val BLE_EVENT_NAME_PLAY: String = "BLE_EVENT_NAME_PLAY"
        const val BLE_EVENT_PLAY_DEVICES_KEY: String = "BLE_EVENT_PLAY_DEVICES_KEY"
        const val BLE_EVENT_PLAY_SOUND_KEY: String = "BLE_EVENT_PLAY_SOUND_KEY"
        const val BLE_EVENT_PLAY_TASKID_KEY: String = "BLE_EVENT_PLAY_TASKID_KEY"
        const val BLE_EVENT_PLAY_BEGINCALLBACK_KEY: String = "BLE_EVENT_PLAY_BEGINCALLBACK_KEY"
        const val BLE_EVENT_PLAY_ENDCALLBACK_KEY: String = "BLE_EVENT_PLAY_ENDCALLBACK_KEY"
        const val BLE_EVENT_PLAY_EXCEPT_KEY: String = "BLE_EVENT_PLAY_EXCEPT_KEY"
        const val BLE_EVENT_PLAY_NEED_SLEEP: String = "BLE_EVENT_PLAY_NEED_SLEEP"

        const val BLE_EVENT_NAME_PLAY_STOP: String = "BLE_EVENT_NAME_PLAY_STOP"

        /**
         * Number of chunks in each startW4 write. It is shared by every instance and can be
         * changed at runtime.
         */
        var packetNumberPerSend = 2
    }
}
