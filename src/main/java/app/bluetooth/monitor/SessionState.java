/*
 * Session flags and timing fields plus a main-Looper handler in mode 0, through which message 1
 * may re-enable the session.
 */
package app.bluetooth.monitor;

import android.os.Looper;

import java.util.LinkedHashMap;

public final class SessionState {

  public boolean enabled = true;
  public boolean pending = false;
  public long startTime = 0L;
  public long endTime = 0L;
  public final LinkedHashMap entries = new LinkedHashMap();
  public final MessageDispatcher handler = new MessageDispatcher(this, Looper.getMainLooper(), 0);

}
