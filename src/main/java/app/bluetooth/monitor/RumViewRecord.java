/*
 * Database task for a rum_view row that also serves as the timing state read and written by
 * DispatchTimingPrinter; updateDatabase changes a row only if one already exists, marking it
 * closed.
 */
package app.bluetooth.monitor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbTask;

public final class RumViewRecord implements DbTask {

  public String viewId;
  public long timeSpent;
  public long loadTime;
  public final Object extraAttr;

  public RumViewRecord(long timeSpent, long loadTime, String viewId, String extraAttr) {
    this.viewId = viewId;
    this.timeSpent = timeSpent;
    this.loadTime = loadTime;
    this.extraAttr = extraAttr;
  }

  /**
   * extraAttr holds a printer bound to this record, so the timing fields that printer writes land
   * here.
   */
  public RumViewRecord() {
    extraAttr = new DispatchTimingPrinter(this);
  }

  @Override
  public void updateDatabase(SQLiteDatabase db) {
    String id = viewId;
    String[] args = new String[] {String.valueOf(id)};
    Cursor cursor = db.rawQuery("select count(*) from rum_view where id=?", args);
    cursor.moveToFirst();
    int count = cursor.getInt(0);
    cursor.close();
    if (count > 0) {
      ContentValues cv = new ContentValues();
      cv.put("is_close", 1);
      cv.put("time_spent", timeSpent);
      cv.put("load_time", loadTime);
      // A printer-valued extraAttr is not text, so extra_attr keeps its stored value.
      if (!(extraAttr instanceof DispatchTimingPrinter)) {
        cv.put("extra_attr", (String) extraAttr);
      }
      db.update("rum_view", cv, "id=?", args);
    }
  }
}
