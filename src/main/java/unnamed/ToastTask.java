/*
 * Runnable that shows a message with the given context and duration: variant 0 uses ToastBleUtil,
 * and any other value uses ToastUtil. The constructor takes variant as its last argument.
 */
package unnamed;

import android.content.Context;

public final class ToastTask implements Runnable {

    public final int variant;
    public final Context context;
    public final String message;
    public final int duration;

    public ToastTask(Context context, int duration, String message, int variant) {
        this.variant = variant;
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        switch (variant) {
         case 0:
            ToastBleUtil.show(context, duration, message);
            break;
         default:
            ToastUtil.show(context, duration, message);
            break;
        }
    }
}
