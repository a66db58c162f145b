/*
 * Provides lazily created shared coroutine scopes and a registry of single-thread executors keyed
 * by device id. submitCommand creates a daemon executor on first use and runs each device's
 * commands in submission order; shutdownDeviceExecutor removes it, and a later submit builds a
 * fresh one.
 */
package co.rendania.blemanager.util

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * 协程作用域与设备命令执行器管理 / Coroutine scope and per-device executor helper.
 */
object CoroutineHelper {
    /**
     * Default 调度器上的 CoroutineScope
     */
    val defaultScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Default) }

    /**
     * 主线程调度器上的 CoroutineScope
     */
    val mainScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    /**
     * IO 调度器上的 CoroutineScope
     */
    val ioScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * 设备执行器映射表。每台设备一条单线程执行器,设备间独立
     */
    private val deviceExecutors: ConcurrentHashMap<String, ExecutorService> = ConcurrentHashMap()

    fun shutdownDeviceExecutor(deviceId: String) {
        // Removing before shutdown lets queued commands finish while new submissions get a new
        // executor.
        val exec = deviceExecutors.remove(deviceId)
        exec?.shutdown()
    }

    /**
     * 提交命令到设备专属单线程执行器。
     * 每台设备一条独立队列，设备之间互不阻塞。
     */
    fun submitCommand(deviceId: String, command: Runnable) {
        // compute is atomic per key, so creating and submitting cannot race another submit or
        // remove for the same device.
        deviceExecutors.compute(deviceId) { _, existing ->
            (existing ?: Executors.newSingleThreadExecutor { runnable ->
                Thread(runnable, "BLE-Thread-$deviceId").apply { isDaemon = true }
            }).also { it.submit(command) }
        }
    }
}
