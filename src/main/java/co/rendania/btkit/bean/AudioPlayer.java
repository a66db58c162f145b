/*
 * Queues audio play tasks for one peripheral and hands them to a single background AudioWriteTask
 * thread, which the first enqueue call starts. Play and stop requests arrive as event maps through
 * onHandleEvent. taskQueue holds tasks that the worker has not yet taken. runningTasks holds the
 * tasks the worker has taken, keyed by task id, so that the stop methods can reach them. Stopping
 * is cooperative: stopTask and stopAll only set flags, and the worker checks them between packet
 * batches.
 */
package co.rendania.btkit.bean;

import opus.OpusEncoder;

import events.EventSubscribe;
import app.ble3.BleLog;

import co.rendania.btkit.BleCmdContant$ProductType;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Function;

import org.greenrobot.eventbus.ThreadMode;

public final class AudioPlayer implements Serializable  {
    public final String name;

    public final WSeriesBlePeripheral peripheral;
    /**
     * The worker's take() blocks until a task arrives, and FIFO order is play order; with no
     * capacity given, put never waits for space.
     */
    public final LinkedBlockingQueue taskQueue; // 使用队列收集任务,控制播放顺序
    /**
     * The worker adds a task before its begin callback and removes it after its end callback, so
     * stopAll uses the map's size to tell when playback has actually stopped.
     */
    public final ConcurrentHashMap runningTasks; // 已经开始播放但未结束的任务
    /**
     * While true, the worker drops newly taken tasks and breaks out of the batch loop of the task
     * in progress; only stopAll sets it and resets it.
     */
    public boolean stopped;
    public boolean started; // 是否开启工作线程
    public OpusEncoder opusEncoder;

    public AudioPlayer(WSeriesBlePeripheral peripheral, String name) {
        this.peripheral = peripheral;
        this.taskQueue = new LinkedBlockingQueue();
        this.runningTasks = new ConcurrentHashMap();
        this.stopped = false;
        this.started = false;
        this.opusEncoder = null;
        this.name = name;
    }

    /**
     * The worker thread is started on the first call only. W4 and W4_Pro get mode 1, which
     * AudioWriteTask handles in its per-batch-header branch; every other product type gets mode 0.
     */
    public final void enqueue(PlayTask playTask) {
        if (!this.started) {
            this.started = true;
            if (peripheral.productType == BleCmdContant$ProductType.W4_Pro ||
                    peripheral.productType == BleCmdContant$ProductType.W4) {  //如果是W4、 W4_Pro设备
                synchronized (this) {
                    new Thread(new AudioWriteTask(this, 1)).start();
                }
            } else {
                synchronized (this) {
                    new Thread(new AudioWriteTask(this, 0)).start();
                }
            }
        }

        try {
            this.taskQueue.put(playTask);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built lazily on the worker's first encode call and then reused for every task. The W4 and
     * W4_Pro setting changes are applied once, at creation.
     */
    public final OpusEncoder getEncoder() {
        if (this.opusEncoder == null) {
            OpusEncoder encoder = this.opusEncoder = new OpusEncoder(16000, 1);
            // W4、W4_Pro 设备调整编码参数
            if (this.peripheral.productType == BleCmdContant$ProductType.W4_Pro || this.peripheral.productType == BleCmdContant$ProductType.W4) {
                encoder.settings.core.mode = 2;
                encoder.settings.config.channels = 2;
            }
        }
        return this.opusEncoder;
    }

    /**
     * Clears pending tasks first, so the worker cannot pick up a new one, then cancels the running
     * ones and sets stopped. It then polls every 50 ms for up to 1000 ms until the worker has
     * unregistered them. For example, if the map empties after three polls, waitMs is 850 and the
     * log shows a wait of 150. The stopped flag is reset at the end, so later enqueued tasks play
     * normally.
     */
    public final void stopAll() {
        this.taskQueue.clear();
        Collection<PlayTask> tasks = this.runningTasks.values();
        for (PlayTask task : tasks) {
            task.cancelled = true;
        }
        this.stopped = true;
        long waitMs = 1000;
        while (this.runningTasks.size() > 0 && waitMs > 0) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            waitMs -= 50;
        }
        if (waitMs != 1000) {
            BleLog.logInfo("WSeriesBlePeripheral", "stop: 等待任务已结束 wait: " + (1000 - waitMs));
        }
        this.runningTasks.clear();
        stopped = false;
    }

    /**
     * Cancels at most one queued and one running task with this id. Removing the running one from
     * the map does not stop it at once: the worker sees cancelled at its next check, still calls
     * the end callback and removes the entry again, which does nothing.
     */
    public final void stopTask(long taskId) {
        BleLog.logInfo("WSeriesBlePeripheral", "stopWorker: " + taskId);
        LinkedBlockingQueue queue = this.taskQueue;
        for (Object item : queue) {
            PlayTask task = (PlayTask) item;
            if (taskId == task.taskId.longValue()) {
                task.cancelled = true;
                boolean removed = queue.remove(task);
                BleLog.logInfo("WSeriesBlePeripheral", "stopWorker: 停止播放任务(队列中) " + taskId + " 移除任务:" + removed);
                break;
            }
        }
        ConcurrentHashMap currentTasks = this.runningTasks;
        for (Object item : currentTasks.values()) {
            PlayTask task = (PlayTask) item;
            if (taskId == task.taskId.longValue()) {
                task.cancelled = true;
                currentTasks.remove(taskId);
                BleLog.logInfo("WSeriesBlePeripheral", "stopWorker: 停止播放任务(播放中) " + taskId);
                break;
            }
        }
    }

    /**
     * Both branches act only when the event carries BLE_EVENT_NAME_KEY with a non-null name; any
     * other name is ignored.
     */
    @EventSubscribe(threadMode = ThreadMode.POSTING)
    public synchronized void onHandleEvent(Map<String, Object> event) {
        if (!event.containsKey("BLE_EVENT_NAME_KEY"))
            return;
        String eventName = (String) event.get("BLE_EVENT_NAME_KEY");
        if (eventName == null)
            return;

        if (eventName.equals("BLE_EVENT_NAME_PLAY")) { // 放入队列,准备写入蓝牙
            Object eventTaskId = event.get("BLE_EVENT_PLAY_TASKID_KEY");
            if (eventTaskId != null) {
                byte[] audioData = (byte[]) event.get("BLE_EVENT_PLAY_SOUND_KEY");
                String except = (String) event.get("BLE_EVENT_PLAY_EXCEPT_KEY");
                Function begin = (Function) event.get("BLE_EVENT_PLAY_BEGINCALLBACK_KEY");
                Function end = (Function) event.get("BLE_EVENT_PLAY_ENDCALLBACK_KEY");
                // The except value becomes the task's role, and the worker skips a task whose role
                // equals the peripheral's workRole.
                this.enqueue(new PlayTask(peripheral, (Long) eventTaskId, audioData, except, begin, end));
            }
        } else if (eventName.equals("BLE_EVENT_NAME_PLAY_STOP")) {
            Object eventTaskId = event.get("BLE_EVENT_PLAY_TASKID_KEY");
            if (eventTaskId != null) {
                stopTask((Long) eventTaskId);
            } else {
                // With no task id, everything is stopped; this blocks the posting thread for up to
                // about a second while it holds this object's lock.
                stopAll();
            }
        }
    }
}
