/*
 * Runs suspending tasks one at a time on an IO coroutine: addTask sends each task into a channel
 * that the job from startProcessing drains, and restart swaps in a new channel and consumer.
 */
package co.rendania.speech.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class TaskQueue {

    /**
     * Unbuffered, so each send waits in its own coroutine until the consumer loop takes the task.
     */
    private var channel = Channel<(suspend () -> Unit)>()

    private var job: Job? = null

    private val scope = CoroutineScope(Dispatchers.IO)


    fun addTask(task: suspend () -> Unit) {
        scope.launch {
            channel.send(task)
        }
    }

    fun close() {
        channel.cancel()
        job?.cancel() // 取消处理任务的协程
    }

    fun restart() {
        channel.cancel() // 关闭旧的 Channel
        job?.cancel()    // 取消旧的协程
        channel = Channel() // 创建新的 Channel
        startProcessing()   // 启动新的协程
    }

    fun startProcessing() {
        job = scope.launch {

            for (task in channel) {
                try {
                    task.invoke()
                } catch (e: CancellationException) {
                    // Rethrown so that close or restart can stop the loop.
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


}
