/*
 * Runs on the calling thread's looper, or on the main looper when that thread has none, and acts
 * only on messages whose what is 1. It passes GoogleApiAvailabilityLight.a and the application
 * context to the availability object's b, and for results 1, 2, 3 and 9 asks a for an intent,
 * wraps it in a PendingIntent and passes it to f.
 */
package app.media3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.base.zau;
import com.google.android.gms.internal.common.zzd;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GooglePlayErrorHandler extends zau {
    public final Context context;
    public final com.google.android.gms.common.a_2 apiAvailability;

    public GooglePlayErrorHandler(com.google.android.gms.common.a_2 apiAvailability, Context context) {
        // Looper.myLooper() is null on a thread that never called Looper.prepare, so the main
        // looper is used to keep the Handler constructor from failing there.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.apiAvailability = apiAvailability;
        // Only the application context is kept, so the handler does not hold an activity alive
        // while messages wait in the queue.
        this.context = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // Any other message code is ignored, so the sender must use what == 1.
        if (message.what != 1) {
            return;
        }
        int googlePlayCode = GoogleApiAvailabilityLight.a;
        com.google.android.gms.common.a_2 apiAvailabilityInstance = this.apiAvailability;
        Context context = this.context;
        int i = apiAvailabilityInstance.b(googlePlayCode, context);
        AtomicBoolean atomicBoolean = AccentCallback.kind;
        // Other results, such as 0, end the message without calling a or f.
        if (i == 1 || i == 2 || i == 3 || i == 9) {
            Intent intent = apiAvailabilityInstance.a(context, i, "n");
            PendingIntent pendingIntent = null;
            if (intent != null) {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, zzd.zza | 134217728);
            }
            // f is still called when a returned null, and then it gets a null PendingIntent.
            apiAvailabilityInstance.f(context, i, pendingIntent);
        }
    }
}
