/*
 * Runnable that calls one of two static methods of HeadsetSignalTestOverlay on its stored overlay,
 * chosen by taskType: 0 runs runClampTask, and any other value runs runFitTask.
 */
package co.rendania.w4.signal;

public final class SignalTestTask implements Runnable {

    public final int taskType;
    public final HeadsetSignalTestOverlay overlay;

    public SignalTestTask(HeadsetSignalTestOverlay headsetSignalTestOverlay, int i) {
        this.taskType = i;
        this.overlay = headsetSignalTestOverlay;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                HeadsetSignalTestOverlay.runClampTask(this.overlay);
                return;
            default:
                HeadsetSignalTestOverlay.runFitTask(this.overlay);
                return;
        }
    }
}
