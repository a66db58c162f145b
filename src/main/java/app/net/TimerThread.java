/*
 * Background thread that, while running, sleeps for a fixed interval and then calls onTimerTick on
 * the holder's current object. It stops once that object is null or running has been cleared. On
 * exit it logs the end and, through the callback's target, clears the owner's worker reference
 * when that reference still names this thread.
 */
package app.net;

import app.bluetooth.monitor.DataHandler;
import app.log.Logger2;
import app.media3.MediaHelper;

public final class TimerThread extends Thread {

    public final DataHandler holder;

    public final long intervalMs;

    public final MediaHelper callback;

    /**
     * This is volatile so that a clear made from another thread is seen by the loop. Start sets it
     * before the thread begins, so the loop's first check passes.
     */
    public volatile boolean running;

    public TimerThread(DataHandler holder, long intervalMs, MediaHelper callback) {
        super("TimerThread");
        this.holder = holder;
        this.intervalMs = intervalMs;
        this.callback = callback;
    }

    @Override
    public final void run() {
        while(running) {
            try {
                Thread.sleep(this.intervalMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            IntArgLambda current = (IntArgLambda) this.holder.current;

            // A missing current object ends the loop even while running is still true.
            if (current == null) {
                break;
            }

            current.onTimerTick();
        }

        this.running = false;
        Logger2.log(4, "DataHandler", "TimerThread is end....name : " + this.getName());

        MediaHelper callback = this.callback;
        if (callback != null) {
            long id = this.getId();
            IntArgLambda worker = (IntArgLambda) callback.target;
            // Clear the owner's thread reference only if it still points at this thread.
            Thread thread = worker.worker;
            if (thread != null && thread.getId() == id) {
                worker.worker = null;
            }
        }

    }

    @Override
    public final synchronized void start() {
        this.running = true;
        super.start();
        Logger2.log(4, "DataHandler", "TimerThread is start....name : " + this.getName());

        MediaHelper callback = this.callback;
        if (callback != null) {
            this.getId();
        }

    }
}
