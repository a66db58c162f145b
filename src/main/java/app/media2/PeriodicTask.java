/*
 * Timer task that dispatches on the type fixed at construction. Types 0 and 1 post work onto a
 * video player view when its a field has certain values. Type 2 drops stale peripherals from a
 * BleController and posts one status update if the filter flags a change. Any other type calls
 * onTimer on a TimerTarget. The target must match the type, or the cast throws ClassCastException.
 */
package app.media2;

import co.rendania.btkit.BleUtil;

import com.echat.jzvd.JZVideoPlayer;
import com.echat.jzvd.JZVideoPlayerStandard;

import app.ble3.BleController;
import app.ble3.StalePeripheralFilter;

import timer.TimerTarget;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 定时器任务
 */
public final class PeriodicTask extends TimerTask {

    public final Object target;
    public final int type;

    public PeriodicTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {

            case 0:
                JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) target;
                if (jzVideoPlayer.a == 3
                        || jzVideoPlayer.a == 5) {
                    jzVideoPlayer.post(new com.lxj.xpopup.util.d(this, 5));
                }
                break;

            case 1:
                JZVideoPlayerStandard jzVideoPlayerStandard = (JZVideoPlayerStandard) target;
                if (jzVideoPlayerStandard.a != 0
                        && jzVideoPlayerStandard.a != 7
                        && jzVideoPlayerStandard.a != 6) {
                    jzVideoPlayerStandard.post(new com.lxj.xpopup.util.d(jzVideoPlayerStandard, 6));
                }
                break;

            case 2:
                // One timestamp is taken before filtering, so every peripheral is judged against
                // the same instant.
                long currentTime = System.currentTimeMillis();
                BleController bleController = (BleController) target;
                // The flag is handed to the filter, which can set it during removeIf. The status
                // update is then posted once, not once per peripheral.
                AtomicBoolean isUpdate = new AtomicBoolean(false);
                bleController.peripherals.removeIf(new StalePeripheralFilter(this, currentTime, isUpdate));
                if (isUpdate.get()) {
                    bleController.postStatusUpdate(BleUtil.BleEventName.BleDidStatusUpdate, null);
                }
                break;

            default:
                // Any type other than 0, 1 or 2 lands here, so the target must be a TimerTarget.
                TimerTarget lock = (TimerTarget) target;
                lock.onTimer();
                break;
        }
    }
}
