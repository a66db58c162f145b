/*
 * Times message dispatches from Looper-format log lines, storing the start in the shared record
 * and reporting a long task when elapsed nanoseconds exceed record.timeSpent.
 */
package app.bluetooth.monitor;

import android.util.Printer;

import app.log.SdkUtils;

public final class DispatchTimingPrinter implements Printer {
  public final RumViewRecord record;

  public DispatchTimingPrinter(RumViewRecord record) {
    this.record = record;
  }

  @Override
  public void println(String log) {
    if (log == null) {
      return;
    }
    if (log.startsWith(">>>>> Dispatching to ")) {
      // 21 is the length of the start prefix, so only the text naming the dispatch target is kept.
      record.viewId = log.substring(21);
      record.loadTime = SdkUtils.currentNanoTime();
    } else if (log.startsWith("<<<<< Finished to ")) {
      long dispatchTime = SdkUtils.currentNanoTime() - record.loadTime;
      if (dispatchTime > record.timeSpent) {
        RumTracker.INSTANCE.addLongTask(record.viewId, dispatchTime, null);
      }
    }
  }
}
