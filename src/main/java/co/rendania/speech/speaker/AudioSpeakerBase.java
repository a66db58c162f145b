/*
 * Runs one consumer thread per speaker, started from the constructor, which takes queued tasks one
 * at a time and hands each to the subclass's doPlay on that thread. When tempo is above zero, the
 * task's audio is converted to shorts, stretched by SoundStretchJni, and written back into
 * task.sound before playback. play() enqueues a task. stop() empties the queue and wakes a
 * playback waiting on lock. stopWorker() marks queued tasks with a matching id as invalid so the
 * consumer drops them. destroy() empties the queue, wakes playback, and queues the id-less empty
 * sentinel that ends the thread.
 */
package co.rendania.speech.speaker;

import android.content.Context;

import co.rendania.speech.jni.SoundStretchJni;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.BytesTrans;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Function;

public abstract class AudioSpeakerBase {
    private final static String TAG = "AudioSpeakerBase";
    /**
     * Subclasses call this around playback, after filling in the task's moduleName and
     * speakerType.
     */
    public static interface Listener {
        public void onSpeakStart(Task<Long> task);
        public void onSpeakEnd(Task<Long> task);
    }

    public static class Task<T> {
        public String chkey;
        public T id;
        public byte[] sound;
        public Object extData = null;
        public Object userData = null;
        public String moduleName;
        public String speakerType;

        public Function<T, Object> beginCb = null;
        public Function<T, Object> endCb = null;

        public boolean isStart = false;
        public boolean isEnd = false;
        /**
         * Set by stopWorker while the task is still in the queue. The task is not removed; the
         * consumer discards it once it reaches the head.
         */
        public boolean invalid = false;

        /**
         * The empty sound and the missing id mark this as the stop sentinel for the consumer
         * thread.
         */
        public Task() {
            sound = new byte[0];
        }

        public Task(String chkey,T id, byte[] sound, Object exData) {
            this.chkey = chkey;
            this.id = id;
            this.sound = sound;
            this.extData = exData;
        }
    }

    protected String name;
    protected String type;
    protected Context context;
    /**
     * The consumer thread writes this, and stop() or destroy() read it from the caller's thread,
     * so changes must be visible across threads.
     */
    protected volatile boolean isPlaying = false;
    protected AudioSpeakerBase.Listener listener = null;

    /**
     * doPlay implementations that block wait on this monitor. stop(), destroy(), stopWorker
     * overrides and playback completion call notify on it to release them.
     */
    protected final Object lock = new Object();
    protected LinkedBlockingQueue<Task> taskQueue = new LinkedBlockingQueue<Task>();
    protected SoundStretchJni soundstretch = new SoundStretchJni();
    /**
     * Any value above zero, including 1.0, sends audio through the stretcher. Only zero or a
     * negative value skips stretching.
     */
    public float tempo = 1.0f;

    public AudioSpeakerBase(String name, String speakerType, Context context) {
        this.type = speakerType;
        this.name = name;
        this.context = context;
        // The thread is already running before the subclass constructor body runs, but it calls
        // doPlay only after a task is queued.
        this.startConsumer();
    }

    public abstract void doPlay(Task<Long> task);


    public String getName() {
        return name;
    }

    public void setListener(AudioSpeakerBase.Listener listener) {
        this.listener = listener;
    }

    private void startConsumer() {
        Thread t = new Thread(()-> {
            while (true) {
                try {
                    // This blocks until a task arrives.
                    Task task = taskQueue.take();
                    if (task.invalid == true) {
                        continue;
                    }
                    // Only the sentinel from destroy(), the one task without an id, ends the loop
                    // and the thread for good. A real task with empty audio plays as nothing.
                    if (task.sound.length == 0 && task.id == null) {
                        break;
                    }
                    isPlaying = true;

                    if(tempo > 0){
                        short[] inputFrame = BytesTrans.getInstance().Bytes2Shorts((byte[]) task.sound);
                        short[] sourceStretchFrame = soundstretch.stretch(inputFrame,tempo);
                        // Because the stretched audio replaces task.sound, doPlay and listeners
                        // see the stretched data and not the original.
                        task.sound = BytesTrans.getInstance().Shorts2Bytes(sourceStretchFrame);
                    }

                    doPlay(task);
                    isPlaying = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    continue;
                }
            }
            AiSpeechLogUtil.d(TAG, "销毁 speaker: " + name);
        });
        t.setName("Tmk-Play-"+name);
        t.start();
    }

    public void play(Task<Long> task) {
        try {
            // The queue has no capacity bound, so put does not wait for room.
            this.taskQueue.put(task);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public String getType() {
        return this.type;
    }


    public void stop() {
        AiSpeechLogUtil.d(TAG, name + " stop 停止播放");
        // Pending tasks are dropped first, so once the current playback is woken, the consumer
        // finds nothing left to play.
        taskQueue.clear();
        synchronized (lock) {
            // The lock is notified only while something is playing. isPlaying is cleared here,
            // ahead of the consumer clearing it itself.
            if (isPlaying == true) {
                isPlaying = false;
                AiSpeechLogUtil.d(TAG, "clear lock: " + lock);
                lock.notify();
            }
        }
    }

    public void stopWorker(long workerId) {
        Iterator<Task> it = taskQueue.iterator();
        // Matching tasks are only flagged, not removed. They still leave the queue through take()
        // and are skipped there.
        while (it.hasNext()) {
            Task task = (Task)it.next();
            if( (long)task.id == workerId ) {
                task.invalid = true;
                AiSpeechLogUtil.d(TAG, "stopWorker: 停止播放任务(队列中) " + workerId);
            }
        }
    }

    public void destroy() {
        AiSpeechLogUtil.d(TAG, "destroy 停止播放");
        taskQueue.clear();
        synchronized (lock) {
            if (isPlaying == true) {
                isPlaying = false;
                AiSpeechLogUtil.d(TAG, "clear lock: " + lock);
                lock.notify();
            }

            try {
                // The sentinel is queued whether or not something is playing, so the consumer
                // leaves take() and ends.
                taskQueue.put(new Task()); // NOTE: 空任务
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
