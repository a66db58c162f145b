package utils;

import android.widget.Toast;

/**
 * The AI chat's toasts, placed where gravity and offset say.
 */
public final class ToastUtils {
    public static int gravity;
    public static int offset;

    private ToastUtils() {
    }

    /** duration 0 is a short toast, any other a long one; an empty message shows nothing. */
    public static void show(int duration, String msg) {
        if (msg == null || msg.isEmpty() || ChatConfigApp.app == null) {
            return;
        }
        Toast toast = Toast.makeText(ChatConfigApp.app, msg, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, offset);
        toast.show();
    }
}
