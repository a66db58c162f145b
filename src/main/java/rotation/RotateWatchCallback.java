package rotation;

import android.view.IRotationWatcher;

import app.log.Logger2;

/**
 * The rotation watcher that the floating window's service (AccessService) registers with the
 * window manager while a call or media translation shows its floating window; it logs each new
 * rotation of the screen.
 */
public class RotateWatchCallback extends IRotationWatcher.Stub {
    @Override
    public void onRotationChanged(int rotation) {
        Logger2.info("Service", "onRotationChanged rotation = " + rotation);
    }
}
