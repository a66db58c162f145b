/*
 * Each onResult call hands its data to transferTo with the stored target. Both branches make the
 * same transfer for every kind value, and the event is not read.
 */
package app.subscription;

import p3.Event;
import p3.Response2;

import q3.Listener;

/**
 * 把收到的数据转入目标缓冲
 */
public final class CompleteAction implements Listener {
  public final int kind;
  public final Response2 target;

  public CompleteAction(final Response2 target, final int kind) {
      this.kind = kind;
      this.target = target;
  }

  @Override
  public final void onResult(final Event event, final Response2 data) {
      switch (kind) {
          case 0:
              data.transferTo(target);
              return;
          default:
              data.transferTo(target);
              return;
      }
  }
}
