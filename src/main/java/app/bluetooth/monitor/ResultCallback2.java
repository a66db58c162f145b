/*
 * Casts each received ValueCallback value to String, then only calls getClass on its owner
 * TaskRunnable.
 */
package app.bluetooth.monitor;

import android.webkit.ValueCallback;

public final class ResultCallback2 implements ValueCallback {
  public final TaskRunnable owner;

  public ResultCallback2(TaskRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void onReceiveValue(Object value) {
    String result = (String) value;
    owner.getClass();
  }
}
