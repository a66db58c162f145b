package rotation;

import android.view.IRotationWatcher;

import app.log.Logger2;

/**
 * The screen-rotation watcher that AccessService hands to the window manager's watchRotation:
 * each change of rotation is logged.
 */
public class RotateWatchCallback extends IRotationWatcher.Stub {
    @Override
    public void onRotationChanged(int rotation) {
        Logger2.info("Service", "onRotationChanged rotation = " + rotation);
    }
}
