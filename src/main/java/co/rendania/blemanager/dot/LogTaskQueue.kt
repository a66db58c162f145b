/*
 * Runs submitted suspend tasks one at a time on the IO dispatcher through a rendezvous channel.
 * Each addTask coroutine waits until the consumer started by startProcessing takes its task.
 */
package co.rendania.blemanager.dot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class LogTaskQueue {
    private var channel: Channel<suspend () -> Unit> = Channel(Channel.RENDEZVOUS)

    private val scope = CoroutineScope(Dispatchers.IO)

    fun addTask(task: suspend () -> Unit) {
        // Each send runs in its own coroutine, so tasks added close together may arrive out of
        // call order.
        scope.launch {
            channel.send(task)
        }
    }

    fun close() {
        channel.close()
    }

    fun startProcessing() {
        scope.launch {
            for (task in channel) {
                task()
            }
        }
    }
}
