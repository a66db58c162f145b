/*
 * Runs suspend tasks one at a time on the IO dispatcher: addTask sends each into a rendezvous
 * channel, and the single loop from startProcessing runs each to completion before receiving the
 * next.
 */
package co.rendania.btkit.dot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class LogTaskQueue {
    private var channel: Channel<suspend () -> Unit> = Channel()
    private val scope = CoroutineScope(Dispatchers.IO)

    fun addTask(task: suspend () -> Unit) {
        scope.launch {
            channel.send(task)
        }
    }

    fun close() {
        channel.close()
    }

    fun startProcessing() {
        scope.launch {
            for (elemTask in channel) {
                elemTask()
            }
        }
    }
}
